/*
 * Compares by identity, since equals is not overridden, so two instances are never equal.
 */
package com.lanvelor.platform.hgtv.message;

public class CategoryReloadMsg {
	/**
	 * No fields, so an instance carries nothing beyond its class.
	 */
	public CategoryReloadMsg() {
		super();
	}

}
