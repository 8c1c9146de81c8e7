/*
 * Binds the generic list base types to BlogInfoBean, giving ComMainDS a concrete result type for
 * its paged blog lists.
 */
package cn.com.jalmevan.ayc.newVersion.model.company.search;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class BlogInfoBeanDataList extends BaseJavaListData<BaseListJavaBean<BlogInfoBean>, BlogInfoBean> {
}
