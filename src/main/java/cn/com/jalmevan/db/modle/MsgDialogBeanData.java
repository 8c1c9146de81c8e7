/*
 * Paged list of MsgDialogBean answering the DataListener calls: page size returns getPageNo, the
 * next token returns getNt, and current page and row size always return 0.
 */
package cn.com.jalmevan.db.modle;

import cn.com.jalmevan.model.BaseListJavaBean;
import cn.com.jalmevan.model.DataListener;

public class MsgDialogBeanData extends BaseListJavaBean<MsgDialogBean> implements DataListener<MsgDialogBean> {
    @Override
    public int getCurrentPageSize() {
        return getPageNo();
    }

    @Override
    public String getNextNt() {
        return getNt();
    }

    @Override
    public int getCurrentpage() {
        return 0;
    }

    @Override
    public int getRowSize() {
        return 0;
    }
}
