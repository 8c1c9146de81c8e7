/*
 * Adapts a paged list of MsgDialogInfoBean items to DataListener: the current page size reports
 * getPageNo(), getNextNt returns getNt(), and the current page and row size are both fixed at 0.
 */
package cn.com.jalmevan.relation.groups;

import cn.com.jalmevan.model.BaseListJavaBean;
import cn.com.jalmevan.model.DataListener;

public class MsgDialogBeanData extends BaseListJavaBean<MsgDialogInfoBean> implements DataListener<MsgDialogInfoBean> {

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
