/*
 * Composite view with two WebViews for a product's details, shown one at a time under two tab
 * areas. Every constructor inflates the layout into this view and wires the tabs, and the picture
 * WebView starts out visible. setData loads HTML into both WebViews, and a tap on a tab area goes
 * through onClick to changeIndex, which swaps the visible WebView and the highlighted tab text.
 */
package cn.com.jalmevan.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class ProductBottomWebView extends LinearLayout implements View.OnClickListener {

        public View mRootView;/* 根页面信息 */
        public LayoutInflater inflater;

        public WebView mWebProInfo;
        public WebView mWebPicInfo;

        public RelativeLayout mProInfoLayout, mPicInfoLayout; /* 二级切换按钮区域 */
        public TextView mProInfo, mPicInfo; /* 二级切换按钮文本 */

        public ProductBottomWebView(Context context, AttributeSet attrs,
                int defStyle) {
            super(context, attrs, defStyle);
            initview();
        }

        public ProductBottomWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initview();
        }

        public ProductBottomWebView(Context context) {
            super(context);
            initview();
        }

        /**
         * Runs once per instance, from each constructor. It inflates with this view as the parent
         * so the layout's children attach here, then finds the WebViews, tab areas and texts the
         * other methods use, and ends by selecting the picture tab.
         */
        public void initview() {

            // 获取view
            inflater = LayoutInflater.from(getContext());
            mRootView = inflater.inflate(R.layout.product_bottom_web_layout,
                    this);
            mWebProInfo = (WebView) mRootView.findViewById(R.id.product_info);
            mWebPicInfo = (WebView) mRootView.findViewById(R.id.product_info_img);

            // The UTF-8 default matches the charset that setData passes in its MIME type; the
            // picture view also lays its content out in a single column the width of the view.
            mWebProInfo.getSettings().setDefaultTextEncodingName("UTF-8");
            mWebPicInfo.getSettings().setDefaultTextEncodingName("UTF-8");
            mWebPicInfo.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            mProInfoLayout = (RelativeLayout) mRootView
                    .findViewById(R.id.layout_detaile_proinfo);
            mPicInfoLayout = (RelativeLayout) mRootView
                    .findViewById(R.id.layout_detaile_picinfo);

            mProInfo = (TextView) mRootView.findViewById(R.id.tv_product_info);
            mPicInfo = (TextView) mRootView.findViewById(R.id.tv_product_pic);

            // 增加监听
            mProInfoLayout.setOnClickListener(this);
            mPicInfoLayout.setOnClickListener(this);

            changeIndex(1);
        }

        /**
         * Both HTML strings load at once, whichever tab is showing, so a later tab switch only
         * changes visibility and does not reload anything.
         */
        public void setData(String proinfo, String picinfo) {
            mWebProInfo.loadData(proinfo, "text/html;charset=UTF-8", null);
            mWebPicInfo.loadData(picinfo, "text/html;charset=UTF-8", null);
        }

        @Override
        public void onClick(View v) {

            mWebProInfo.setFocusable(false);
            mWebPicInfo.setFocusable(false);
            int id = v.getId();
            // The product-info tab maps to index 2 and the picture tab to index 1; a click on any
            // other view changes nothing.
            if (id == R.id.layout_detaile_proinfo) {
                changeIndex(2);
            } else if (id == R.id.layout_detaile_picinfo) {
                changeIndex(1);
            }
        }

        /**
         * Index 1 shows the picture WebView and index 2 the product-info WebView, hiding the other
         * with GONE and giving the active tab's text the red color; any other index leaves the
         * view as it was.
         */
        public void changeIndex(int i) {
            switch (i) {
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
