package cn.com.jalmevan.anlaiyewallet.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 账单列表的数据
 */
public class WalletBillListData extends BaseJavaListData<BaseListJavaBean<WalletBillBean>, WalletBillBean> {
}
