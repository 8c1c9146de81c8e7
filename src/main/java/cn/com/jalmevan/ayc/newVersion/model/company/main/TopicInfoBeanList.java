/*
 * Binds the generic list base types to TopicInfoBean, giving a concrete class that can be named
 * where a class literal is required.
 */
package cn.com.jalmevan.ayc.newVersion.model.company.main;

import cn.com.jalmevan.ayc.newVersion.model.student.main.TopicInfoBean;
import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class TopicInfoBeanList extends BaseJavaListData<BaseListJavaBean<TopicInfoBean>, TopicInfoBean> {
}
