/*
 * Shows the first-level search categories in a list, next to one BrandSearchCategoryInnerFragment
 * for the selected category. Each successful load selects the first category, and tapping another
 * row moves the selection. Selection state is the cstSelectedFlag on each bean plus clkedPos, the
 * index of the current row, where -1 means none. The inner fragment is added once and then only
 * receives new category data through onlyUpdateData.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.brand.adapter.BrandSearchCategoryItemAdapter;
import cn.com.jalmevan.model.brand.BrandSearchCategoryLevelOneBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.BrandRequestParemUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandSearchCategoryFragment extends BaseLodingFragment
{
	private ListView listView;
	private List<BrandSearchCategoryLevelOneBean> categorys;
	private BaseListAdapter adapter;
	private BrandSearchCategoryInnerFragment fragment;
	/**
	 * Index into categorys of the selected row; -1 means no row is selected yet.
	 */
	private int clkedPos = -1;

	@Override
	protected int getSuccessLayoutId() {
		return R.layout.fragment_brand_search_category;
	}

	@Override
	protected void initSuccessView(Bundle savedInstanceState) {
		listView = (ListView) findViewById(R.id.lv_category);
		categorys = new ArrayList<>();
		adapter = new BrandSearchCategoryItemAdapter(getActivity(), categorys);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(onItemClickListener);
		loadCategory();
	}

	@Override
	public void onReloadData() {
		loadCategory();
	}

	@Override
	protected boolean needToolBar() {
		return false;
	}

	public void loadCategory() {
		request(BrandRequestParemUtils.getBrandSearchCategoryList("0"),//0=获取一级分类
				new BaseFragment.TagRequestListner<BrandSearchCategoryLevelOneBean>(BrandSearchCategoryLevelOneBean.class) {
					@Override
					public boolean onSuccess(List<BrandSearchCategoryLevelOneBean> categoryList) throws Exception {
						return onSuccessed(categoryList);
					}

					@Override
					public void onEnd(ResultMessage e) {
						super.onEnd(e);
						// The success view is shown only when the request succeeded, after the
						// base class has handled the end of the request.
						if (e.isSuccess()) {
							showSuccessView();
						}
					}
				});
	}

	private boolean onSuccessed(List<BrandSearchCategoryLevelOneBean> categoryList) {
		if (categoryList != null && !categoryList.isEmpty()) {
			categorys.clear();
			categorys.addAll(categoryList);
			// Reset because the old index no longer refers to the new list. With -1, the next
			// selection clears no other row's flag.
			clkedPos = -1;
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			String categoryId = "";
			if (categoryList.get(0) != null) {
				categoryId = categoryList.get(0).getCategoryId();
			}
			// Selects the first category by its id after each non-empty load, which also creates
			// or updates the inner fragment.
			onChangeFragment(categoryId);
			return true;
		}
		return false;
	}

	private void onChangeFragment(int pos) {
		// Sets the flag on the new row and clears it on the previous row. When the same row is
		// chosen again, only its flag is set. This needs clkedPos to still hold the previous
		// index, so callers update it afterwards.
		if (clkedPos != pos) {
			categorys.get(pos).cstSelectedFlag = true;
			if (clkedPos >= 0) {
				categorys.get(clkedPos).cstSelectedFlag = false;
			}
		} else {
			categorys.get(pos).cstSelectedFlag = true;
		}

		// Only the previous row and the new row are redrawn, not the whole list.
		updateSingleRow(clkedPos, listView, adapter);
		updateSingleRow(pos, listView, adapter);
		// The fragment's own arguments bundle is reused when present, and the selected bean is put
		// into it under key-content.
		Bundle bundle = getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		if (categorys.get(pos) != null) {
			bundle.putSerializable("key-content", categorys.get(pos));
		}

		setFragment(pos, bundle);
	}

	public void onChangeFragment(String categoryId) {
		if (categorys == null || categorys.size() == 0) {
			return;
		}
		if (categoryId != null) {
			for (int i = 0; i < categorys.size(); i++) {
				// Ids are matched with equals. If no category has the id, no selection changes and
				// clkedPos keeps its value.
				if (categoryId.equals(categorys.get(i).getCategoryId())) {
					onChangeFragment(i);
					// Assigned only after onChangeFragment(int), which still needs the old index
					// to clear that row's flag.
					clkedPos = i;
					return;
				}
			}
		} else {
			onChangeFragment(0);
			clkedPos = 0;
		}
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The row id serves as the index into categorys. It is range-checked, and tapping the
			// row that is already selected does nothing.
			int clk = (int) id;

			if (clk < 0 || clk >= categorys.size() || clk == clkedPos) {
				return;
			}

			onChangeFragment(clk);
			clkedPos = clk;
		}
	};

	private void setFragment(int pos, Bundle bundle) {
		// The first call adds the inner fragment with the bundle. Later calls only push the new
		// bean, so the bundle then goes unused.
		if (fragment == null) {
			fragment = (BrandSearchCategoryInnerFragment) Fragment.instantiate(getContext(),
					BrandSearchCategoryInnerFragment.class.getName(), bundle);
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			ft.add(R.id.child_base_fragment_replace, fragment).commitAllowingStateLoss();
		} else {
			fragment.onlyUpdateData(categorys.get(pos));
		}
	}

}
