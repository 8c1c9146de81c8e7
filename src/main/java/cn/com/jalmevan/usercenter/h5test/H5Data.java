/*
 * List response model whose entries are plain String items.
 */
package cn.com.jalmevan.usercenter.h5test;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class H5Data extends BaseJavaListData<BaseListJavaBean<String>,String> {
}
