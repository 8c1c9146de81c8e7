/*
 * Fills its content area with one of three routed child fragments, chosen from the cached user.
 * Members without a shop id get a shop-name form, members with one get the shop's main page, and
 * everyone else gets a join-membership page. replaceContent makes the choice and tells the host
 * which tab image to show. It runs when the view is built, on onRefresh, and when request code 301
 * returns RESULT_OK.
 */
package cn.com.jalmevan.myshop.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.main.IMainTab;
import cn.com.jalmevan.myshop.main.MainActivity;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;

import com.alibaba.android.arouter.launcher.ARouter;

public class TabMyShopFragment extends BaseHintFragment implements IMainTab {

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_tab_my_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        replaceContent();
    }

    /**
     * Casts the host to MainActivity without checking, so this fragment needs that host. With no
     * cached user, or a route that yields null, the current content stays in place.
     */
    private void replaceContent() {
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        Fragment fragment = null;
        if (userInfoBean != null) {
            if (userInfoBean.isVip()) {
                //是会员
                if (TextUtils.isEmpty(userInfoBean.getShopId())) {
                    //没有填写过店铺信息
                    fragment = (Fragment) ARouter.getInstance().build("/myshop/setShopName").navigation(mActivity);
                } else {
                    //填写过店铺信息
                    fragment = (Fragment) ARouter.getInstance().build("/myshop/myShopMain").navigation(mActivity);
                }
                ((MainActivity) mActivity).changeMyShopTabImage(true);
            } else {
                //不是会员
                fragment = (Fragment) ARouter.getInstance().build("/myshop/joinVip").navigation(mActivity);
                ((MainActivity) mActivity).changeMyShopTabImage(false);
            }

        }
        if (fragment != null) {
            replace(R.id.content, fragment);
        }
    }

    @Override
    public void onChangePause() {
    }

    @Override
    public void onChangeResume() {
    }

    @Override
    public void onRefresh() {
        replaceContent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result is ignored.
        if (requestCode == 301 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }
}
