/*
 * Marker message holding no data, with one empty public constructor.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgO {
	public MarkerMsgO() {
		super();
	}
}
