/*
 * Callback for database loads of cart models: the stored Class records the model type, the is*
 * methods test it against one of four classes, and onLoad receives the loaded list.
 */
package cn.com.jalmevan.dao;

import java.util.List;

/**
 * 数据库加载监听事件
 */
public abstract class OnDbLoadListener<T extends IShopCartModle> {
	private final Class<T> clazz;

	public OnDbLoadListener(Class<T> clazz) {
		this.clazz = clazz;
	}

	public Class<T> getClazz() {
		return clazz;
	}

	protected void onStart() {
	}

	public abstract void onLoad(List<T> data);

	public boolean isMoomBox() {
		// equals is an exact class match, so a subclass does not count.
		if (clazz.equals(MoonBoxGoodsBean.class)) {
			return true;
		}
		return false;
	}

	public boolean isGoodsBean() {
		if (clazz.equals(GoodsBean.class)) {
			return true;
		}
		return false;
	}

	public boolean isBrandBean() {
		if (clazz.equals(BrandGoodsBean.class)) {
			return true;
		}
		return false;
	}
	public boolean isBreakfastBean() {
		if (clazz.equals(GoodsBriefInfoBean.class)) {
			return true;
		}
		return false;
	}
}
