// Stand-in for Capacitor's PluginCall: one call from the web layer and its answer.
package com.getcapacitor;

import java.util.concurrent.CountDownLatch;

public class PluginCall {
    private final JSObject data;
    private final CountDownLatch answered = new CountDownLatch(1);
    private JSObject result;
    private String error;

    public PluginCall(JSObject data) {
        this.data = data;
    }

    public String getString(String key) {
        return data.optString(key, null);
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject data) {
        result = data;
        answered.countDown();
    }

    public void reject(String msg) {
        error = msg;
        answered.countDown();
    }

    /**
     * Capacitor's PluginCall has no await; this stub blocks here until resolve or reject.
     */
    public JSObject await() throws Exception {
        answered.await();
        if (error != null) throw new Exception(error);
        return result;
    }
}
