/*
 * Empty message class carrying no values of any kind.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgBd {
	public MarkerMsgBd() {
		super();
	}

}
