/*
 * Holds one entry of the point history from the server, bound by Jackson from JSON whose keys
 * match the underscore property names such as change_value and create_time.
 */
package cn.com.jalmevan.activity.pointmarket;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Extra JSON fields are skipped instead of making readValue throw.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskDetailItemBean implements Serializable {

	/**
	 * Fixes the serialization version so it is not computed from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private int change_value;// 积分变动
	private String reason_explain;
	private int reason_type;
	private int about_id;
	/**
	 * Kept as the raw string the server sends; no date parsing happens here.
	 */
	private String create_time;
	private int overage;// 剩余的

	public int getChange_value() {
		return change_value;
	}

	public void setChange_value(int change_value) {
		this.change_value = change_value;
	}

	public String getReason_explain() {
		return reason_explain;
	}

	public void setReason_explain(String reason_explain) {
		this.reason_explain = reason_explain;
	}

	public int getReason_type() {
		return reason_type;
	}

	public void setReason_type(int reason_type) {
		this.reason_type = reason_type;
	}

	public int getAbout_id() {
		return about_id;
	}

	public void setAbout_id(int about_id) {
		this.about_id = about_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getOverage() {
		return overage;
	}

	public void setOverage(int overage) {
		this.overage = overage;
	}

}
