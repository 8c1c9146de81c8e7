/*
 * Decoded response whose data key is an array of PoolGoodsBean items. Unknown keys are ignored,
 * and data stays null when the key is absent.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PoolGoodsListBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<PoolGoodsBean> data;
	
	public List<PoolGoodsBean> getData() {
		return data;
	}
	public void setData(List<PoolGoodsBean> data) {
		this.data = data;
	}	
}
