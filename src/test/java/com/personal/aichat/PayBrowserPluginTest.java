/*
 * Drives PayBrowserPlugin through MainActivity.call against a local ShopServer that knows only
 * T1001 as paid. The tests check that open records a pending order once the started
 * PayBrowserActivity is built, and that clearPendingOrder or a 24-hour-old marker leaves no
 * pending order. They also check that bad URLs are rejected and that fetchPendingOrderInfo passes
 * the shop's reply through.
 */
package com.personal.aichat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.getcapacitor.JSObject;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PayBrowserPluginTest {
    private HttpServer shop;
    private String origin;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port, so origin has to be read back from the bound
        // address.
        shop = ShopServer.start(0, Map.of("T1001", "paid"));
        origin = "http://127.0.0.1:" + shop.getAddress().getPort();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        shop.stop(0);
    }

    /**
     * await blocks until the plugin resolves or rejects; a rejection surfaces as an Exception
     * carrying the plugin's message.
     */
    private JSObject call(String method, String url) throws Exception {
        return main.call("PayBrowser", method, new JSObject().put("url", url)).await();
    }

    private void openPayPage(String tradeNo) throws Exception {
        call("open", origin + "/pay?trade_no=" + tradeNo);
        var started = shadowOf(main).getNextStartedActivity();
        assertEquals(PayBrowserActivity.class.getName(), started.getComponent().getClassName());
        // Building the started activity runs its onCreate, and that is what writes the
        // pending-order marker from the trade_no in the URL.
        Robolectric.buildActivity(PayBrowserActivity.class, started).setup();
    }

    @Test
    public void openRecordsPendingOrderUntilCleared() throws Exception {
        openPayPage("T1001");
        JSObject pending = call("pendingOrder", null);
        assertEquals("T1001", pending.getString("tradeNo"));
        assertEquals(origin, pending.getString("origin"));
        call("clearPendingOrder", null);
        assertTrue(call("pendingOrder", null).isNull("tradeNo"));
    }

    @Test
    public void openRejectsMissingAndNonHttpUrl() {
        for (String url : new String[] {null, "ftp://x/pay"}) {
            assertEquals("url 必须是 http(s) 地址", assertThrows(Exception.class, () -> call("open", url)).getMessage());
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void markerOf24HoursIsNoPendingOrder() throws Exception {
        // A marker exactly 24 hours old must already count as expired; commit writes
        // synchronously, so the plugin sees it on the next call.
        main.getSharedPreferences("pay_browser", MainActivity.MODE_PRIVATE).edit()
                .putString("pending_trade_no", "T1001").putString("pending_origin", origin)
                .putLong("pending_at", System.currentTimeMillis() - 24L * 3600_000).commit();
        assertTrue(call("pendingOrder", null).isNull("tradeNo"));
        assertTrue(call("fetchPendingOrderInfo", null).isNull("body"));
    }

    @Test
    public void fetchAnswersShopReplyOrRejectsWhenUnreachable() throws Exception {
        openPayPage("T1001");
        assertEquals("{\"code\":0,\"data\":{\"trade_no\":\"T1001\",\"status\":\"paid\"}}",
                call("fetchPendingOrderInfo", null).getString("body"));
        // Reopening with T404 overwrites the marker; the shop answers 404, yet the call still
        // resolves with that body.
        openPayPage("T404");
        assertEquals("{\"code\":404,\"msg\":\"order not found\"}", call("fetchPendingOrderInfo", null).getString("body"));
        shop.stop(0);
        assertFalse(assertThrows(Exception.class, () -> call("fetchPendingOrderInfo", null)).getMessage().isEmpty());
    }
}
