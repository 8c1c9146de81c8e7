/*
 * Binds the generic list-response base to CityResultBean items and adds no members of its own.
 */
package cn.com.jalmevan.usercenter.model.city;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class CityResultData extends BaseJavaListData<BaseListJavaBean<CityResultBean>, CityResultBean> {

}
