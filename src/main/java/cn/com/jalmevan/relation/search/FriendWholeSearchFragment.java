/*
 * Shows app-wide user search results as rows with avatar, real name with the search key
 * highlighted, and a second line, and opens a user's page on tap. Each key goes to
 * FriendWholeSearchPresenter, which calls back showResultList. When the key is an 11-digit mobile
 * number, every row's second line shows that number and the footer is removed; otherwise a fixed
 * footer layout is set below the list.
 */
package cn.com.jalmevan.relation.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.DividerItemDecoration;
import cn.com.jalmevan.base.adapter.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.relation.BaseSearchListFragment;
import cn.com.jalmevan.relation.model.search.SearchBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.zxt.ZxtUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FriendWholeSearchFragment extends BaseSearchListFragment implements FriendWholeSearchContract.IView {

    private FriendWholeSearchContract.IPresenter mPresenter;
    private CommonAdapter<SearchBean> mAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderFooterAdapter;

    @Override
    protected void initSearchView(RecyclerView lv) {
        lv.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        // The presenter is created here with the base class's requestTag, so search() depends on
        // this having run first.
        mPresenter = new FriendWholeSearchPresenter(this, requestTag);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter starts with no data; showResultList fills it.
        mAdapter = new CommonAdapter<SearchBean>(mActivity, R.layout.friend_popup_qrcode_user_header, null) {
            @Override
            public void convert(ViewHolder holder, final SearchBean bean) {
                LoadImgUtils.loadAvatar((ImageView) holder.getView(R.id.civViewUserHead),
                        bean.getAvatar(), bean.getUserId());
                holder.setText(R.id.tvViewUserName, ZxtUtils.getFriendColorSpannableString(bean.getRealName(), mSearchKey));
                holder.setText(R.id.tvViewSchoolName, bean.getEntityName());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows without a user id do not navigate.
                        if (!TextUtils.isEmpty(bean.getUserId())) {
                            JumpUtils.toOtherUserCenterActivity111(mActivity, bean.getUserId());
                        }
                    }
                });
            }
        };
        // Wraps the row adapter so a footer can be set or cleared; the header binding does
        // nothing.
        mHeaderFooterAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {

            }
        };
        return mHeaderFooterAdapter;
    }

    @Override
    protected void search(String searchKey) {
        mPresenter.searchWholeUser(searchKey);
    }

    @Override
    protected String getSearchViewHint() {
        return null;
    }

    @Override
    public void onReloadData() {
        // Reload repeats the search with the last key.
        search(mSearchKey);
    }

    @Override
    public void showResultList(List<SearchBean> searchBeanList) {


        // 11位手机号
        String regex11 = "^(17[0-9]|13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9])\\d{8}$";
        Pattern p = Pattern.compile(regex11);
        // Example: key "13912345678" matches (prefix 139, then 8 digits), so every bean's entity
        // name becomes that number; "12345678901" does not match, because its prefix 12 is not
        // listed.
        Matcher m = p.matcher(mSearchKey);
        if (m.matches()) {
            for (SearchBean bean : searchBeanList) {
                bean.setEntityName(mSearchKey);
            }
            mHeaderFooterAdapter.clearFooterView();
        } else {
            mHeaderFooterAdapter.setFooterView(mInflater.inflate(R.layout.friend_item_search_type_3, null));
        }
        mAdapter.setDatas(searchBeanList);
        // The wrapper is notified, not mAdapter, so the footer position updates together with the
        // rows.
        mHeaderFooterAdapter.notifyDataSetChanged();
    }


    @Override
    protected String getPageName() {
        return "\u670b\u53cb-\u3010\u5168\u5c40\u641c\u7d22\u3011-\u6b64\u5904\u7684\u641c\u7d22\u4e3a\u5168\u5c40\u7684\u641c\u7d22\uff0c\u7cbe\u786e\u641c\u7d22\u7528\u6237\u7684\u6635\u79f0/\u624b\u673a\u53f7\u7801";
    }

    @Override
    protected Fragment getNoDataFragment() {
        return new NoDataFragment();
    }

    /**
     * No-data page without a toolbar; it uses its own layout and does no extra view setup.
     */
    public static class NoDataFragment extends cn.com.jalmevan.base.NoDataFragment{

        @Override
        protected boolean needToolBar() {
            return false;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.friend_fragment_whole_search_nodata;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {

        }
    }
}
