/*
 * Searches cities by name or pinyin and shows the matches in an adapter supplied by whoever opens
 * the page, so that caller handles row clicks. Each search stores its key, which lets a reload
 * repeat the last query.
 */
package cn.com.jalmevan.ayc.newVersion.student.selectCity;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityResultBean;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.relation.BaseSearchListFragment;

import java.util.List;

public class AycSelectCitySearchFragment extends BaseSearchListFragment implements AycSelectCitySearchContract
        .IView {
    private AycSelectCitySearchContract.IPresenter mSearchP;
    private CommonAdapter mAdapter;

    /**
     * Must be called before the page builds its list, because getAdapter returns this field.
     */
    public void setAdapter(CommonAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected void initSearchView(RecyclerView lv) {
        mSearchP = new AycSelectCitySearchPresenter(this, requestTag);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void search(String str) {
        // Keeping the key lets onReloadData repeat this query.
        mSearchKey = str;
        mSearchP.searchCity(str);
    }


    @Override
    protected String getPageName() {
        return "俺有才-选择城市的搜索";
    }


    @Override
    protected String getSearchViewHint() {
        return "城市名/拼音";
    }

    @Override
    public void onReloadData() {
        search(mSearchKey);
    }

    @Override
    public void showSearchCityList(List<CityResultBean> cityList) {
        mAdapter.setDatas(cityList);
    }
}
