/*
 * Runnable that has its ImageLoader load each entry of the loader's urls along with its index.
 */
package com.lanvelor.platform.hgtv.utils;

class ListDispatchTask implements Runnable {
	final ImageLoader loader;
	
	ListDispatchTask(ImageLoader imageloader) {
		loader = imageloader;
	}
	
	@Override
	public void run() {
		for (int i = 0; i < loader.urls.size(); ++i)
			loader.loadImage((String)loader.urls.get(i), i);
	}
}
