/*
 * Empty message type; only its class tells it apart from others.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgAx {
	public MarkerMsgAx() {
		super();
	}

}
