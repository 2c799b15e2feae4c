/*
 * Gives the web layer four Capacitor calls. One opens PayBrowserActivity on an http(s) URL. The
 * other three read, clear or look up a pending order kept in the "pay_browser" SharedPreferences
 * under pending_trade_no, pending_origin and pending_at. A stored order counts only while its
 * trade number exists and is under 24 hours old, and the lookup also needs an origin. The lookup
 * is a blocking POST run on one shared daemon thread, which then resolves the call.
 */
package com.personal.aichat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

// JS 端调用：
//   open({url}) 新 Activity 打开支付页
//   pendingOrder() → {tradeNo, origin} 招牌检查
//   clearPendingOrder() → 清空招牌
//   fetchPendingOrderInfo() → {body} 查询招牌对应的商城订单
@CapacitorPlugin(name = "PayBrowser")
public class PayBrowserPlugin extends Plugin {

    // 复用线程：商城 trade_no 查询走阻塞 HTTP
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        // A daemon thread never keeps the process alive, and with a single thread, lookups run one
        // at a time in submission order.
        Thread t = new Thread(r, "yunling-shop-order");
        t.setDaemon(true);
        return t;
    });

    @PluginMethod
    public void open(PluginCall call) {
        String url = call.getString("url");
        if (url == null || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            call.reject("url 必须是 http(s) 地址");
            return;
        }
        Intent intent = new Intent(getContext(), PayBrowserActivity.class);
        intent.putExtra("url", url);
        // The call resolves as soon as the activity is launched, not when the page finishes.
        getActivity().startActivity(intent);
        call.resolve();
    }

    // 读 3 字段：trade_no 非空且未超过 24 小时视为"有招牌"
    @PluginMethod
    public void pendingOrder(PluginCall call) {
        SharedPreferences p = getContext().getSharedPreferences("pay_browser", Context.MODE_PRIVATE);
        String tradeNo = p.getString("pending_trade_no", null);
        // With no saved time the default 0 makes the age enormous, so the order reads as expired.
        long savedAt = p.getLong("pending_at", 0);

        JSObject ret = new JSObject();
        // 24 hours is 86,400,000 ms: an order saved 23 hours ago is valid, one saved exactly 24
        // hours ago is not.
        boolean valid = tradeNo != null && (System.currentTimeMillis() - savedAt) < 24L * 3600_000;
        // tradeNo is always present, and null when invalid; origin is added only for a valid order
        // and falls back to "".
        ret.put("tradeNo", valid ? tradeNo : null);
        if (valid) {
            ret.put("origin", p.getString("pending_origin", ""));
        }
        call.resolve(ret);
    }

    @PluginMethod
    public void clearPendingOrder(PluginCall call) {
        // clear() removes every key in this preferences file, not just the three order fields.
        getContext().getSharedPreferences("pay_browser", Context.MODE_PRIVATE).edit().clear().apply();
        call.resolve();
    }

    /**
     * 用招牌里的 trade_no 原生查询商城订单信息。
     * 商城 /shopApi/Order/info 是 POST + JSON body {trade_no, dump}。
     * caller (JS) 收到原始响应 body 自行解析；招牌无效或过期时 body 为 null。
     */
    @PluginMethod
    public void fetchPendingOrderInfo(PluginCall call) {
        SharedPreferences p = getContext().getSharedPreferences("pay_browser", Context.MODE_PRIVATE);
        final String tradeNo = p.getString("pending_trade_no", null);
        final String origin = p.getString("pending_origin", null);
        long savedAt = p.getLong("pending_at", 0);
        // Unlike pendingOrder, a missing origin also counts as no order here, because the request
        // URL is built from it.
        if (tradeNo == null || origin == null
                || (System.currentTimeMillis() - savedAt) >= 24L * 3600_000) {
            JSObject ret = new JSObject();
            // No order resolves with body null rather than rejecting.
            ret.put("body", null);
            call.resolve(ret);
            return;
        }
        IO.execute(() -> {
            HttpURLConnection conn = null;
            try {
                // The path is appended directly, so an origin ending in "/" produces a double
                // slash.
                URL url = new URL(origin + "/shopApi/Order/info");
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setDoOutput(true);
                JSONObject body = new JSONObject();
                body.put("trade_no", tradeNo);
                body.put("dump", 1);
                conn.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
                // For status 400 and up the error body is read and still resolved as body;
                // getErrorStream can return null, hence the null check below.
                InputStream is = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
                StringBuilder sb = new StringBuilder();
                if (is != null) {
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
                        char[] buf = new char[8192];
                        int n;
                        while ((n = br.read(buf)) != -1) sb.append(buf, 0, n);
                    }
                }
                JSObject ret = new JSObject();
                // If there is no stream, body is an empty string.
                ret.put("body", sb.toString());
                call.resolve(ret);
            } catch (Exception e) {
                String msg = e.getMessage();
                // If the exception has no message, its class name is used so the rejection text is
                // never empty.
                call.reject((msg == null || msg.isEmpty()) ? e.getClass().getSimpleName() : msg);
            } finally {
                if (conn != null) conn.disconnect();
            }
        });
    }

}
