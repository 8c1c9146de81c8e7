/*
 * Binds the PHP list base type to PointGoods as its item type.
 */
package cn.com.jalmevan.model.pointmall;

import cn.com.jalmevan.model.BasePhpListData;

public class PointmallListData extends BasePhpListData<PointGoods> {
}
