/*
 * Carries a server reply whose data key holds a list of ConvertRecordBean entries; unknown JSON
 * keys are ignored, and data stays null if the key is missing.
 */
package cn.com.jalmevan.activity.beans;

import cn.com.jalmevan.activity.pointmarket.ConvertRecordBean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ConvertRecordListBean extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<ConvertRecordBean> data;
	
	public List<ConvertRecordBean> getData() {
		return data;
	}
	
	public void setData(List<ConvertRecordBean> data) {
		this.data = data;
	}
	
}
