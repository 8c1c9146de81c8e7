package cn.com.jalmevan.db.modle;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * The remark names the user gave to contacts: the whole list answer (read with PullListIntercept),
 * whose getList() holds them.
 */
public class RemarkUserData extends BaseJavaListData<BaseListJavaBean<RemarkUser>, RemarkUser> {
}
