/*
 * Empty marker message with no state and a single no-argument constructor.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgAo {
	public MarkerMsgAo() {
		super();
	}

}
