/*
 * Order-deletion event; its status and message go straight to BaseEvent's constructor.
 */
package com.draradex.solarmanpro.event;

public class DeleteOrderEvent extends BaseEvent {

	public DeleteOrderEvent(String status, String msg) {
		super(status, msg);
	}
}
