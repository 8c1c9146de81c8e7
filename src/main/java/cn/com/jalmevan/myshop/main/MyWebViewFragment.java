/*
 * Shows rules text in a web view, requesting the content by the `type` argument instead of loading
 * a URL. `onCreate` reads `title` and `type` from the fragment's bundle. `onLoad` requests the
 * rules with the login token and renders the returned HTML with CSS appended by `CstWebViewUtils`.
 * The top bar's back icon calls `finishAll`. Helpers can also insert CSS into HTML, read a URL's
 * body as text and build a style block from an asset file.
 */
package cn.com.jalmevan.myshop.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.main.bean.RulesBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;
import cn.zalbetix.base.middle.webview.CstWebViewUtils;
import cn.zalbetix.base.middle.webview.WebViewFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyWebViewFragment extends WebViewFragment{
    /**
     * Nothing in this class assigns `url`, so `getUrl` returns whatever the field holds.
     */
    private String url;
    private String title;
    private String type;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = bundle.getString("title","");
        type = bundle.getString("type","");
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);

        ImageView backIV = (ImageView) mActivity.getCustomTopBar().findViewById(R.id.backIV);
        backIV.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected void setTitle(String titleName) {
        // Ignores `titleName` and always uses the title passed in the arguments, defaulting to "".
        super.setTitle(title);
    }

    @Override
    protected void onLoad() {
        requestData();
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected boolean getPullDownEnable() {
        return false;
    }

    private void requestData(){
        // `toBindLifecycle()` ties the request to this fragment's lifecycle. A failure shows the
        // exception message as a short toast and loads nothing.
        RetrofitUtils.getJavaOrderService().getRules(MyShopCoreConstant.loginToken,type)
                .compose(toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<RulesBean>() {
                    @Override
                    public void onSuccess(RulesBean rulesBean) {
                        webView.loadContent(CstWebViewUtils.getAppendCssHtml(rulesBean.getContent()));
                    }

                    @Override
                    public void onException(ResultException e) {
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * Inserts `css` just before the first "</head>". For "<html><head></head>..." the match is at
     * 12, so the CSS lands between "<head>" and "</head>". With no match, or a match at position
     * 0, the CSS is wrapped in its own head and prepended, so "<p>x</p>" becomes
     * "<head>css</head><p>x</p>".
     */
    private String injectCss(String html, String css) {

        String headEndFlag = "</head>";
        int endPosition = html.indexOf(headEndFlag);
        if (endPosition > 0) {
            endPosition = html.indexOf(headEndFlag);
            html = html.substring(0, endPosition)
                    + css //insert css
                    + html.substring(endPosition, html.length());
        } else {
            //not html format body content
            css = "<head>" + css + "</head>";
            html = css + html;
        }

        return html;

    }

    /**
     * Lines are joined without separators. On an IOException the text read so far is returned,
     * which may be "".
     */
    private String WGet(String urlStr) {
        String str = "";
        StringBuilder sb = new StringBuilder();
        try {
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            InputStream inputStream = connection.getInputStream();
            String objectEncoding = connection.getContentEncoding();
            // The reader's charset is taken from the response's Content-Encoding header.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, objectEncoding));
            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();

    }

    /**
     * Reads the asset "test.css" line by line and wraps the joined text in a `<style>` element;
     * read failures yield an empty `<style></style>`.
     */
    private String buildCss(){
        StringBuilder sb = new StringBuilder();
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(mActivity.getAssets().open("test.css"),"UTF-8");
            BufferedReader bufReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String cssStr =  sb.toString().trim().replace("\n","");
        cssStr = "<style>" + cssStr + "</style>";
        return cssStr;

    }
    /**
     * The empty body means jump requests from the page do nothing in this fragment.
     */
    @Override
    public void onJump(Context context, String data) {

    }
}
