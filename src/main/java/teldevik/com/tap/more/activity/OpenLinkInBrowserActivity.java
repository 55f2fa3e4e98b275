/*
 * Loads the URL from the intent that openInBrowser builds, in a WebView made in code and used as
 * the whole content view, with JavaScript turned on.
 */
package teldevik.com.tap.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import teldevik.com.tap.commons.BaseActivity;

/**
 * Opens a link inside the app, in a WebView that keeps the pages it leads to.
 */
public class OpenLinkInBrowserActivity extends BaseActivity {

    static final String URL = "url";

    public static void openInBrowser(BaseActivity activity, String url) {
        activity.startMyActivity(new Intent(activity, OpenLinkInBrowserActivity.class).putExtra(URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing each link to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
