/*
 * Holds the title, text, image and link fields of one share in a serializable bean that Jackson
 * can fill from JSON. Each field has its own getter and setter. toString prints all seven fields
 * on separate lines.
 */
package cn.com.jalmevan.activity.other.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * JSON properties with no matching field are skipped instead of failing the whole deserialization,
 * so extra keys alongside these fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareDataBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String share_title;
	private String share_text;
	
	private String share_image_path;
	private String share_image_url;
	/**
	 * As a primitive this stays 0 when never set or absent from the JSON, while the String fields
	 * stay null in the same case.
	 */
	private int share_image_id;
	
	private String share_http_url;
	
	private String share_sina_imag;
	
	public String getShare_title() {
		return share_title;
	}
	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}
	public String getShare_text() {
		return share_text;
	}
	public void setShare_text(String share_text) {
		this.share_text = share_text;
	}
	public String getShare_image_path() {
		return share_image_path;
	}
	public void setShare_image_path(String share_image_path) {
		this.share_image_path = share_image_path;
	}
	public String getShare_image_url() {
		return share_image_url;
	}
	public void setShare_image_url(String share_image_url) {
		this.share_image_url = share_image_url;
	}
	public int getShare_image_id() {
		return share_image_id;
	}
	public void setShare_image_id(int share_image_id) {
		this.share_image_id = share_image_id;
	}
	public String getShare_http_url() {
		return share_http_url;
	}
	public void setShare_http_url(String share_http_url) {
		this.share_http_url = share_http_url;
	}
	
	public String getShare_sina_imag() {
		return share_sina_imag;
	}
	public void setShare_sina_imag(String share_sina_imag) {
		this.share_sina_imag = share_sina_imag;
	}
	@Override
	public String toString() {
		// Fields are joined with newline separators, and an unset String field prints as null, for
		// example share_title = null.
		String mes = "share_title = " + share_title + "\n" + " share_text=" 
					+ share_text + "\n" + " share_image_path=" + share_image_path + "\n"
					+ " share_image_url=" + share_image_url + "\n" + " share_image_id=" 
					+ share_image_id	+ "\n" + " share_http_url=" + share_http_url + "\n" + " share_sina_imag=" + share_sina_imag;
		return  mes;
	}
	
	
}
