/*
 * Declares the callbacks an order screen implements on top of ICommonView. These cover listing
 * goods with their gift activities, showing a price calculation and precheck data, and exposing
 * and enabling the order button. They also include several dialogs (error, address, floor choice
 * and others) and jumping to the order list.
 */
package cn.com.jalmevan.ele.main;

import android.widget.TextView;

import cn.com.jalmevan.alybuy.breakfast.bean.order.OrderPrecheckResultBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.DailyGiftActivityInfoBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate.CalculateBean;
import cn.com.jalmevan.alybuy.breakfast.viewinterface.ICommonView;
import cn.com.jalmevan.dao.IOrderGoods;

import java.util.List;

public interface IEleOrderView extends ICommonView {
    void showGoodsList(List<IOrderGoods> goodsItems, List<DailyGiftActivityInfoBean> mReduceActivitys);

    void showCalculateResult(CalculateBean calculateBean);

    TextView getBtnOder();

    void showBfBoys404Dialog();

    void setOrderBtnEnabled(boolean enable);

    void showReChooseFloorDialog(String message);

    void showPrecheckDatas(OrderPrecheckResultBean orderPrecheckResultBean);

    void jumpToOrderList();

    void showErrorDialog(String message);

    void showAddressErrorDialog(String message);
}
