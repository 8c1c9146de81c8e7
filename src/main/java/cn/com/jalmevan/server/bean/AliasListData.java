/*
 * Fixes the element type of the generic BasePhpListData list wrapper to AliasNameBean.
 */
package cn.com.jalmevan.server.bean;

import cn.com.jalmevan.model.BasePhpListData;

public class AliasListData extends BasePhpListData<AliasNameBean> {

}
