/*
 * Decodes a response whose data is a list of TBoxGoodsBean items, the same shape as
 * TBoxGoodsListBean; unknown keys are ignored.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TBoxCarListBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -7311555172889686053L;

	private List<TBoxGoodsBean> data;
	public List<TBoxGoodsBean> getData() {
		return data;
	}
	public void setData(List<TBoxGoodsBean> data) {
		this.data = data;
	}
}
