/*
 * Marker message with no fields and nothing done in its constructor.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgAw {
	public MarkerMsgAw() {
		super();
	}

}
