/*
 * The contract an order screen implements so that order logic can drive it. Through it, that logic
 * shows precheck and price-calculation results and the goods list with gift activities, raises
 * several kinds of error dialogs, controls the order button and moves to the order list.
 */
package cn.com.jalmevan.star.order;

import android.widget.TextView;

import cn.com.jalmevan.alybuy.breakfast.bean.order.OrderPrecheckResultBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.IStarOrderGoodsShow;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.DailyGiftActivityInfoBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate.CalculateBean;
import cn.com.jalmevan.alybuy.breakfast.viewinterface.ICommonView;

import java.util.List;

public interface IStarOrderView extends ICommonView {

    void  showErrorDialog(String text);

    void  showAddressErrorDialog(String title );

    void   setOrderBtnEnabled(boolean is);


    void showPrecheckDatas(OrderPrecheckResultBean precheckResultBean);

    void showGoodsList(List<IStarOrderGoodsShow> iStarOrderGoodsShows, List<DailyGiftActivityInfoBean> detailGiftActivityBeans);

    void showReChooseFloorDialog(String content);


    void showBfBoys404Dialog( );

    void showCalculateResult(CalculateBean calculateBean);

    /**
     * Hands out the order button view itself, so callers can change it directly beyond the enabled
     * state that setOrderBtnEnabled sets.
     */
    TextView getBtnOder();

    void jumpToOrderList();
}
