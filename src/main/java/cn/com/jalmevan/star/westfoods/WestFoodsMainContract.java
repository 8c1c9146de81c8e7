/*
 * Pairs the screen's view callbacks, which show goods, an empty state or notices, with the one
 * presenter request keyed by food category.
 */
package cn.com.jalmevan.star.westfoods;

import cn.com.jalmevan.alybuy.breakfast.bean.main.GoodsComposedBean;
import cn.com.jalmevan.rx.IBaseRxView;

import java.util.List;

public class WestFoodsMainContract {
	public interface IView extends IBaseRxView {
		void showGoodsAndCategoryList(GoodsComposedBean bean);
		void showNoGoods();
		void showNotice(List<String> list);
	}

	public interface IPresenter {
		void getGoodsInfo(int foodsCategory);
	}
}
