/*
 * Field-less marker type whose constructor just calls Object's constructor.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgBb {
	public MarkerMsgBb() {
		super();
	}
}
