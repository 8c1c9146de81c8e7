/*
 * Binds BasePhpListData to Attention items; the getList override only delegates to the superclass.
 */
package cn.com.jalmevan.sell.bean;

import cn.com.jalmevan.model.BasePhpListData;

import java.util.List;

public class AttentionListData extends BasePhpListData<Attention> {
    @Override
    public List<Attention> getList() {
        return super.getList();
    }
}
