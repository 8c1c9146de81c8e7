package cn.com.jalmevan.ayc.model;

import cn.com.jalmevan.model.BaseJavaListData;

/**
 * List data that reads AycMessageInfoWrapper2 pages and yields AycMessageInfo items.
 */
public class AycMessageInfoWrapper3 extends BaseJavaListData<AycMessageInfoWrapper2, AycMessageInfo> {
}
