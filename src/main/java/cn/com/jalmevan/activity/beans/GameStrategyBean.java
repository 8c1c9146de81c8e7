/*
 * Holds one strategy entry for display: an integer image source, a name, a count and a date kept
 * as strings, a numeric id and a uri name. Jackson binds JSON keys to the property names taken
 * from the accessors and ignores any others.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GameStrategyBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int imageSource;
	private String strategyName;
	private String strategyCount;
	/**
	 * The property name comes from getStratrgyDate, so only a JSON key spelled stratrgyDate fills
	 * it.
	 */
	private String stratrgyDate;
	private int strategyId;
	private String uriName;

	public String getStratrgyDate() {
		return stratrgyDate;
	}

	public void setStratrgyDate(String stratrgyDate) {
		this.stratrgyDate = stratrgyDate;
	}

	public int getStrategyId() {
		return strategyId;
	}

	public void setStrategyId(int strategyId) {
		this.strategyId = strategyId;
	}

	public int getImageSource() {
		return imageSource;
	}

	public void setImageSource(int imageSource) {
		this.imageSource = imageSource;
	}

	public String getStrategyName() {
		return strategyName;
	}

	public void setStrategyName(String strategyName) {
		this.strategyName = strategyName;
	}

	public String getStrategyCount() {
		return strategyCount;
	}

	public void setStrategyCount(String strategyCount) {
		this.strategyCount = strategyCount;
	}

	public String getUriName() {
		return uriName;
	}

	public void setUriName(String uriName) {
		this.uriName = uriName;
	}

}
