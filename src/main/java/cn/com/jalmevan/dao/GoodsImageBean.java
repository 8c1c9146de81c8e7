/*
 * Wraps one image URL as an ISlideModel; only getImgUrl carries data, while the ad id is 0 and
 * every other member returns null.
 */
package cn.com.jalmevan.dao;

import cn.com.jalmevan.widget.autoslideview.ISlideModel;

import java.util.List;

/**
 * 商品图片扩展类
 */
public class GoodsImageBean implements ISlideModel {
	private String url;
	public GoodsImageBean(String url){
		super();
		this.url=url;
	}
	@Override
	public String getImgUrl() {
		return url;
	}

	@Override
	public int getAdId() {
		return 0;
	}

	@Override
	public String getBackImgUrl() {
		return null;
	}

	@Override
	public List<String> getExtraImgUrls() {
		return null;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getType() {
		return null;
	}

}
