/*
 * Gson response type for a PHP-style paged list of AccumulatePointGoodsBean; all behaviour comes
 * from BasePhpListData.
 */
package cn.com.jalmevan.point.model;

import cn.com.jalmevan.model.BasePhpListData;

public class AccumulatePointGoodsListData extends BasePhpListData<AccumulatePointGoodsBean> {

}
