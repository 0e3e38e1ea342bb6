/*
 * Carries no data; only its type distinguishes it from the other markers.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgAm {
	public MarkerMsgAm() {
		super();
	}

}
