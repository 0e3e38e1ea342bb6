/*
 * Message type without data; its constructor only calls the superclass.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgAq {
	public MarkerMsgAq() {
		super();
	}
}
