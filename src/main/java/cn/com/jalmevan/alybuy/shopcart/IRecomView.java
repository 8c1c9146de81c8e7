/*
 * Callbacks RecomPresentor uses to report loading and errors and to reach the goods grid and the
 * footer below it.
 */
package cn.com.jalmevan.alybuy.shopcart;

import android.widget.LinearLayout;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.forscrollview.GridViewForScrollView;

public interface IRecomView {
    void showSuccess();

    void showError(ResultMessage rm);

    void showLoading();

    GridViewForScrollView getGridView();

    LinearLayout getFooter();
}
