/*
 * Builds its screen in code as a vertical column. At the top is a title bar that reads "提交成功" with
 * a back-arrow image on the left. Below it, a WebView with JavaScript enabled loads a fixed
 * installment page. Pages opened from inside that page load in the same WebView.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.views.TopView;

public class KJRYActivityDialog extends BasicActivity implements View.OnClickListener,DataTaskListener {

    @Override
    protected void onInitParams(Bundle bundle) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The setContentView call at the end of initView replaces whatever content view is set at
        // that point, including this layout if it was already applied.
        setContentView(R.layout.kj_ry_orders);
    }

    private WebView webview;
    @Override
    protected void initView() {
        LinearLayout linearlayout = new LinearLayout(this);
        // The column matches its parent in both directions, so it fills the window.
        linearlayout.setLayoutParams(
                new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT ));
        linearlayout.setOrientation(LinearLayout.VERTICAL);

        TopView topView = new TopView(this);
        // The title bar only wraps its content height, so the WebView below it, which matches its
        // parent, takes the remaining height.
        topView.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT ));
        topView.getAppTitle().setTextColor(Color.WHITE);
        topView.setAppTitle("提交成功");
        topView.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));

        webview = new WebView(this);
        webview.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT ));
        webview.getSettings().setJavaScriptEnabled(true);
        // Loading each requested address in this same view and returning true keeps navigation
        // inside the WebView instead of handing it to another app.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The address and its query values are fixed, and nothing from the launch intent changes
        // them.
        webview.loadUrl("https://openapi.nonobank.com/h5/installment?openId=126356&orderId=19999999");

        linearlayout.addView(topView);
        linearlayout.addView(webview);
        setContentView(linearlayout);
    }

    @Override
    public void success(String custom) {

    }

    @Override
    public void fail(VolleyTaskError error) {

    }


    @Override
    public void onClick(View view) {

    }
}
