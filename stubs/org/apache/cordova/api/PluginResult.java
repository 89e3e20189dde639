// Stand-in for Cordova 2's org.apache.cordova.api.PluginResult: a status and a JSON message for the page's callback.
package org.apache.cordova.api;

import org.json.JSONObject;

public class PluginResult {
	/**
	 * Only four statuses; Cordova's enum also has CLASS_NOT_FOUND_EXCEPTION, INVALID_ACTION,
	 * IO_EXCEPTION and others.
	 */
	public enum Status { NO_RESULT, OK, JSON_EXCEPTION, ERROR }

	private final Status status;
	private final String message;
	private boolean keepCallback = false;

	public PluginResult(Status status) {
		this.status = status;
		this.message = "null";
	}

	public PluginResult(Status status, String message) {
		this.status = status;
		this.message = JSONObject.quote(message);
	}

	public PluginResult(Status status, JSONObject message) {
		this.status = status;
		this.message = message.toString();
	}

	public void setKeepCallback(boolean keepCallback) {
		this.keepCallback = keepCallback;
	}

	public Status getStatus() {
		return status;
	}

	/** The message as JSON text. */
	public String getMessage() {
		return message;
	}

	public boolean getKeepCallback() {
		return keepCallback;
	}
}
