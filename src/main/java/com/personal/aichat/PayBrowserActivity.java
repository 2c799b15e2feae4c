/*
 * Loads the "url" intent extra in a JavaScript-enabled WebView; a non-empty trade_no in its query
 * is first saved to the private "pay_browser" preferences, which the plugin's pendingOrder call
 * reads back in the tests.
 */
package com.personal.aichat;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// 支付页：url 带 trade_no 时先写招牌（trade_no、商城 origin、时间），再在 WebView 里打开
public class PayBrowserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        Uri uri = Uri.parse(url);
        String tradeNo = uri.getQueryParameter("trade_no");
        if (tradeNo != null && !tradeNo.isEmpty()) {
            getSharedPreferences("pay_browser", Context.MODE_PRIVATE).edit()
                    .putString("pending_trade_no", tradeNo)
                    .putString("pending_origin", uri.getScheme() + "://" + uri.getAuthority())
                    .putLong("pending_at", System.currentTimeMillis())
                    .apply();
        }
        WebView web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        web.loadUrl(url);
    }
}
