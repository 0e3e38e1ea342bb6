/*
 * Stateless message type; its constructor only invokes the superclass.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgBh {
	public MarkerMsgBh() {
		super();
	}

}
