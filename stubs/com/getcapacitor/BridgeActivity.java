// Stand-in for Capacitor's BridgeActivity; call() stands for the web layer's plugin calls.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BridgeActivity extends Activity {
    private final ArrayList<Class<? extends Plugin>> registered = new ArrayList<>();
    private final HashMap<String, Plugin> plugins = new HashMap<>();

    public void registerPlugin(Class<? extends Plugin> plugin) {
        registered.add(plugin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Class<? extends Plugin> c : registered) {
            try {
                Plugin plugin = c.getConstructor().newInstance();
                plugin.activity = this;
                plugins.put(c.getAnnotation(CapacitorPlugin.class).name(), plugin);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public PluginCall call(String plugin, String method, JSObject data) throws Exception {
        Plugin target = plugins.get(plugin);
        Method m = target.getClass().getMethod(method, PluginCall.class);
        if (!m.isAnnotationPresent(PluginMethod.class)) throw new NoSuchMethodException(method);
        PluginCall call = new PluginCall(data);
        m.invoke(target, call);
        return call;
    }
}
