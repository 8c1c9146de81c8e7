/*
 * Binds the inherited list-parsing base to SeckillOrder items and adds nothing else.
 */
package cn.com.jalmevan.model.seckill;

import cn.com.jalmevan.model.BasePhpListData;

public class SeckillOrderList extends BasePhpListData<SeckillOrder>{
}
