/*
 * Empty marker class with a public no-argument constructor and no fields.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgAl {
	public MarkerMsgAl() {
		super();
	}

}
