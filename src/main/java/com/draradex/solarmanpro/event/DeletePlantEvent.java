/*
 * Plant-deletion event; its status and message go straight to BaseEvent's constructor.
 */
package com.draradex.solarmanpro.event;

public class DeletePlantEvent extends BaseEvent {

	public DeletePlantEvent(String status, String msg) {
		super(status, msg);
	}
}
