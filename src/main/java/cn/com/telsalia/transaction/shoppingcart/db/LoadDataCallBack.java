/*
 * Reports a cart load: the matching list, or that nothing matched.
 */
package cn.com.telsalia.transaction.shoppingcart.db;

import java.util.List;

public interface LoadDataCallBack<T> {

    void onDataLoaded(List<T> data);

    void onDataEmpty();


}
