/*
 * A two-tab panel that inflates its layout into itself and holds two WebViews, one for product
 * info HTML and one for picture HTML, each under a clickable header. Every constructor calls
 * initview, which finds the views, sets UTF-8 text encoding, wires both headers to onClick and
 * opens on the picture tab. setData fills both WebViews at once, whatever tab is showing. onClick
 * maps the tapped header to an index, and changeIndex shows one WebView, hides the other and
 * recolors the two labels.
 */
package cn.com.telsalia.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bravenix.R;

/* 详情底部的webview容器 */
public class ProductBottomWebView extends LinearLayout implements View.OnClickListener {

    public WebView mWebPicInfo;
    public WebView mWebProInfo;

    public RelativeLayout mProInfoLayout;
    public RelativeLayout mPicInfoLayout;

    public TextView mProInfo;
    public TextView mPicInfo;

    public View mRootView;

    public LayoutInflater inflater;

    public ProductBottomWebView(Context context) {
        super(context);
        initview();
    }

    public ProductBottomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initview();
    }

    public ProductBottomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview();
    }

    public void initview() {
        inflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // lookups below search this view's own children.
        mRootView = inflater.inflate(R.layout.product_bottom_web_layout,this);
        mWebProInfo = (WebView) mRootView.findViewById(R.id.yjj_product_info);
        mWebPicInfo = (WebView) mRootView.findViewById(R.id.yjj_product_info_img);

        mWebProInfo.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebPicInfo.getSettings().setDefaultTextEncodingName("UTF-8");
        // Only the picture WebView gets single-column layout; the info WebView keeps the default
        // layout algorithm.
        mWebPicInfo.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mProInfoLayout = (RelativeLayout) mRootView.findViewById(R.id.yjj_layout_detaile_proinfo);

        mPicInfoLayout = (RelativeLayout) mRootView.findViewById(R.id.yjj_layout_detaile_picinfo);

        mProInfo = (TextView) mRootView.findViewById(R.id.yjj_tv_product_info);
        mPicInfo = (TextView) mRootView.findViewById(R.id.yjj_tv_product_pic);

        mProInfoLayout.setOnClickListener(this);
        mPicInfoLayout.setOnClickListener(this);
        // Index 1 is the picture tab, so a new panel starts with mWebPicInfo visible and its label
        // red.
        changeIndex(1);
    }

    public void setData(String proinfo, String picinfo) {
        // Both strings load as HTML, with the charset carried in the MIME type.
        mWebProInfo.loadData(proinfo, "text/html;charset=UTF-8", null);
        mWebPicInfo.loadData(picinfo, "text/html;charset=UTF-8", null);
    }

    @Override
    public void onClick(View v) {
        mWebProInfo.setFocusable(false);
        mWebPicInfo.setFocusable(false);
        // The info header selects index 2 and the picture header index 1; clicks from any other
        // view change nothing.
        int id = v.getId();
        if (id == R.id.yjj_layout_detaile_proinfo) {
            this.changeIndex(2);
        } else if (id == R.id.yjj_layout_detaile_picinfo) {
            this.changeIndex(1);
        }
    }

    /**
     * Index 1 shows pictures and 2 shows info, with the active label red and the other gray; any
     * other index leaves the views as they are.
     */
    public void changeIndex(int index) {
        switch (index) {
            case 1:
                mProInfo.setTextColor(getResources().getColor(R.color.gray_light));
                mPicInfo.setTextColor(getResources().getColor(R.color.red_f32d3b));
                mWebProInfo.setVisibility(View.GONE);
                mWebPicInfo.setVisibility(View.VISIBLE);
                break;
            case 2:
                mProInfo.setTextColor(getResources().getColor(R.color.red_f32d3b));
                mPicInfo.setTextColor(getResources().getColor(R.color.gray_light));
                mWebProInfo.setVisibility(View.VISIBLE);
                mWebPicInfo.setVisibility(View.GONE);
                break;
        }
    }
}
