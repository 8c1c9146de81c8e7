/*
 * Binds BaseListJavaBean to MsgBean elements, adding no members of its own.
 */
package cn.com.jalmevan.db.modle;

import cn.com.jalmevan.model.BaseListJavaBean;

public class MsgBeanData extends BaseListJavaBean<MsgBean> {

}
