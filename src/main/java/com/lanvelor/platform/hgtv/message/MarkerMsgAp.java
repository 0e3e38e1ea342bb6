/*
 * Marker class with no fields and only a public default-style constructor.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgAp {
	public MarkerMsgAp() {
		super();
	}
}
