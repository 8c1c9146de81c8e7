/*
 * Decodes a response whose data is a list of KeyWordsBean entries, each holding one keyword
 * string.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchHotBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private List<KeyWordsBean> data;	
	public List<KeyWordsBean> getData() {
		return data;
	}
	public void setData(List<KeyWordsBean> data) {
		this.data = data;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class KeyWordsBean implements Serializable {
		private static final long serialVersionUID = 1L;
		@Id
		private String keywords;
		
		public String getKeywords() {
			return keywords;
		}
		public void setKeywords(String keywords) {
			this.keywords = keywords;
		}
	}
}
