/*
 * Data-free message type whose explicit constructor only calls Object's constructor.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgAk {
	public MarkerMsgAk() {
		super();
	}

}
