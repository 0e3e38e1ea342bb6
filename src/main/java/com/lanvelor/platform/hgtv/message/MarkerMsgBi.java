/*
 * Marker class without fields, created through a no-argument constructor.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgBi {
	public MarkerMsgBi() {
		super();
	}

}
