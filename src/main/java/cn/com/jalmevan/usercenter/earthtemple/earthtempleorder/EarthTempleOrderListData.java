/*
 * A list payload of EarthTempleBean items, used as the list fragment's data class.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempleorder;

import cn.com.jalmevan.model.BasePhpListData;
import cn.com.jalmevan.model.user.EarthTempleBean;

public class EarthTempleOrderListData extends BasePhpListData<EarthTempleBean> {
}
