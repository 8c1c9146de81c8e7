/*
 * Decodes a response whose data is a list of SRBean entries, each pairing a building name with its
 * id.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SrListBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 送达区域列表
	 */
	private List<SRBean> data;
	public List<SRBean> getData() {
		return data;
	}
	public void setData(List<SRBean> data) {
		this.data = data;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class SRBean implements Serializable {
		private static final long serialVersionUID = 1L;
		private String build_name;//送达到的学校楼宇名字
		/**
		 * build_id is a String here while PoolAddressBean keeps build_id as an int, so matching
		 * the two needs a conversion.
		 */
		private String build_id;
		public String getBuild_name() {
			return build_name;
		}
		public void setBuild_name(String build_name) {
			this.build_name = build_name;
		}
		public String getBuild_id() {
			return build_id;
		}
		public void setBuild_id(String build_id) {
			this.build_id = build_id;
		}		
	}
}
