/*
 * Order-creation event; its status and message go straight to BaseEvent's constructor.
 */
package com.draradex.solarmanpro.event;

public class CreateOrderEvent extends BaseEvent {

	public CreateOrderEvent(String status, String msg) {
		super(status, msg);
	}
}
