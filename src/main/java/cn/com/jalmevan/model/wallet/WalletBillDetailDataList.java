package cn.com.jalmevan.model.wallet;

import java.io.Serializable;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * The wallet's bill answer: one page of bill lines.
 */
public class WalletBillDetailDataList extends BaseJavaListData<BaseListJavaBean<WalletBillDetail>, WalletBillDetail> implements Serializable {

}
