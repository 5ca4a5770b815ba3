/*
 * Rewrites post HTML so that clicking an image or a video opens a native screen, then wraps the
 * HTML in a themed page and loads it into a WebView that is inflated into the given container. The
 * constructor runs prepareText, which loops addOnClickToTagImage and changeVideoToImage one tag at
 * a time; both use extractword to pull URLs out of a tag. Clicks reach WebAppInterface through the
 * page script. ChromeClient shows HTML5 video full screen over the same Activity, and any
 * exception during setup falls back to a RichText view.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class ProviderWebViewNew {

    /**
     * Must be an Activity, because the constructor and ChromeClient cast it to reach the layout
     * inflater and the window.
     */
    private Context context;
    /**
     * Loop flags for prepareText. Each starts true and is cleared by its rewrite method once no
     * tag is left. They are never set back to true, so the rewriting works only on the first
     * prepareText call of an instance.
     */
    private boolean  loopVideoTag=true;
    private boolean  loopImageTag=true;
    private boolean  loopReplace=true;

    /**
     * Bridge registered under the name Android. Page script can call only the methods marked
     * JavascriptInterface, and each one turns a clicked URL into an Activity launch.
     */
    public static class WebAppInterface {
        public final Context context;

        /** Instantiate the interface and set the context */
        public WebAppInterface(Context c) {
            context = c;
        }
        @JavascriptInterface
        public void onClickImage(String stringLink) {
            // Opens the picture viewer as a gallery of exactly one image, so the count is 1 and
            // the position is 0.
            Intent intent =new Intent(context, Act_ShowPic_adpter.class);
            intent.putExtra("img_count", 1);
            intent.putExtra("img_position", 0);
            ArrayList<String> imgListCount=new ArrayList<String>();
            imgListCount.add(stringLink);
            intent.putStringArrayListExtra("img_url",imgListCount);
            context.startActivity(intent);
        }
        @JavascriptInterface
        public void onClickVideo(String stringLink) {
            Intent intent =new Intent(context, Act_VideoPlayer.class);
            intent.putExtra("file_name", stringLink);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        }
    }

    public String addOnClickToTagImage(String str, String startWord, String endWord) {
        int start = str.indexOf(startWord);
        int end = str.indexOf(endWord,start);

        if (start!=-1&& end!=-1&& end>start){

            String tag=str.substring(start, end)+">";
            // The quote is added back because extractword stops before endWord. With no src="http
            // match, the result is the text null followed by a quote, and the next pass turns that
            // back into null.
            String linkShow=extractword(tag,"src=\"http","\"")+"\"";
            String ImageShow=extractword(linkShow,"http","\"");

            // A tag without a double-quoted http source is kept as it is.
            str=str.replace(tag, ImageShow==null ? tag.replace("<img","<myImgTag") :
                    "<myImgTag  onClick=\"onClickAndroidImage('"+ImageShow+"')\"   src=\""+ImageShow+"\" style=\"width:100%\" />");
        }else {
            loopImageTag=false;
        }

        return str;
    }


    public String changeVideoToImage(String str, String startWord, String endWord) {
        int start = str.indexOf(startWord);
        int end = str.indexOf(endWord,start);
        if (start!=-1&& end!=-1&& end>start){
            // end points at the start of </video>, so the closing tag is appended to match the
            // whole block. Replacing the block removes its <video, which lets the loop move on to
            // the next video.
            String tag=str.substring(start, end)+"</video>";
            String stringLink=extractword(tag,"src=\"http","\"")+"\"";
            String stringPostar=extractword(tag,"poster=\"http","\"")+"\"";
            String finillyPosterAddress=extractword(stringPostar,"http","\"")+"?ThisIsVideo";
            String finillyVideoAddress=extractword(stringLink,"http","\"");
            String tagReplace="<div class=\"parent-image\"  onClick=\"onClickAndroidVideo('"+finillyVideoAddress+"')\">" +
                    "<img class=\"image\" alt=\"\"  src=\""+finillyPosterAddress+"\" style=\"width:100%\" /><img class=\"play\" src=\"play.svg\">\n" +
                    "</div>";
            str=str.replace(tag,tagReplace);
        }else {
            loopVideoTag=false;
        }
        return str;
    }
    /**
     * Returns the text from startWord up to, but not including, the next endWord, or null when
     * either is missing. For src and poster prefixes, the search for the end starts past src="h (6
     * chars) or poster="h (9 chars), so the quote after = is not taken as the end.
     */
    public String extractword(String str, String startWord, String endWord) {
        int start = str.indexOf(startWord);
        int end ;
        if (startWord.contains("src")){
            end = str.indexOf(endWord,start+6);
        }else if (startWord.contains("poster")){
            end = str.indexOf(endWord,start+9);
           }
          else {
              end = str.indexOf(endWord,start);
        }
        String result =null;
        if (start!=-1&& end!=-1&& end>start){
            result=str.substring(start, end);
        }
        return result;
    }
    public ProviderWebViewNew(Context context, ProviderWebView.TypeUse typeUse, LinearLayout container, String htmlData, LinearLayout llProgress_bar) {
        try {
            this.context = context;
            Log.i("ProviderWebViewOrginal",htmlData);
            // From this line on, htmlData holds the rewritten HTML, so the catch fallback shows
            // that version unless prepareText itself threw.
            htmlData=prepareText(htmlData);
            String color;
            if (typeUse == ProviderWebView.TypeUse.White) {
                // Masking off the alpha byte lets %06x produce a CSS hex colour; opaque white
                // 0xFFFFFFFF becomes #ffffff.
                color = String.format("#%06x", ContextCompat.getColor(context, R.color.white) & 0xffffff);
            } else if (typeUse == ProviderWebView.TypeUse.background) {
                color = String.format("#%06x", ContextCompat.getColor(context, R.color.background) & 0xffffff);
            } else {
                color = String.format("#%06x", ContextCompat.getColor(context, R.color.gray_f7f7f7) & 0xf7f7f7);
            }
            String  webpage = "" +
                    "<section class=\"no-pad post_content\" style=\"padding:5px ;direction: rtl;\">" +
                    htmlData
                    + "</section>" ;
            webpage="<!DOCTYPE html>" +
                    "<html>" +
                    "<head>" +
                    "<meta charset=\"UTF-8\">" +
                    "<style>:root {\n" +
                    "  --mainColor: #1bbbbb;\n" +
                    "  --backgroundColor: "+color+";\n" +
                    "}</style>" +
                    "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\"/>" +
                    "</head>" +
                    "<body style=\"text-align: justify;\">" + webpage+
                    "<script type=\"text/javascript\">\n" +
                    "    function onClickAndroidVideo(videoUrl) {\n" +
                    "        Android.onClickVideo(videoUrl);\n" +
                    "    }\n" +
                    "    function onClickAndroidImage(imgUrl) {\n" +
                    "        Android.onClickImage(imgUrl);\n" +
                    "    }\n" +
                    "</script>" +
                    "</body>" +
                    "</html>";

            webpage=webpage.replace("<iframe ","<iframe allowFullScreen width=\"100%\" style=\"border-radius:10px\" ");
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.layout_webview, null);
            container.addView(view);

            WebView webView = view.findViewById(R.id.webView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            Log.i("ProviderWebView",webpage);
            // The asset base URL makes the relative style.css and play.svg resolve against the app
            // assets. JavaScript must be enabled for the onClick handlers and the Android bridge
            // to work.
            webView.loadDataWithBaseURL("file:///android_asset/", webpage, "text/html", "UTF-8", null);
            webView.addJavascriptInterface(new WebAppInterface(context), "Android");
            webView.setWebChromeClient(new ChromeClient());
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every navigation the page attempts is handed to an external viewer;
                    // returning true stops the WebView from loading it.
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    context.startActivity(intent);
                    return true;

                }
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (llProgress_bar.getVisibility()==View.GONE)
                        llProgress_bar.setVisibility(View.VISIBLE);
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (llProgress_bar.getVisibility()==View.VISIBLE)
                        llProgress_bar.setVisibility(View.GONE);
                }
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    if (llProgress_bar.getVisibility()==View.VISIBLE)
                        llProgress_bar.setVisibility(View.GONE);
                }
            });

        }catch (Exception e){
            // Any exception above, including one from prepareText or inflation, lands here and
            // adds a RichText view to the container instead.
            e.printStackTrace();
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.layout_richtext, null);
            container.addView(view);
            RichText rtText=view.findViewById(R.id.rtText);
            rtText.setRichText(htmlData,context);

        }

    }

    /**
     * Images are rewritten before videos, so the <img poster tags that the video pass inserts get
     * no image click handler. The temporary myImgTag name lets each indexOf("<img") skip tags
     * already done; without it the image loop would keep finding the same tag.
     */
    private String prepareText(String str) {
        while (loopImageTag){
            str=addOnClickToTagImage(str,"<img",">");
        }
        while (loopVideoTag){
            str=changeVideoToImage(str,"<video","</video>");
        }
        str=str.replace("myImgTag","img");
        return str;
    }

    /**
     * This ChromeClient provide full screen HTML5 video
     * into our view.
     */
    public class ChromeClient extends WebChromeClient {

        /**
         * Saved while a full-screen view is showing and restored by onHideCustomView; mCustomView
         * is non-null only while one is up.
         */
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while a view is up only hides the current one; the new view is
            // not shown.
            if (mCustomView != null) {
                onHideCustomView();
                return;
            }
            mCustomView = view;
            mOriginalSystemUiVisibility = ((Activity) context).getWindow().getDecorView().getSystemUiVisibility();
            mOriginalOrientation = ((Activity) context).getRequestedOrientation();
            mCustomViewCallback = callback;
            ((FrameLayout) ((Activity) context).getWindow().getDecorView())
                    .addView(mCustomView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((Activity) context).getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) ((Activity) context).getWindow().getDecorView()).removeView(mCustomView);
            mCustomView = null;
            ((Activity) context).getWindow().getDecorView()
                    .setSystemUiVisibility(mOriginalSystemUiVisibility);
            ((Activity) context).setRequestedOrientation(mOriginalOrientation);
            // Tells the WebView the custom view is gone, then drops the callback so the next show
            // starts fresh.
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // No default poster is given without a full-screen view; otherwise a bitmap is decoded
            // from the resource with this fixed id.
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(context.getResources(), 2130837573);
        }
    }

}
