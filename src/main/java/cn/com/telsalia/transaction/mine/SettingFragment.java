/*
 * Settings screen with a back button that finishes the activity, a title, and one row that opens
 * the "/yjjtransaction/myShop" route through FRouter.
 */
package cn.com.telsalia.transaction.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.telsalia.base.FRouter;
import cn.com.telsalia.rx.BaseRxFragment;
import cn.com.telsalia.transaction.R;

public class SettingFragment extends BaseRxFragment {

    private TextView tvVersion;

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The toolbar buttons and title are set only when the base class provides a toolbar.
        if (topBanner != null) {
            setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAll();
                }
            });
            setCenter("设  置");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yjj_fragment_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        findViewById(R.id.yjj_tvMyShop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Navigation is by route path and started from the host activity.
                FRouter.getInstance().build("/yjjtransaction/myShop").navigation(mActivity);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
