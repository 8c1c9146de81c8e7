/*
 * Adapts a list of ImFolderBean to the base list bean: it reports page 0 and row size 0, and maps
 * page size to getPageNo and getNextNt to getNt.
 */
package cn.com.jalmevan.im.imdialog.folder;

import cn.com.jalmevan.model.BaseListJavaBean;
import cn.com.jalmevan.model.DataListener;

public class ImFolderBeanData extends BaseListJavaBean<ImFolderBean> implements DataListener<ImFolderBean> {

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
