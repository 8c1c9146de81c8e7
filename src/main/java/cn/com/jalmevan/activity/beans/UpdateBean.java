/*
 * Plain serializable holder for an update url and hint text, set either through the two-argument
 * constructor or the setters.
 */
package cn.com.jalmevan.activity.beans;

import java.io.Serializable;

public class UpdateBean implements Serializable{
	
	private String url;
	private String hint;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getUrl() {
		return url;
	}

	public String getHint() {
		return hint;
	}

	public UpdateBean(String url,String hint){
		this.url=url;
		this.hint=hint;
	}
	public UpdateBean(){
		
	}
	
}
