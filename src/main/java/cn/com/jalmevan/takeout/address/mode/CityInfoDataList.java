/*
 * Subclass that fixes the generic BasePhpListData element type to CityInfoBean.
 */
package cn.com.jalmevan.takeout.address.mode;

import cn.com.jalmevan.model.BasePhpListData;

public class CityInfoDataList extends BasePhpListData<CityInfoBean> {
}
