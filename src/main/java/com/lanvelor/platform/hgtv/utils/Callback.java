/*
 * Declares a no-argument hook that implementers use to signal completion.
 */
package com.lanvelor.platform.hgtv.utils;

public interface Callback {
	void onComplete();
}
