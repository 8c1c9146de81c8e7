/*
 * Receives results of RealmUtils.queryEvent: either a non-empty list or onDataEmpty.
 */
package cn.zalbetix.base.middle.umeng;

import java.util.List;

public interface LoadDataCallBack<T> {

	void onDataLoaded(List<T> list);

	void onDataEmpty();

}
