// Plain stand-in for the Baidu map SDK's engine manager (com.baidu.mapapi.BMapManager): it keeps
// only whether the engine runs; no map data is loaded.
package com.baidu.mapapi;

import android.app.Application;

public class BMapManager {
	private boolean started;

	public BMapManager(Application application) {
	}

	/**
	 * Key and listener are ignored and true returned; the SDK checks the key.
	 */
	public boolean init(String key, Object listener) {
		return true;
	}

	public boolean start() {
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public void destroy() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}
}
