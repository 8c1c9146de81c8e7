/*
 * Jackson wrapper whose only mapped property is data, read into an ArrayList of TboxOrderBean
 * entries; unlike the BaseBean-derived response beans it carries no inherited fields.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TboxOrderListBean implements Serializable{

	private static final long serialVersionUID = 1L;

	private ArrayList<TboxOrderBean> data;

	public ArrayList<TboxOrderBean> getData() {
		return data;
	}

	public void setData(ArrayList<TboxOrderBean> data) {
		this.data = data;
	}

}
