package com.draradex.solarmanpro.event;

/**
 * Posted when a phone number or e-mail has been bound to the account: the id says which (e.g.
 * "BIND_USER_EMAIL_IN_MESSAGESET"), name is the bound account, type how it was sent.
 */
public class BindUserEvent extends BaseEvent {
	private int type;

	/**
	 * type is stored as given. Its meaning comes from the code that posts the event.
	 */
	public BindUserEvent(String id, String name, int type) {
		super(id, name);
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
