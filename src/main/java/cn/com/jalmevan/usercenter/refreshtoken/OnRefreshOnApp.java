/*
 * Refresh-token listener that forwards each onRefresh call straight to InitUtils.onRefreshToken
 * and keeps no state.
 */
package cn.com.jalmevan.usercenter.refreshtoken;

import cn.com.jalmevan.base.OnRefreshTokenListener;
import cn.com.jalmevan.utils.InitUtils;

public class OnRefreshOnApp implements OnRefreshTokenListener {

    @Override
    public void onRefresh() {
        InitUtils.onRefreshToken();
    }
}
