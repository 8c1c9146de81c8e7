/*
 * Searches schools by keyword and returns the tapped school to the caller. The base search
 * fragment calls `search` with the typed key, and the key is stored so `onReloadData` can repeat
 * the same request. Results go straight into a `SchoolAdapter`. A tap finishes with the school
 * under "key-bean", the same key `NearSchoolFragment` uses.
 */
package cn.com.jalmevan.community.vp.school;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.relation.BaseSearchListFragment;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.List;

public class SerachSchoolFragment extends BaseSearchListFragment {

    SchoolAdapter adapter;

    /**
     * Holds the last searched key so a reload repeats it; it is null before any search.
     */
    private String lastKey;

    @Override
    protected RecyclerView.Adapter getAdapter() {
        adapter = new SchoolAdapter(mActivity);

        adapter.setOnItemClickListener(new OnItemClickListener<School>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, School item, int position) {
                backWithData(item);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, School item, int
                    position) {
                return false;
            }
        });

        return adapter;
    }





    @Override
    protected void search(String key) {
        lastKey=key;
        requestSchool(key);
    }

    @Override
    protected void initSearchView(RecyclerView recyclerView) {

    }

    @Override
    public void onReloadData() {
        requestSchool(lastKey);
    }


    private void requestSchool(final String searchKey) {
        // An empty or null key shows the no-data view without sending a request; this also covers
        // a reload before any search.
        if(TextUtils.isEmpty(searchKey)){
            showNoDataView();
            return;
        }
        RequestParem requestParem = RequestParemUtils.getSchoolSerach(searchKey);

        mNetInterface.doRequest(requestParem,new BaseFragment.LodingRequestListner<School>(School.class){
            @Override
            public boolean onSuccess(List<School> list) throws Exception {
                // The adapter takes the results before the base listener's own success handling
                // runs.
                adapter.setDatas(list);
                return super.onSuccess(list);
            }
        });
    }

    @Override
    protected String getPageName() {
        return "首页-搜索学校";
    }




    /**
     * Uses the same key and finish call as NearSchoolFragment, so the screen that opened the
     * school picker handles either result the same way.
     */
    private void backWithData(School school) {
        Bundle b = new Bundle();
        b.putParcelable("key-bean", school);
        finishAllWithResult(b);
    }

    @Override
    protected String getSearchViewHint() {
        return "搜索学校";
    }
}
