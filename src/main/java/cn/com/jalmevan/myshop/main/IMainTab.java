/*
 * Declares the tab index constants, each annotated with its MainTab name, route and index. It also
 * declares the pause, resume and refresh callbacks a tab page implements. No constant uses index
 * 2, so the indices are not contiguous list positions.
 */
package cn.com.jalmevan.myshop.main;

import cn.com.jalmevan.myshop.main.bean.MainTab;

public interface IMainTab {

    @MainTab(tabName = "首页", tabResId = 0, fragmentName = "/myshop/tabHome", index = 0)
    int HOME = 0;

    @MainTab(tabName = "分类", tabResId = 0, fragmentName = "/myshop/tabSort", index = 1)
    int CATEGORY = 1;

    @MainTab(tabName = "购物车", tabResId = 0, fragmentName = "/myshop/tabCart", index = 3)
    int SHOPPING_CART = 3;

    @MainTab(tabName = "我的", tabResId = 0, fragmentName = "/myshop/tabMine", index = 4)
    int MINE = 4;

    /**
     * 切换到当前Pause
     */
    void onChangePause();

    /**
     * 切换到当前Resume
     */
    void onChangeResume();

    /**
     * 刷新页面
     */
    void onRefresh();
}
