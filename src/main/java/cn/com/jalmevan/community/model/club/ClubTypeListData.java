/*
 * Binds the generic BaseJavaListData to ClubTypeBean items and adds no members.
 */
package cn.com.jalmevan.community.model.club;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class ClubTypeListData extends BaseJavaListData<BaseListJavaBean<ClubTypeBean>, ClubTypeBean> {

}
