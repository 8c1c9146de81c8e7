/*
 * Reads a PHP answer whose data is itself the list; no paging is carried, so page, total and
 * cursor are fixed values.
 */
package cn.com.jalmevan.model;

import java.util.List;

public class BasePhpListData<T> extends BaseData<List<T>> implements DataListener<T> {

	@Override
	public List<T> getList() {
		// Any flag other than 1 gives null, and the page size is then 0.
		if (getFlag() == 1) {
			return getData();
		}
		return null;
	}

	@Override
	public int getCurrentPageSize() {
		return getList() == null ? 0 : getList().size();
	}

	@Override
	public int getCurrentpage() {
		return 0;
	}

	@Override
	public String getNextNt() {
		return null;
	}

	@Override
	public int getRowSize() {
		// Each item counts as one row.
		return 1;
	}

	@Override
	public int getTotal() {
		return 0;
	}
}
