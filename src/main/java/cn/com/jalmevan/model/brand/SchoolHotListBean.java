/*
 * Binds the generic BaseListJavaBean to SchoolHotBean items and adds nothing.
 */
package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseListJavaBean;

public class SchoolHotListBean extends BaseListJavaBean<SchoolHotBean> {
}
