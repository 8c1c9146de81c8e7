/*
 * PHP-style list of ReceiveOrderBean whose getList sorts the items by ascending shop id each time
 * it is called, and returns null unchanged.
 */
package cn.com.jalmevan.server.bean;

import cn.com.jalmevan.model.BasePhpListData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReceiveOrderMutiDataList extends BasePhpListData<ReceiveOrderBean> {

    @Override
    public List<ReceiveOrderBean> getList() {
        List<ReceiveOrderBean> list = super.getList();
        if (list != null) {
            Collections.sort(list, new Comparator<ReceiveOrderBean>() {
                @Override
                public int compare(ReceiveOrderBean o1, ReceiveOrderBean o2) {
                    // Subtraction gives the order: shop ids 3 and 7 give -4, so shop 3 comes
                    // first.
                    return o1.getShopId() - o2.getShopId();
                }
            });
        }
        return list;
    }
}
