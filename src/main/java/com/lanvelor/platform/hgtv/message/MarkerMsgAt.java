/*
 * Empty class holding no fields, built with a no-argument constructor.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgAt {
	public MarkerMsgAt() {
		super();
	}
}
