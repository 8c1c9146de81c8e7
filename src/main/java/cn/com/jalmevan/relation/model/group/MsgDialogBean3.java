/*
 * Adapts a list bean of MsgDialogBean items to DataListener paging: current page and row size are
 * fixed at 0, page size comes from getPageNo() and the next cursor from getNt().
 */
package cn.com.jalmevan.relation.model.group;

import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.model.BaseListJavaBean;
import cn.com.jalmevan.model.DataListener;

public class MsgDialogBean3 extends BaseListJavaBean<MsgDialogBean> implements DataListener<MsgDialogBean> {

    @Override
    public int getCurrentpage() {
        return 0;
    }

    @Override
    public int getRowSize() {
        return 0;
    }

    @Override
    public int getCurrentPageSize() {
        return getPageNo();
    }

    @Override
    public String getNextNt() {
        return getNt();
    }
}
