package cn.com.jalmevan.alybuy.breakfast.bean;

import cn.com.jalmevan.model.BaseJavaListData;

/**
 * 早餐历史订单 容纳总数的容器
 */
public class BreakfastOrderListWrapperData3 extends BaseJavaListData<BreakfastOrderListWrapperData2,
        BreakfastOrderListBean>
{
}
