/*
 * Paged list response whose items are CompanyEvent entries.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.main;

import cn.com.jalmevan.model.BaseListJavaBean;

public class CompanyEventsListBean extends BaseListJavaBean<CompanyEvent> {
}
