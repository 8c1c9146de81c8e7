/*
 * Declares the callbacks a breakfast order page offers to the code that drives it, on top of
 * ICommonView. They cover showing precheck results, the goods list with daily gift activity info,
 * and price calculation results. They also show one of several dialogs for floor, address,
 * unavailable courier or general errors. Others enable or disable the order buttons, expose the
 * bottom pay TextView, and leave for the order list. Only signatures are declared, so no call
 * order is enforced here.
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.widget.TextView;

import cn.com.jalmevan.alybuy.breakfast.bean.order.OrderPrecheckResultBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.IOrderGoodsShow;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.DailyGiftActivityInfoBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate.CalculateBean;
import cn.com.jalmevan.alybuy.breakfast.viewinterface.ICommonView;

import java.util.List;

public interface IBfOrderView extends ICommonView{

    /**
     * 显示预检查数据
     * @param homeMadePreCheckBean
     */
    void showPrecheckDatas(OrderPrecheckResultBean homeMadePreCheckBean);

    /**
     * 显示重新选择楼层dialog
     * @param message
     */
    void showReChooseFloorDialog(String message);

    /**
     * 设置订单相关的按钮可用/不可用
     * @param enabled
     */
    void setOrderBtnEnabled(boolean enabled);

    /**
     * 显示配送员未上线dialog
     */
    void showBfBoys404Dialog();

    /**
     * 显示地址出错的dialog
     * @param message
     */
    void showAddressErrorDialog(String message);

    /**
     * 创建订中单一些提示情况的默认dialog
     * @param message
     */
    void showErrorDialog(String message);

    /**
     * 获取底部支付text
     * @return
     */
    TextView getBtnOder();

    /**
     * 显示商品集合
     * @param beans
     */
    void showGoodsList(List<IOrderGoodsShow> beans, List<DailyGiftActivityInfoBean> giftBeans);

    /**
     * 下单页的调价调用后的回馈结果
     * @param calculate
     */
    void showCalculateResult(CalculateBean calculate);

    /**
     * Takes no arguments, so any data needed for the jump must come from the implementing view
     * itself.
     */
    void jumpToOrderList();
}
