/*
 * Jackson model for the goods-list response: the outer data field holds an inner object whose own
 * data field is the list of PointGoodsBean items on the current page, plus an items_total count.
 * Unknown JSON fields are skipped at both levels.
 */
package cn.com.jalmevan.activity.pointmarket;

import cn.com.jalmevan.activity.beans.BaseBean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PointGoodsListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private PointGoodsDataBean data;

	public  PointGoodsDataBean getData() {
		return data;
	}

	public void setData(PointGoodsDataBean data) {
		this.data = data;
	}


	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class PointGoodsDataBean implements Serializable {

		private static final long serialVersionUID = 1L;
		private List<PointGoodsBean> data;
		/**
		 * A missing items_total field leaves this at 0.
		 */
		private int items_total;
		public List<PointGoodsBean> getData() {
			return data;
		}

		public void setData(List<PointGoodsBean> data) {
			this.data = data;
		}

		public int getItems_total() {
			return items_total;
		}

		public void setItems_total(int items_total) {
			this.items_total = items_total;
		}


	}

}
