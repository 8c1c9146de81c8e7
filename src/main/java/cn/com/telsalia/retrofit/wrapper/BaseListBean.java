/*
 * Exposes the paging fields of a BaseListJavaBean through the DataListener methods, renaming the
 * page number and next marker and deriving the size of the current page.
 */
package cn.com.telsalia.retrofit.wrapper;

import cn.com.telsalia.model.BaseListJavaBean;
import cn.com.telsalia.model.DataListener;

import java.util.List;

/**
 * @Description: 新版本的网络请求返回
 */
public class BaseListBean<T> extends BaseListJavaBean<T> implements DataListener<T> {

    @Override
    public List<T> getList() {
        return super.getList();
    }

    @Override
    public int getTotal() {
        return super.getTotal();
    }

    @Override
    public int getCurrentpage() {
        return super.getPageNo();
    }

    @Override
    public int getCurrentPageSize() {
        // Counts the items actually returned, so a list of 8 gives 8; a null list gives 0 instead
        // of failing.
        return getList() == null ? 0 : getList().size();
    }

    @Override
    public String getNextNt() {
        return super.getNt();
    }

    @Override
    public int getRowSize() {
        return 1;
    }
}
