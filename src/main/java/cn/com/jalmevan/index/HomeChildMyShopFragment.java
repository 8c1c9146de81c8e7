/*
 * Home tab that lists goods from my shop in a two-column staggered grid. It plugs into
 * HomeChildBaseFragment through overrides that supply the adapter over the base's list, the layout
 * manager, the request parameters, the response data class and the item click handling. Loading
 * works by pull-up only, since pull-down is off. Tapping a goods item routes to the goods detail
 * page with its gdCode, then logs a click event with that gdCode and the school id.
 */
package cn.com.jalmevan.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.FRouter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeMyGoodsBean;
import cn.com.jalmevan.index.model.HomeMyGoodsListData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class HomeChildMyShopFragment extends
		HomeChildBaseFragment<HomeMyGoodsListData, HomeMyGoodsBean> {
	@Override
	public BaseRecyclerViewAdapter getAdapter() {
		return new TakeoutIndexMyShopGoodsListAdapter(mActivity, list);
	}

	@Override
	protected void initRecylerView(RecyclerView recyclerView) {
		// Base setup runs first, then equal left and right padding is added with no vertical
		// padding.
		super.initRecylerView(recyclerView);
		recyclerView.setPadding(DisplayUtils.getQToPx(R.dimen.q7), 0,
				DisplayUtils.getQToPx(R.dimen.q7), 0);
	}

	@Override
	public RecyclerView.LayoutManager getLayoutManager() {
		// Two vertical columns whose items can differ in height.
		return new StaggeredGridLayoutManager(2,
				StaggeredGridLayoutManager.VERTICAL);
	}

	@Override
	public RequestParem getRequestParem() {
		return RequestParemUtils.getFindMyShopGoods();
	}

	@Override
	public Class getDataClass() {
		return HomeMyGoodsListData.class;
	}

	@Override
	public OnRecyclerViewItemClickListener getOnItemClickListener() {
		return new OnRecyclerViewItemClickListener<HomeMyGoodsBean>() {

			@Override
			public void onClick(int position, HomeMyGoodsBean bean) {
				if (bean != null) {
					// Routes to the detail path through the given activity class name, passing
					// gdCode as the only extra.
					FRouter.getInstance().build("/myshop/goodsDetail")
							.withString("gdCode", bean.getGdCode())
							.navigation(
									mActivity,
									"cn.zalbetix.base.common.activity.CommonActivity");
					InvokeOutputUtils
							.onEvent("click_index_item_find_myshop_goods",bean.getGdCode(),Constant.schoolId);
				}
			}
		};
	}

	@Override
	public View getScrollableView() {
		// The base fragment's RecyclerView is handed to the header scroll helper.
		return recyclerView;
	}

	@Override
	public boolean isPullDown() {
		// Pull-down refresh is turned off, and only pull-up loading is enabled.
		return false;
	}

	@Override
	public boolean isPullUp() {
		return true;
	}
}
