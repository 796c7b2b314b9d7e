package app.garvoro.earnings.highrewards.Utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OfferwallWebViewClient extends WebViewClient {
    public OfferwallWebViewClient() {
    }

    public final void onPageFinished(WebView webView, String str) {
    }

    /**
     * Remembers any market, intent or web url as pendingUrl; market and intent urls also cancel
     * pending handler work and close the web view.
     */
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        if (str.startsWith("market://") || str.startsWith("intent://") || str.startsWith("http://") || str.startsWith("https://")) {
            C_Constant.pendingUrl = str;
        }
        if (str.startsWith("market://") || str.startsWith("intent://")) {
            Handler handler = C_Constant.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            C_Constant.dismissWebView();
        }
    }

    /**
     * Loads every url in this WebView, so onPageStarted sees each redirect.
     */
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.loadUrl(str);
        return true;
    }
}
