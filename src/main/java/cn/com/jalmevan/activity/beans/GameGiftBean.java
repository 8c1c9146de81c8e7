/*
 * Holds one gift entry: a numeric id plus a name, content, limit time and stock, all kept as
 * strings, so stock and time are neither parsed nor checked here. With Jackson, JSON keys must
 * match these camelCase property names, and any others are dropped.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GameGiftBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private int giftId;
	private String giftName;
	private String giftContent;
	private String limitTime;
	private String stock;

	public int getGiftId() {
		return giftId;
	}

	public void setGiftId(int giftId) {
		this.giftId = giftId;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getGiftContent() {
		return giftContent;
	}

	public void setGiftContent(String giftContent) {
		this.giftContent = giftContent;
	}

	public String getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

}
