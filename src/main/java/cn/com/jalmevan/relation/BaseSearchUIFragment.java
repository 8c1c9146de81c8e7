/*
 * Base for fragments with a search box in the top banner: the key comes from the "KEY_SEARCH_KEY"
 * argument in onCreate, initToolBar installs a CstSearchView, focuses it and opens the keyboard,
 * and the listener routes clear, search and cancel events to onClearClick, the subclass's search
 * and finishFragment.
 */
package cn.com.jalmevan.relation;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.alybuy.widget.CstSearchView;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.utils.SoftInputUtils;

public abstract class BaseSearchUIFragment extends BaseLodingFragment {
	protected CstSearchView mSearchView;

	protected String  mSearchKey;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle != null) {
			mSearchKey = bundle.getString("KEY_SEARCH_KEY");
		}

	}

	@Override
	public void initToolBar() {
		// mSearchView is only created when topBanner exists; without it the rest of this method
		// is skipped.
		if(topBanner != null) {
			mSearchView = new CstSearchView(getActivity());
			topBanner.setCustomedTopBanner(mSearchView);
			mSearchView.setISearchListener(getSearchViewListener());
			mSearchView.setHint(getSearchViewHint());
		}
		if(topBanner == null) {
			return;
		}
		//自动聚焦搜索框
		mSearchView.getEditText().requestFocus();
		SoftInputUtils.openSoftInput(mActivity);

		if(!TextUtils.isEmpty(mSearchKey)){
			mSearchView.setText(mSearchKey);

		}
	}

	private CstSearchView.ISearchListener getSearchViewListener(){
		return new CstSearchView.ISearchListener() {
			@Override
			public void onClear() {
				onClearClick();
			}

			@Override
			public void onSearch(String key) {
				// Empty keys are ignored without touching mSearchKey; a non-empty key is stored in
				// mSearchKey before search runs.
				SoftInputUtils.closedSoftInput(mActivity);
				if(!TextUtils.isEmpty(key)){
					mSearchKey = key;
					search(key);
				}
			}

			@Override
			public void onCancle() {
				SoftInputUtils.closedSoftInput(mActivity);
				finishFragment();
			}
		};
	}

	/**
	 * Default clear action only calls showSuccessView; subclasses can override it to reset their
	 * results.
	 */
	protected void onClearClick(){
		showSuccessView();
	}

	protected abstract String getSearchViewHint();

	protected abstract void search(String key);


}
