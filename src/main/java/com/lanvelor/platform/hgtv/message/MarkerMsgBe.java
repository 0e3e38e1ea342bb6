/*
 * Marker with no state; creating one needs no arguments.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgBe {
	public MarkerMsgBe() {
		super();
	}

}
