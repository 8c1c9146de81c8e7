/*
 * Has the same structure as TBoxCarListBean: a response whose data is a list of TBoxGoodsBean
 * items.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TBoxGoodsListBean extends BaseBean implements Serializable {
	/**
	 * Shares its serialVersionUID with TBoxCarListBean. Java checks the value per class, so the
	 * shared number ties the two classes together in no way.
	 */
	private static final long serialVersionUID = -7311555172889686053L;

	/**
	 * 美食/外卖/便利店商品列表
	 */
	private List<TBoxGoodsBean> data;
	public List<TBoxGoodsBean> getData() {
		return data;
	}
	public void setData(List<TBoxGoodsBean> data) {
		this.data = data;
	}
}
