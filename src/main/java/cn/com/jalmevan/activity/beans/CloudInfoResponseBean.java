/*
 * Wraps one user record returned under the data key: a numeric uid, a real name, a masked phone
 * number, a school id, a greeting text, a playname id and the sender's name. Jackson maps the
 * snake_case JSON keys straight onto these same-named properties and ignores unknown keys.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CloudInfoResponseBean extends BaseBean implements Serializable{

private static final long serialVersionUID = 3991437085847968429L;
	
	private CloudInfoBean data;

	public CloudInfoBean getData() {
		return data;
	}

	public void setData(CloudInfoBean data) {
		this.data = data;
	}

	/**
	 * Static nested so Jackson can build it without an enclosing response object.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class CloudInfoBean implements Serializable {
		
		private static final long serialVersionUID = 1L;

		/**
		 * uid is primitive, so a reply without it leaves 0 rather than null, while the string
		 * fields stay null when absent.
		 */
		private int uid;
		private String truename;
		private String mp_mask;//掩码手机号

		private String school_id;
		private String enounce;//祝福语
		private String playname_id;
		private String sender_name;//送祝福人名字

		public int getUid() {
			return uid;
		}
		public void setUid(int uid) {
			this.uid = uid;
		}
		public String getTruename() {
			return truename;
		}
		public void setTruename(String truename) {
			this.truename = truename;
		}
		public String getMp_mask() {
			return mp_mask;
		}
		public void setMp_mask(String mp_mask) {
			this.mp_mask = mp_mask;
		}
		public String getSchool_id() {
			return school_id;
		}
		public void setSchool_id(String school_id) {
			this.school_id = school_id;
		}
		public String getEnounce() {
			return enounce;
		}
		public void setEnounce(String enounce) {
			this.enounce = enounce;
		}
		public String getPlayname_id() {
			return playname_id;
		}
		public void setPlayname_id(String playname_id) {
			this.playname_id = playname_id;
		}
		public String getSender_name() {
			return sender_name;
		}
		public void setSender_name(String sender_name) {
			this.sender_name = sender_name;
		}
		
	}
}
