/*
 * Field-less message type; constructing it does nothing beyond Object's constructor.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgAn {
	public MarkerMsgAn() {
		super();
	}

}
