/*
 * Field-less marker whose only member is a no-argument constructor.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgM {
	public MarkerMsgM() {
		super();
	}
}
