/*
 * Empty message type with only a no-argument constructor; it carries no data.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgAc {
	public MarkerMsgAc() {
		super();
	}

}
