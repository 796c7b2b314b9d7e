/*
 * Follows an offerwall inside a WebView and acts on each page start. Every market, intent, http or
 * https url is stored in the shared C_Constant.pendingUrl. The first market or intent url ends the
 * session: it clears C_Constant.handler's queue, then closes the web view through
 * C_Constant.dismissWebView.
 */
package app.garvoro.earnings.highrewards.Utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OfferwallWebViewClient extends WebViewClient {
    public OfferwallWebViewClient() {
    }

    public final void onPageFinished(WebView webView, String url) {
    }

    /**
     * Remembers any market, intent or web url as pendingUrl; market and intent urls also cancel
     * pending handler work and close the web view.
     */
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        if (url.startsWith("market://") || url.startsWith("intent://") || url.startsWith("http://") || url.startsWith("https://")) {
            C_Constant.pendingUrl = url;
        }
        if (url.startsWith("market://") || url.startsWith("intent://")) {
            Handler handler = C_Constant.handler;
            if (handler != null) {
                // A null token removes every queued callback and message of this handler, not only
                // one of them.
                handler.removeCallbacksAndMessages(null);
            }
            C_Constant.dismissWebView();
        }
    }

    /**
     * Loads every url in this WebView, so onPageStarted sees each redirect.
     */
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
