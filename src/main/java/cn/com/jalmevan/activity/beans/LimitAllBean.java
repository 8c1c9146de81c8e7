/*
 * Holds one purchase-limit setting that Jackson reads from JSON. Unknown keys are skipped, and any
 * field whose key is absent keeps its default.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 限购总信息
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class LimitAllBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Starts at 0, so a response without the key reads as 0. Jackson names the property from
	 * getIs_open by dropping get and lowercasing the leading I, which gives is_open.
	 */
	private int is_open = 0; // 是否开启限购
	private int limit_num ; // 限购限制数量
	private String limit_warning; // 限购警告提示

	public int getIs_open() {
		return is_open;
	}
	public void setIs_open(int is_open) {
		this.is_open = is_open;
	}
	
	public int getLimit_num() {
		return limit_num;
	}
	public void setLimit_num(int limit_num) {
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
