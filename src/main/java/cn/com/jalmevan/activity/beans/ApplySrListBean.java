/*
 * Holds a server reply whose data field is a list of build entries, each with an id, a name and
 * two integer status codes. Jackson fills it through the setters and skips any JSON keys with no
 * matching property. Both classes are Serializable, so a parsed list can be written with Java
 * serialization.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplySrListBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<ApplySrBean> data;

	public List<ApplySrBean> getData() {
		return data;
	}

	public void setData(List<ApplySrBean> data) {
		this.data = data;
	}

	/**
	 * Static nested so Jackson can create entries without an outer instance; its int fields read 0
	 * when a key is absent.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class ApplySrBean implements Serializable {
		private static final long serialVersionUID = 1L;
		private int build_id;
		private String build_name;
		private int open_status;
		private int work_status;

		public int getBuild_id() {
			return build_id;
		}

		public void setBuild_id(int build_id) {
			this.build_id = build_id;
		}

		public String getBuild_name() {
			return build_name;
		}

		public void setBuild_name(String build_name) {
			this.build_name = build_name;
		}

		public int getOpen_status() {
			return open_status;
		}

		public void setOpen_status(int open_status) {
			this.open_status = open_status;
		}

		public int getWork_status() {
			return work_status;
		}

		public void setWork_status(int work_status) {
			this.work_status = work_status;
		}
	}
}
