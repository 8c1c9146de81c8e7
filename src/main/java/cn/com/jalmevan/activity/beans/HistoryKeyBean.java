/*
 * Stores one search keyword; xUtils' @Id makes the keyword string itself the database primary key,
 * so each keyword is held only once.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HistoryKeyBean implements Serializable{
	private static final long serialVersionUID = 1L;

	@Id
	private String historykey;//主键

	public String getHistorykey() {
		return historykey;
	}

	public void setHistorykey(String historykey) {
		this.historykey = historykey;
	}
	
}
