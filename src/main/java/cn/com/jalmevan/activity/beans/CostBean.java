/*
 * Holds one cost line as parsed from JSON: a name, an amount kept as text rather than as a number,
 * and an integer type code.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CostBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cost_name;
	private String cost_amount;
	/**
	 * Reads 0 when the reply omits the key.
	 */
	private int cost_type;

	public String getCost_name() {
		return cost_name;
	}
	public void setCost_name(String cost_name) {
		this.cost_name = cost_name;
	}
	public String getCost_amount() {
		return cost_amount;
	}
	public void setCost_amount(String cost_amount) {
		this.cost_amount = cost_amount;
	}
	
	public int getCost_type() {
		return cost_type;
	}
	public void setCost_type(int cost_type) {
		this.cost_type = cost_type;
	}
}
