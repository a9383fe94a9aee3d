/*
 * Plant-edit event that can also carry a plant address besides the status and message passed to
 * BaseEvent.
 */
package com.draradex.solarmanpro.event;

public class EditPlantEvent extends BaseEvent {
	/**
	 * Stays null after the two-argument constructor until setPlantAddr is called.
	 */
	private String plantAddr;

	public EditPlantEvent(String status, String msg) {
		super(status, msg);
	}

	public EditPlantEvent(String status, String msg, String plantAddr) {
		super(status, msg);
		this.plantAddr = plantAddr;
	}

	public String getPlantAddr() {
		return plantAddr;
	}

	public void setPlantAddr(String plantAddr) {
		this.plantAddr = plantAddr;
	}

}
