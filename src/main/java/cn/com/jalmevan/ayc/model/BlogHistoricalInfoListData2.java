package cn.com.jalmevan.ayc.model;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * Concrete bean type for a page of BlogHistoricalInfoOne items.
 */
public class BlogHistoricalInfoListData2 extends BaseListJavaBean<BlogHistoricalInfo.BlogHistoricalInfoOne> {
}
