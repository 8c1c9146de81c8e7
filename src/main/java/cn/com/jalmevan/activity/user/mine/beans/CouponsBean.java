/*
 * Carries one coupon record as a Jackson-mapped, Java-serializable data holder. Its eight fields
 * are all strings with plain getters and setters, and it has no checks and no defaults other than
 * null.
 */
package cn.com.jalmevan.activity.user.mine.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON properties are skipped instead of failing the whole parse, so extra server fields
 * don't break mapping.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CouponsBean implements Serializable{
	/**
	 * Fixed at 1, so Java serialization keeps accepting instances written earlier after fields are
	 * added, as long as existing field types stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Jackson derives property names from the accessors, so getCoupon_id and setCoupon_id map this
	 * field to the JSON key coupon_id.
	 */
	private String coupon_id;
	private String coupon_name;
	private String discount_type;
	private String title_image_path;
	private String image_path;
	private String explain;
	/**
	 * Kept as text rather than boolean, so whatever value the JSON carries is stored as given and
	 * callers must compare strings.
	 */
	private String is_open;
	private String cid;
	
	public CouponsBean() {
	}

	/**
	 * This constructor takes all eight fields; Jackson builds this from JSON through the no-arg
	 * constructor and the setters.
	 */
	public CouponsBean(String coupon_id, String coupon_name,
			String discount_type, String title_image_path, String image_path,
			String explain, String is_open, String cid) {
		super();
		this.coupon_id = coupon_id;
		this.coupon_name = coupon_name;
		this.discount_type = discount_type;
		this.title_image_path = title_image_path;
		this.image_path = image_path;
		this.explain = explain;
		this.is_open = is_open;
		this.cid = cid;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getCoupon_id() {
		return coupon_id;
	}
	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}
	public String getCoupon_name() {
		return coupon_name;
	}
	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}
	public String getDiscount_type() {
		return discount_type;
	}
	public void setDiscount_type(String discount_type) {
		this.discount_type = discount_type;
	}
	public String getTitle_image_path() {
		return title_image_path;
	}
	public void setTitle_image_path(String title_image_path) {
		this.title_image_path = title_image_path;
	}
	public String getImage_path() {
		return image_path;
	}
	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}
	public String getExplain() {
		return explain;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}
	public String getIs_open() {
		return is_open;
	}
	public void setIs_open(String is_open) {
		this.is_open = is_open;
	}
}
