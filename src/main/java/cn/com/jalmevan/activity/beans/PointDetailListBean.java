/*
 * Holds one decoded response whose data key is a list of TaskDetailItemBean entries, and Jackson
 * skips any keys it does not recognise.
 */
package cn.com.jalmevan.activity.beans;

import cn.com.jalmevan.activity.pointmarket.TaskDetailItemBean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PointDetailListBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null when the response has no data key, because Jackson calls the setter only for keys
	 * that are present.
	 */
	private List<TaskDetailItemBean> data;
	
	public List<TaskDetailItemBean> getData() {
		return data;
	}
	public void setData(List<TaskDetailItemBean> data) {
		this.data = data;
	}
}
