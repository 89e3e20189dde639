// Page half of the Cordova stand-in (stubs/org/apache/cordova/DroidGap.java): calls reach the app
// through the _cordovaNative interface, and the app answers through cordova.callbackFromNative.
var cordova = {
  nextCallbackId: 0,
  callbacks: {},
  exec: function (success, fail, service, action, args) {
    var callbackId = service + cordova.nextCallbackId++;
    cordova.callbacks[callbackId] = { success: success, fail: fail };
    _cordovaNative.exec(service, action, JSON.stringify(args || []), callbackId);
  },
  callbackFromNative: function (callbackId, ok, message, keepCallback) {
    var callback = cordova.callbacks[callbackId];
    if (!callback) {
      return;
    }
    var handler = ok ? callback.success : callback.fail;
    if (handler) {
      handler(message);
    }
    if (!keepCallback) {
      delete cordova.callbacks[callbackId];
    }
  }
};
