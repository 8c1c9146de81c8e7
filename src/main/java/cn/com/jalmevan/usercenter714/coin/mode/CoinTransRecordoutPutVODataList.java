/*
 * Binds the generic Java list-response wrapper to CoinTransRecordOutputVO, so coin transaction
 * record lists parse into a concrete item type.
 */
package cn.com.jalmevan.usercenter714.coin.mode;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class CoinTransRecordoutPutVODataList extends BaseJavaListData<BaseListJavaBean<CoinTransRecordOutputVO>, CoinTransRecordOutputVO> {
}
