package cn.com.jalmevan.ayc.model;

import cn.com.jalmevan.model.BaseJavaListData;

/**
 * List data pairing BlogHistoricalInfoListData2 pages with their items.
 */
public class BlogHistoricalInfoListData3 extends BaseJavaListData<BlogHistoricalInfoListData2, BlogHistoricalInfo.BlogHistoricalInfoOne> {
}
