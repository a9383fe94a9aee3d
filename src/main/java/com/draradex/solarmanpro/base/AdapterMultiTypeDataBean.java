/*
 * Base for list data items that carry the row type AbsMultiTypeLvAdapter uses to choose a row
 * layout; the no-argument constructor leaves the type at 0.
 */
package com.draradex.solarmanpro.base;

/**
 * 多类型的ListView中的Data Bean.
 */
public class AdapterMultiTypeDataBean {
	private int lvType;

	public AdapterMultiTypeDataBean() {
	}

	public AdapterMultiTypeDataBean(int lvType) {
		this.lvType = lvType;
	}

	public int getLvType() {
		return this.lvType;
	}

	public void setLvType(int lvType) {
		this.lvType = lvType;
	}
}
