package cn.com.telsalia.model;

import java.util.List;

/**
 * data 中存储的数据格式定义接口
 *
 * @param <T> 列表元素类型
 */
public interface DataListener<T> {

	/**
	 * 获取数据列表
	 */
	public List<T> getList();

	/**
	 * 获取当前页码
	 */
	public int getCurrentpage();

	/**
	 * 获取当前页总条数
	 */
	public int getCurrentPageSize();

	/**
	 * 获取总数
	 */
	public int getTotal();

	/**
	 * 获取下页线索
	 */
	public String getNextNt();

	/**
	 * 获取总页数
	 */
	public int getRowSize();

}
