/*
 * Shows the terms of use or the privacy policy page in a WebView, chosen by the integer extra
 * "type" that start puts in the intent: 1 for terms, 2 for privacy. initLayout reads the type and
 * injects the annotated views. initListeners needs that type: it sets the title, configures the
 * WebView and loads the page behind a progress dialog.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytsh.bytshlib.xutils.view.annotation.ContentView;
import com.bytsh.bytshlib.xutils.view.annotation.ViewInject;
import com.bytsh.bytshlib.xutils.x;
import com.jaltavel.v1.utility.AnalyticsUtils;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

@ContentView(R.layout.activity_web)
public class WebActivity extends BaseFragmentActivity {

    int contentType;

    @ViewInject(R.id.web)
    WebView webView;

    public static void start(Context context, int contentType) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("type", contentType);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        contentType = launchIntent.getIntExtra("type", 0);

        x.view().inject(this);
    }

    @Override
    public void initListeners() {
        String url = "";
        // The URL picked here is used only for the external viewer fallback below; any other type
        // leaves it empty and sets no title.
        if (contentType == 1) {
            AnalyticsUtils.logEvent("TERMSOFUSE_DISPLAY");
            setTitleRes(R.string.terms);
            url = "https://publisher-one.example/TIDYNOTES_TermsOfUse.html";
        } else if (contentType == 2) {
            AnalyticsUtils.logEvent("PRIVACYPOLICY_DISPLAY");
            setTitleRes(R.string.privacy_policy);
            url = "https://publisher-one.example/TIDYNOTES_PrivacyPolicy.html\n";
        }

        // If injection left the WebView null, the page is handed to an external viewer through
        // ACTION_VIEW and this screen finishes.
        if (webView == null) {
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            intent2.setData(Uri.parse(url));
            startActivity(intent2);
            finish();
            return;
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress dialog is closed once loading passes 90 percent rather than waiting
                // for 100.
                if (newProgress > 90) progressDialog.closeProgressDlg();
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;    // the WebView does not follow links
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        progressDialog.showDialog();
        // The in-app page is loaded from a separate address for each type; any other type loads
        // nothing.
        if (contentType == 1) {
            webView.loadUrl("http://publisher-two.example/TermsOfUse.html");
        } else if (contentType == 2) {
            webView.loadUrl("http://publisher-two.example/PrivacyPolicy.html");
        }
    }

    @Override
    public void loadData() {

    }
}
