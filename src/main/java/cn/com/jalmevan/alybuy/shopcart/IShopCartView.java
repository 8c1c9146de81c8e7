/*
 * Network view contract for the cart screen; it adds a scroll request, an empty-state toggle and
 * access to the cart view.
 */
package cn.com.jalmevan.alybuy.shopcart;

import android.view.View;

import cn.com.jalmevan.base.IBaseNetView;

public interface IShopCartView extends IBaseNetView {

    void scrolView();

    /**
     * 是否视图为空
     *
     * @param mView
     */
    void showEmpty(boolean mView);

    View getShopCarView();

}
