// Stand-in for Cordova 2's org.apache.cordova.api.CordovaInterface: what a plugin sees of its container.
package org.apache.cordova.api;

import android.app.Activity;

/**
 * Only getActivity is offered; Cordova's interface also has startActivityForResult and related
 * hooks.
 */
public interface CordovaInterface {
	Activity getActivity();
}
