package com.draradex.solarmanpro.event;

/**
 * Posted when a device (inverter or logger) has been deleted: its id (or serial number) and its
 * name.
 */
public class DeleteDeviceEvent extends BaseEvent {

	/**
	 * Adds nothing to BaseEvent. Subscribers tell a deletion apart by the class.
	 */
	public DeleteDeviceEvent(String id, String name) {
		super(id, name);
	}
}
