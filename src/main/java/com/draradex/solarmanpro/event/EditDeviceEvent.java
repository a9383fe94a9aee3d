package com.draradex.solarmanpro.event;

/**
 * Posted when a device (inverter or logger) has been renamed: its id and its new name.
 */
public class EditDeviceEvent extends BaseEvent {

	/**
	 * Adds nothing to BaseEvent. name is the new name, not the old one.
	 */
	public EditDeviceEvent(String id, String name) {
		super(id, name);
	}
}
