/*
 * Wraps a response whose data is an object holding an addresses array, so callers reach the list
 * through getData().getAddresses(). Either step can be null when the server leaves that key out.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PoolChoiceAddressListBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private PoolChoiceAddressBean data;
	
	public PoolChoiceAddressBean getData() {
		return data;
	}
	public void setData(PoolChoiceAddressBean data) {
		this.data = data;
	}
	
	/**
	 * Mirrors the inner JSON object found under data, whose only bound key is addresses.
	 */
	public static class PoolChoiceAddressBean implements Serializable {
		private static final long serialVersionUID = 1L;
		
		private List<PoolAddressBean> addresses;

		public List<PoolAddressBean> getAddresses() {
			return addresses;
		}
		public void setAddresses(List<PoolAddressBean> addresses) {
			this.addresses = addresses;
		}		
	}
}
