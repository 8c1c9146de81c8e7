/*
 * Extends the loading footer so that, while the user is not logged in, the footer state the base
 * reports as type 2 is shown as type 100 with its own no-login layout; every other type passes
 * through unchanged.
 */
package cn.com.jalmevan.home.vm;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.LodingFooterViewModel;
import cn.com.jalmevan.env.Constant;

public class HomeLodingFooterViewModel extends LodingFooterViewModel {
    @Override
    public int getLayoutId(int viewType) {

        if (viewType == 100) {
            return R.layout.a_test_item_no_more_no_login;
        }
        return super.getLayoutId(viewType);
    }

    @Override
    public int getItemViewType(int dataPosition) {
        int itemViewType = super.getItemViewType(dataPosition);
        // Constant.isLogin is read on each call, so the remapping follows the login state at the
        // moment the type is asked for.
        if (!Constant.isLogin && itemViewType == 2) {
            //未登录情况
            return 100;
        }
        return itemViewType;
    }
}
