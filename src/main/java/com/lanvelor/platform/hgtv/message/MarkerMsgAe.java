/*
 * Marker class with no fields; an instance holds no state at all.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgAe {
	public MarkerMsgAe() {
		super();
	}

}
