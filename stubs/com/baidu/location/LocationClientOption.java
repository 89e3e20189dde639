// Plain stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption: the stand-in
// client hands on the device's newest fix whatever the options say, again each scan span while started.
package com.baidu.location;

public class LocationClientOption {
	int scanSpan;

	public void setOpenGps(boolean openGps) {
	}

	/**
	 * Ignored; the SDK gives fixes in this coordinate type.
	 */
	public void setCoorType(String coorType) {
	}

	public void setPriority(int priority) {
	}

	public void setProdName(String prodName) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
