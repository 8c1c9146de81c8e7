/*
 * Decodes a response whose data is a list of KVBean entries, each describing one promoted item
 * with an image, a caption, link fields and display settings. Identifiers and links are kept as
 * the Strings the server sends, and unknown keys are dropped at both levels. The wrapper's
 * toString prints the list, which calls KVBean.toString for each entry.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PubliciseListBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<KVBean> data;

	public List<KVBean> getData() {
		return data;
	}

	public void setData(List<KVBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// String concatenation turns a null list into the text null instead of throwing.
		return "PubliciseListBean [data=" + data + "]";
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class KVBean implements Serializable {
		private static final long serialVersionUID = 1L;
		private String about_goods_id;
		private String ad_url;
		private String ad_id;
		private String title_image_path;
		private String caption;
		private String url_target;
		/**
		 * Every identifier here is a String, so comparisons against these IDs must use equals
		 * rather than numeric checks.
		 */
		private String school_id;
		/** 0-不显示 1-显示 */
		private int close_btn_status;
		/** 秒 */
		private int show_time;
		 
		public String getAbout_goods_id() {
			return about_goods_id;
		}

		public void setAbout_goods_id(String about_goods_id) {
			this.about_goods_id = about_goods_id;
		}

		public String getAd_url() {
			return ad_url;
		}

		public void setAd_url(String ad_url) {
			this.ad_url = ad_url;
		}

		public String getAd_id() {
			return ad_id;
		}

		public void setAd_id(String ad_id) {
			this.ad_id = ad_id;
		}

		public String getTitle_image_path() {
			return title_image_path;
		}

		public void setTitle_image_path(String title_image_path) {
			this.title_image_path = title_image_path;
		}

		public String getCaption() {
			return caption;
		}

		public void setCaption(String caption) {
			this.caption = caption;
		}

		public String getUrl_target() {
			return url_target;
		}

		public void setUrl_target(String url_target) {
			this.url_target = url_target;
		}

		public String getSchool_id() {
			return school_id;
		}

		public void setSchool_id(String school_id) {
			this.school_id = school_id;
		}
 
 
		/**
		 * show_time and close_btn_status are primitives, so an omitted key leaves 0. The existing
		 * close_btn_status comment reads 0 as the hidden state.
		 */
		public int getShow_time() {
			return show_time;
		}

		public void setShow_time(int show_time) {
			this.show_time = show_time;
		}

		public int getClose_btn_status() {
			return close_btn_status;
		}

		public void setClose_btn_status(int close_btn_status) {
			this.close_btn_status = close_btn_status;
		}

		/**
		 * Lists only the seven String fields; close_btn_status and show_time do not appear in this
		 * text.
		 */
		@Override
		public String toString() {
			return "KVBean [about_goods_id=" + about_goods_id + ", ad_url="
					+ ad_url + ", ad_id=" + ad_id + ", title_image_path="
					+ title_image_path + ", caption=" + caption
					+ ", url_target=" + url_target + ", school_id=" + school_id
					+ "]";
		}

		 

	}
}
