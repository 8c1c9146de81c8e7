/*
 * Fixes BaseListJavaBean's type argument to SchoolHotBean and declares no members of its own.
 */
package cn.com.jalmevan.brand.model;

import cn.com.jalmevan.model.BaseListJavaBean;

public class SchoolHotListBean extends BaseListJavaBean<SchoolHotBean> {
}
