/*
 * Shows a list of club types and hands the tapped one back to the caller as a Parcelable under
 * "key-bean" through finishFragmentWithResult. initSuccessView builds the RecyclerView over the
 * shared list field, wires the item click, and then starts the first fetch. onReloadData repeats
 * that same fetch. requestClubTypeList asks ClubDataSource for the types and switches between the
 * no-data, success and error views depending on what comes back.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.community.model.club.ClubTypeBean;
import cn.com.jalmevan.community.vp.club.adapter.ClubTypeRecyleAdapter;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ClubTypeSelectFragment extends BaseLodingFragment {
    /**
     * Backing list shared with the adapter; each successful reload replaces its contents with
     * the fetched types.
     */
    private List<ClubTypeBean> list = new ArrayList<>();

    private RecyclerView recyclerView;
    private ClubTypeRecyleAdapter adapter;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        setCenter("社团类型");
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.club_fragment_club_type_select_list;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.rv_club_select_type);
        // The adapter is built over the same list instance that requestClubTypeList later clears
        // and refills, and setDatas is then called with that list.
        adapter = new ClubTypeRecyleAdapter(getActivity(),list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity()
                , LinearLayoutManager.VERTICAL, 1,
                getActivity().getResources().getColor(R.color.app_bg)));

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener<ClubTypeBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ClubTypeBean clubTypeBean, int position) {
                // A null item is ignored, so the fragment stays open and returns nothing.
                if (null!=clubTypeBean){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key-bean",clubTypeBean);
                    finishFragmentWithResult(bundle);
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ClubTypeBean clubTypeBean, int position) {
                return false;
            }
        });

        requestClubTypeList();
    }

    @Override
    public void onReloadData() {
        requestClubTypeList();
    }

    private void requestClubTypeList(){
        ClubDataSource.getClubTypeList(new RequestListner<ClubTypeBean>(ClubTypeBean.class) {
            @Override
            public boolean onSuccess(List<ClubTypeBean> clubTypeBeanList) throws Exception {
                // A null or empty result shows the no-data view without clearing list, so rows
                // from an earlier successful load stay in the backing list.
                if (null==clubTypeBeanList||clubTypeBeanList.isEmpty()){
                    showNoDataView();
                } else {
                    // Clearing before addAll makes a reload replace the previous types instead of
                    // appending to them.
                    list.clear();
                    list.addAll(clubTypeBeanList);
                    if (!list.isEmpty()) {
                        if (adapter!=null){
                            adapter.setDatas(list);
                        }
                        showSuccessView();
                    } else {
                        showNoDataView();
                    }
                }
                // Returning the base listener's result lets its own success handling run after the
                // views have been switched.
                return super.onSuccess(clubTypeBeanList);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Only a failed result gets the toast and the error view; a successful end leaves
                // whichever view onSuccess chose.
                if (!e.isSuccess()) {
                    AlyToast.showWarningToast(e.getMessage());
                    showErrorView();
                }
            }

        });
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubTypeSelectFragment;
    }
}
