/*
 * Empty message type carrying nothing beyond its own class identity.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgBj {
	public MarkerMsgBj() {
		super();
	}

}
