/*
 * Order-edit event; its status and message go straight to BaseEvent's constructor.
 */
package com.draradex.solarmanpro.event;

public class EditOrderEvent extends BaseEvent {

	public EditOrderEvent(String status, String msg) {
		super(status, msg);
	}
}
