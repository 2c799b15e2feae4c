/*
 * Prints each plugin call's answer, or its rejection message, for one MainActivity and the -Durl
 * system property. Any activity a call starts is built as PayBrowserActivity, so its onCreate
 * records the pending order before the next call runs.
 */
package com.personal.aichat;

import static org.robolectric.Shadows.shadowOf;

import com.getcapacitor.JSObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: the web layer's calls for -Durl=..., printed.
@RunWith(RobolectricTestRunner.class)
public class PayBrowserExample {
    @Test
    public void run() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // pendingOrder runs twice so the output shows the order both before and after
        // clearPendingOrder.
        for (String m : new String[] {"open", "pendingOrder", "fetchPendingOrderInfo", "clearPendingOrder", "pendingOrder"}) {
            try {
                System.out.println(m + ": " + main.call("PayBrowser", m, new JSObject().put("url", System.getProperty("url"))).await());
            } catch (Exception e) {
                System.out.println(m + " rejected: " + e.getMessage());
            }
            var started = shadowOf(main).getNextStartedActivity();
            if (started != null) Robolectric.buildActivity(PayBrowserActivity.class, started).setup();
        }
    }
}
