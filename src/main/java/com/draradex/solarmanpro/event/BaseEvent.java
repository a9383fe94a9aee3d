package com.draradex.solarmanpro.event;

/**
 * Base of the EventBus events: an id (what the event is about, or its kind) and a name (a status
 * message, or the new name of the thing).
 */
public class BaseEvent {
	private String id;
	private String name;

	/**
	 * Both values are stored as given and may be null. Subclasses add their own fields on top.
	 */
	public BaseEvent(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
