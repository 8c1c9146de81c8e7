/*
 * Single-field bean holding one history key string that can be read from JSON and stored through
 * xUtils DbUtils, where @Id makes historykey the table's primary key.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TboxHistoryKeyBean implements Serializable{

	private static final long serialVersionUID = 1L;

	@Id
	private String historykey;

	public String getHistorykey() {
		return historykey;
	}

	public void setHistorykey(String historykey) {
		this.historykey = historykey;
	}
}
