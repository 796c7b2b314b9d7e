/*
 * Shows a web page inside the app, taking the URL and header title from the intent extras "URL"
 * and "Title". JavaScript and automatic image loading are enabled, and the first page loads only
 * when C_Constant.isNetworkAvailable reports a connection; otherwise a toast appears and the view
 * stays empty. Links tapped inside the page go through MyBrowser, which repeats the network check
 * before loading them in the same WebView.
 */
package app.garvoro.earnings.highrewards.Activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.garvoro.earnings.highrewards.R;
import app.garvoro.earnings.highrewards.Utils.C_Constant;

public class C_WebViewActivity extends AppCompatActivity {
    public ImageView back;
    public TextView title;
    public WebView webView;
    public String url = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        C_Constant.setStatusBarStyle(this);
        setContentView(R.layout.c_activity_web_view);

        back = findViewById(R.id.back);
        webView = findViewById(R.id.webView);
        title = findViewById(R.id.title);


        url = getIntent().getStringExtra("URL");
        title.setText(getIntent().getStringExtra("Title"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        webView.setWebViewClient(new MyBrowser());
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
            }
        });
        webView.setBackgroundColor(getColor(R.color.white));
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (C_Constant.isNetworkAvailable(C_WebViewActivity.this)) {
            webView.loadUrl(url);
        } else {
            Toast.makeText(C_WebViewActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
        Log.e("TAG", "onCreate: "+ url);

    }


    /**
     * Returning true tells the WebView that the app handled the navigation itself. The link is
     * loaded into this same view when online; when offline, a toast appears and the current page
     * stays.
     */
    public class MyBrowser extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (C_Constant.isNetworkAvailable(C_WebViewActivity.this)) {
                view.loadUrl(url);
            } else {
                Toast.makeText(C_WebViewActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

}
