package cn.com.jalmevan.alybuy.breakfast.bean;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 早餐历史订单容纳 每个item＋其余信息的容器
 */
public class BreakfastOrderListWrapperData2 extends BaseListJavaBean<BreakfastOrderListBean>
{
}
