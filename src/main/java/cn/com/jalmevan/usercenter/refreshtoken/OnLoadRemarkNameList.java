/*
 * Refresh-token listener whose onRefresh simply hands off to InitUtils.onLoadRemarkNameList,
 * keeping no state.
 */
package cn.com.jalmevan.usercenter.refreshtoken;

import cn.com.jalmevan.base.OnRefreshTokenListener;
import cn.com.jalmevan.utils.InitUtils;

public class OnLoadRemarkNameList implements OnRefreshTokenListener {
    @Override
    public void onRefresh() {
        InitUtils.onLoadRemarkNameList();
    }
}
