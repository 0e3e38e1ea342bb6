/*
 * Empty marker class, holding no fields and doing no work when built.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgBg {
	public MarkerMsgBg() {
		super();
	}

}
