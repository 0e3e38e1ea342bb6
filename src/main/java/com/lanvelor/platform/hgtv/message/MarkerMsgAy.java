package com.lanvelor.platform.hgtv.message;

public class MarkerMsgAy {
	/**
	 * No fields, so an instance carries nothing beyond its class.
	 */
	public MarkerMsgAy() {
		super();
	}

}
