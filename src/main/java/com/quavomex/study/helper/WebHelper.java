/*
 * Sets up WebViews and loads HTML fragments into them, wrapping each fragment in a page whose head
 * carries styles and scripts. Every loader first applies the shared settings, then trims the
 * fragment; if that fails it loads the alternative text instead. The richer loaders turn
 * JavaScript on, add MathJax and image styling, and pass JavaScript alerts and page-finished
 * events to a caller's OnWebChromeClient. delHTMLTag separately reduces HTML to plain text.
 */
package com.quavomex.study.helper;

import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebHelper {
    private static final String WEB_CACHE_DIRNAME = "/webcache";

    /**
     * Sets a transparent background, the default cache mode, and DOM and database storage. It
     * points the database and application cache at a webcache folder under the app's files
     * directory, leaves JavaScript as it is, and returns the same view for chaining.
     */
    public static WebView setSettingsReadonly(Context context, WebView webView) {
        //设置背景色为透明色
        webView.setBackgroundColor(0);
        //默认缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        //开启数据库存储
        webView.getSettings().setDatabaseEnabled(true);
        String dir = context.getFilesDir().getAbsolutePath() + WEB_CACHE_DIRNAME;//设置webview缓存目录
        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setAppCachePath(dir);
        webView.getSettings().setAppCacheEnabled(true);// 开启 Application Caches 功能
        return webView;
    }

    public static void loadData(WebView webView, String head, String html) {
        html = "<html><head>" + head + "</head><body>" + html + "<br/></body></html>";
        // Relative image and link paths in the fragment resolve against the fixed base URL; the
        // content is declared as UTF-8 HTML and no history URL is given.
        webView.loadDataWithBaseURL("http://www.study.example/", html, "text/html", "utf-8", null);
    }

    public static void loadData(WebView webView, String html) {
        loadData(webView, "", html);
    }

    /**
     * 加载HTML数据
     *
     * @param context
     * @param webView
     * @param html
     */
    public static void load(Context context, WebView webView, String html, String str) {
        setSettingsReadonly(context, webView);
        try {
            // A null html throws on trim and is caught below, so the fallback text str is loaded
            // instead.
            String formula = html.trim();
            loadData(webView, formula);
        } catch (Exception e) {
            e.printStackTrace();
            loadData(webView, str);
        }
    }

    /**
     * Caps images at 99% of the page width so wide pictures fit without horizontal scrolling.
     */
    public static final String IMG_STYLE = "<style>img{max-width:99%;margin-top:8px;margin-bottom:8px;cursor:pointer;}</style>";
    // Deferred, and run only once jQuery is there, so a script host that can't be reached never holds up or breaks the text.
    private static final String IMG_JS = "<script defer src=\"http://www.study.example/Scripts/Vendors/jquery-1-11-3-min.js \"></script><script>" +
            "     document.addEventListener(\"DOMContentLoaded\", function (){ if (!window.jQuery) return;" +
            "         $(\"img\").click(function () {" +
            "             var t=$(this);" +
            "             var urls = t.attr(\"src\");" +
            "             alert(urls);" +
            "         });" +
            "     $('input').attr('readonly','readonly');" +
            "     $(\".TOP_IN\").each(function(i){" +
            "        $(this).val(\"填空\"+(i+1));});" +
            "     });" +
            "</script>";


    /**
     * Loads MathJax asynchronously and sets inline math to be delimited by \( and \).
     */
    public static final String MATH_HELP = "<script type=\"text/javascript\" async src=\"http://www.study.example/Scripts/Vendors/MathJax/MathJax.js?config=TeX-AMS-MML_HTMLorMML\"></script> " +
            "<script type=\"text/x-mathjax-config\">MathJax.Hub.Config({tex2jax: { inlineMath: [['\\\\(', '\\\\)']] }});</script>";

    /**
     * 加载HTML数据
     * @param context
     * @param webView
     * @param html
     */
    public static void loadWithImg(Context context, WebView webView, String html, String str) {
        setSettingsReadonly(context, webView);
        try {
            String formula = html.trim();
            // JavaScript has to be on for the scripts in IMG_JS to run at all.
            webView.getSettings().setJavaScriptEnabled(true);
            loadData(
                    webView,
                    IMG_STYLE +
                            IMG_JS,
                            formula);
        } catch (Exception e) {
            e.printStackTrace();
            loadData(webView, str);
        }
    }

    /**
     * 加载HTML数据
     * @param context
     * @param webView
     * @param html
     * @param onWebChromeClient
     */
    public static void loadDataWithImgClient(Context context, WebView webView, String html, String str, OnWebChromeClient onWebChromeClient) {
        setSettingsReadonly(context, webView);
        try {
            String formula = html.trim();
            // Blank or whitespace-only html shows str directly instead of an empty page with
            // scripts.
            if(formula.isEmpty())
                loadData(webView, str);
            else {
                webView.getSettings().setJavaScriptEnabled(true);
                loadData(
                        webView,
                        MATH_HELP +
                                IMG_STYLE +
                                IMG_JS,
                        formula);
                // Both clients replace any the WebView had before. The listener may be null, in
                // which case the events are still handled but not passed on.
                webView.setWebChromeClient(new IMGWebChromeClient(onWebChromeClient));
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        if (onWebChromeClient != null)
                            onWebChromeClient.onPageFinished(view, url);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadData(webView, str);
        }
    }

    /**
     * Callbacks for pages loaded by the client-aware loaders. jsAlert receives the message of any
     * JavaScript alert, which for the image-click script is the clicked image's src.
     */
    public interface OnWebChromeClient {
        void jsAlert(WebView view, String url, String message, JsResult result);

        void onPageFinished(WebView view, String url);
    }

    private static class IMGWebChromeClient extends WebChromeClient {
        private OnWebChromeClient onWebChromeClient;

        public IMGWebChromeClient(OnWebChromeClient onWebChromeClient) {
            this.onWebChromeClient = onWebChromeClient;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming at once lets the page's alert call return, and returning true tells the
            // WebView the alert is handled, so no native dialog appears; the listener gets the
            // result after it has been confirmed.
            result.confirm();
            if (onWebChromeClient != null)
                onWebChromeClient.jsAlert(view, url, message, result);
            return true;
        }
    }

    public static void loadDataWithArticle(Context context, WebView webView, String html, String str, OnWebChromeClient onWebChromeClient) {
        setSettingsReadonly(context, webView);
        try {
            String formula = html.trim();
            if(formula.isEmpty())
                loadData(webView, str);
            else {
                webView.getSettings().setJavaScriptEnabled(true);
                // Unlike loadDataWithImgClient, the head has MathJax and the image style but no
                // IMG_JS, so images are not clickable and inputs are left as they are.
                loadData(webView,
                        MATH_HELP +
                        "<style>img{max-width:99%;margin-top:8px;margin-bottom:8px;cursor:pointer;}</style>",
                        formula);
                webView.setWebChromeClient(new IMGWebChromeClient(onWebChromeClient));
                webView.setWebViewClient(new WebViewClient(){
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        if (onWebChromeClient != null)
                            onWebChromeClient.onPageFinished(view, url);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadData(webView, str);
        }
    }

    /**
     * 删除字符串中的Html标签
     * @param HTMLStr Html字符串
     * @return 删除标签后的字符串
     *         如：<div><span></span></div>删除后为空
     * */
    public static String delHTMLTag(String HTMLStr){
        // 1.定义script的正则表达式
        String script="<script[^>]*?>[\\s\\S]*?<\\/script>";
        // 2.定义style的正则表达式
        String style="<style[^>]*?>[\\s\\S]*?<\\/style>";
        // 3.定义HTML标签的正则表达式，去除标签，只提取文字内容
        String html="<[^>]+>";
        // Script and style blocks are removed first, so their contents go with them. The last pass
        // then removes only the remaining tags and keeps the text between them, so
        // <p>a<script>x</script>b</p> becomes ab.
        Pattern p_script=Pattern.compile(script,Pattern.CASE_INSENSITIVE);
        Matcher m_script=p_script.matcher(HTMLStr);
        HTMLStr=m_script.replaceAll(""); // 过滤script标签
        Pattern p_style=Pattern.compile(style,Pattern.CASE_INSENSITIVE);
        Matcher m_style=p_style.matcher(HTMLStr);
        HTMLStr=m_style.replaceAll(""); // 过滤style标签
        Pattern p_html=Pattern.compile(html,Pattern.CASE_INSENSITIVE);
        Matcher m_html=p_html.matcher(HTMLStr);
        HTMLStr=m_html.replaceAll(""); // 过滤html标签
        return HTMLStr.trim(); // 返回文本字符串
    }
}
