/*
 * Stateless marker class with a single public no-argument constructor.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgAz {
	public MarkerMsgAz() {
		super();
	}

}
