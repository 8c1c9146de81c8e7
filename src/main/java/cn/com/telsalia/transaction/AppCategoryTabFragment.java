/*
 * Tab page that hosts an AppCategoryFragment in its container and shows a top banner titled 全部商品
 * with a back button. Each time the tab becomes current it sets the system bar again, since the
 * other tabs set it to different values.
 */
package cn.com.telsalia.transaction;

import android.os.Bundle;
import android.view.View;

import cn.com.telsalia.commony.base.BaseTabFragment;
import cn.com.telsalia.transaction.category.AppCategoryFragment;

public class AppCategoryTabFragment extends BaseTabFragment {

    @Override
    public void onChangeResume() {
        if(mActivity != null) {
            mActivity.setSystemBar(false, true, -1);
        }
    }

    @Override
    public void onChangePause() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.transaction_fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A new child is created on every initView call and replaces whatever the container holds.
        AppCategoryFragment fragment = new AppCategoryFragment();
        replace(R.id.yjj_homeFL, fragment);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showTopbanner(true);
        this.setCenter("全部商品");
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick(1);
            }
        });
    }

}
