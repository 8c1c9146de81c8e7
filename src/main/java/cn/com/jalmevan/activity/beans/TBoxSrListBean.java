/*
 * Jackson-mapped response whose data field carries TBSrBean entries, each an integer id, a name
 * and an integer work status; both types skip JSON properties they do not declare.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TBoxSrListBean extends BaseBean implements Serializable{

	private static final long serialVersionUID = 3991437085847968429L;
	private List<TBSrBean> data;

	public List<TBSrBean> getData() {
		return data;
	}

	public void setData(List<TBSrBean> data) {
		this.data = data;
	}



	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class TBSrBean implements Serializable{

		private static final long serialVersionUID = 1L;
		/**
		 * Jackson takes the keys sr_id, sr_name and work_status from the underscore getters, and
		 * the int fields read 0 when a key is missing.
		 */
		private int sr_id;
		private String sr_name;
		private int work_status;
		public int getSr_id() {
			return sr_id;
		}
		public void setSr_id(int sr_id) {
			this.sr_id = sr_id;
		}
		public String getSr_name() {
			return sr_name;
		}
		public void setSr_name(String sr_name) {
			this.sr_name = sr_name;
		}
		public int getWork_status() {
			return work_status;
		}
		public void setWork_status(int work_status) {
			this.work_status = work_status;
		}
	}

}
