/*
 * Wraps an account record returned under the data key: the account string, an integer account
 * type, the holder's real name and a certificate number, each passed in and out unchanged by plain
 * accessors.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DrawAccountResponseBean extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private DrawAccountBean data;
	public DrawAccountBean getData() {
		return data;
	}
	public void setData(DrawAccountBean data) {
		this.data = data;
	}
	/**
	 * Static nested so Jackson can build it without an enclosing response; unknown keys are
	 * skipped here as well.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class DrawAccountBean implements Serializable{
		private static final long serialVersionUID = 1L;
		private String account;
		/**
		 * Primitive, so it reads 0 when the reply omits it.
		 */
		private int account_type;
		private String truename;
		private String cert_no;
		
		public String getAccount() {
			return account;
		}
		public void setAccount(String account) {
			this.account = account;
		}
		public int getAccount_type() {
			return account_type;
		}
		public void setAccount_type(int account_type) {
			this.account_type = account_type;
		}
		public String getTruename() {
			return truename;
		}
		public void setTruename(String truename) {
			this.truename = truename;
		}
		public String getCert_no() {
			return cert_no;
		}
		public void setCert_no(String cert_no) {
			this.cert_no = cert_no;
		}
	}
}
