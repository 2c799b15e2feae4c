/*
 * Registers PayBrowserPlugin ahead of super.onCreate, because the bridge instantiates registered
 * plugins during that call.
 */
package com.personal.aichat;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        registerPlugin(PayBrowserPlugin.class);
        super.onCreate(savedInstanceState);
    }
}
