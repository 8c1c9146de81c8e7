/*
 * One page of list results: page number, page size, total, row size, items and getNextNt.
 */
package cn.com.jalmevan.model;

import java.util.List;

public interface DataListener<T> {
	int getCurrentpage();
	int getCurrentPageSize();
	int getTotal() ;
	int getRowSize();
	List<T> getList();
	String getNextNt();
}
