package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import garvidor.companyapp.training.R;

/**
 * Shows a page in a given web view: a link (http or https) is opened as it is, anything else is
 * taken as HTML and shown right to left on the background that TypeUse picks. The loading row is
 * shown while the page loads. ProviderWebViewNew does the same for HTML into a container and takes
 * its TypeUse from here.
 */
public class ProviderWebView {

    public enum TypeUse {
        White, Gray_f7f7f7, background
    }

    public ProviderWebView(Context context, TypeUse typeUse, WebView webView, String data, LinearLayout llLoading) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                llLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                llLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                llLoading.setVisibility(View.GONE);
            }
        });
        if (data.startsWith("http://") || data.startsWith("https://")) {
            webView.loadUrl(data);
            return;
        }
        int color = ContextCompat.getColor(context, typeUse == TypeUse.White ? R.color.white
                : typeUse == TypeUse.background ? R.color.background : R.color.gray_f7f7f7);
        String webpage = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"></head>"
                + "<body style=\"direction: rtl; text-align: justify; background-color: " + String.format("#%06x", color & 0xffffff) + ";\">"
                + data + "</body></html>";
        webView.loadDataWithBaseURL("file:///android_asset/", webpage, "text/html", "UTF-8", null);
    }
}
