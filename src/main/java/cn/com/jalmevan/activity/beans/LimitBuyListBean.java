/*
 * Maps a JSON object whose data array holds per-goods limit records. Jackson fills data with one
 * LimitBuyBean per array element and skips unknown keys at both levels.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class LimitBuyListBean extends BaseBean implements Serializable{
	
    private static final long serialVersionUID = 1L;
	/**
	 * Stays null when the response has no data key, so check it before iterating.
	 */
	private List<LimitBuyBean> data;
	
	public List<LimitBuyBean> getData() {
		return data;
	}

	public void setData(List<LimitBuyBean> data) {
		this.data = data;
	}

	@JsonIgnoreProperties(ignoreUnknown=true)
	public static class LimitBuyBean implements Serializable{
        private static final long serialVersionUID = 1L;
		private String goods_id; // 商品id 
		private String limit_type; // 限购类型
		/**
		 * Kept as text, unlike the int limit_num in LimitAllBean, so callers must parse it before
		 * comparing counts.
		 */
		private String limit_num; // 限购限制数
		private String limit_warning; // 限购提示警告
		
		public String getGoods_id() {
			return goods_id;
		}
		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}
		public String getLimit_type() {
			return limit_type;
		}
		public void setLimit_type(String limit_type) {
			this.limit_type = limit_type;
		}
		public String getLimit_num() {
			return limit_num;
		}
		public void setLimit_num(String limit_num) {
			this.limit_num = limit_num;
		}
		/**获取限购警告提示**/
		public String getLimit_warning() {
			return limit_warning;
		}
		public void setLimit_warning(String limit_warning) {
			this.limit_warning = limit_warning;
		}
	}

}
