package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GnomesBuildInfoResponseBean extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;

	private GnomesBuildInfoBean data;

	public GnomesBuildInfoBean getData() {
		return data;
	}

	public void setData(GnomesBuildInfoBean data) {
		this.data = data;
	}

	/**
	 * An inner (non-static) class, so each instance belongs to an enclosing response; it holds
	 * only the numeric build id, which is 0 when absent.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public class GnomesBuildInfoBean implements Serializable {
		private static final long serialVersionUID = 1L;

		public int getBuild_id() {
			return build_id;
		}

		public void setBuild_id(int build_id) {
			this.build_id = build_id;
		}

		private int build_id;
	}
}
