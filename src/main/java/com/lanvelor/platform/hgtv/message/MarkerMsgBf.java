/*
 * Data-free message type with only an explicit empty constructor.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgBf {
	public MarkerMsgBf() {
		super();
	}

}
