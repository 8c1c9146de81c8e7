/*
 * Base for search screens whose results show in a vertical RecyclerView; subclasses supply the
 * adapter and extra list setup, and a key passed in through the arguments is searched as soon as
 * the view is built.
 */
package cn.com.jalmevan.relation;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;

public abstract class BaseSearchListFragment extends
		BaseSearchUIFragment {

	protected RecyclerView mLv;


	@Override
	protected int getSuccessLayoutId() {
		return R.layout.base_fragment_search_list;
	}

	protected abstract RecyclerView.Adapter getAdapter();

	protected abstract void initSearchView(RecyclerView lv);

	@Override
	protected void initSuccessView(Bundle savedInstanceState) {
		// getAdapter is called once here, so the subclass must have its adapter ready before the
		// success view is created.
		mLv = (RecyclerView) findViewById(R.id.lvSearch);
		mLv.setAdapter(getAdapter());
		mLv.setLayoutManager(new LinearLayoutManager(mActivity));
		initSearchView(mLv);
		if (!TextUtils.isEmpty(mSearchKey)) {
			search(mSearchKey);

		}
	}




	@Override
	protected boolean firstShowLoding() {
		return false;
	}


}
