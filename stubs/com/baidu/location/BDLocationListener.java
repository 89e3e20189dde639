// Plain stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener: hears the client's fixes.
package com.baidu.location;

public interface BDLocationListener {
	/** Called with the fix, or null when there is none. */
	void onReceiveLocation(BDLocation location);
}
