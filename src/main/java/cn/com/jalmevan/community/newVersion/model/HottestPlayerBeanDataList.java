/*
 * Typed list of HottestPlayerBean entries built on BasePhpListData.
 */
package cn.com.jalmevan.community.newVersion.model;

import cn.com.jalmevan.model.BasePhpListData;

public class HottestPlayerBeanDataList extends BasePhpListData<HottestPlayerBean>{
}
