/*
 * Data-free marker; every instance is indistinguishable from another of its type.
 */
package com.lanvelor.platform.hgtv.message;

public class MarkerMsgAu {
	public MarkerMsgAu() {
		super();
	}

}
