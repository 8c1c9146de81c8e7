/*
 * Hosts the takeout main area. On creation it sets the status bar color. It replaces the top
 * banner with a custom layout whose back button closes the screen and whose search text opens
 * product search. initView creates a TakeoutMainHelper over cacheView and shows a tab chosen from
 * the arguments; changeFragment later forwards to that helper without animation.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class TakeoutMainFragments extends BaseFragment {

    private TakeoutMainHelper mainHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity can be null at this point, so the status bar call is guarded.
        if (mActivity != null) {
            mActivity.setSystemBar(false, true, Color.parseColor("#2E70FF"));
        }
    }


    @Override
    public void initToolBar() {
        //隐藏默认的分割线
        removeDivider();
        // Without a topBanner, no custom header is inflated and no back or search listeners are
        // attached.
        if (topBanner != null) {
            topBanner.setCustomedTopBanner(View.inflate(mActivity, R.layout.takeout_header_home_top_banner, null));
            TextView tvTitle = topBanner.findViewById(R.id.tvTitle);
            NoNullUtils.setTypefaceCustom(tvTitle,"Alimama_ShuHeiTi_Bold.ttf");
            ImageView ivBack = topBanner.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            TextView tvSearch = topBanner.findViewById(R.id.tvSearch);
            tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakeoutJumpUtils.toSearchProductFragment(mActivity, null, false);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_takeout_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The helper is created only once, so re-running initView keeps its cached fragments and
        // current tab.
        if (mainHelper == null)
            mainHelper = new TakeoutMainHelper(0, getActivity(), cacheView, mFragmentManager);
        if (getArguments() != null) {
            // The tab index is read from "key-int" with a default of 0. The helper turns an index
            // outside its fragment list into a valid one.
            int index = bundle.getInt("key-int", 0);
            mainHelper.showFragment(index,false);
        } else {
            mainHelper.showFragment(0,false);
        }
    }

    /**
     * This needs initView to have run first, since mainHelper is created there.
     */
    public void changeFragment(int integer) {
        mainHelper.showFragment(integer,false);
    }
}
