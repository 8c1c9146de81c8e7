/*
 * Shows a selectable list of schools. Once the success layout is built, it requests the school
 * list from ClubDataSource, fills the shared list and adapter, and switches between the success,
 * empty and error views based on the response. Tapping a row hands the chosen OptionsBean back to
 * the caller as a Parcelable under "key-bean" and closes the fragment. The same request runs on
 * first display and whenever the base class calls onReloadData.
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
import cn.com.jalmevan.community.vp.club.adapter.ClubSchoolSelectAdapter;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.usercenter.setting.school.list.UcSchoolListPresenter;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ClubSchoolSelectFragment extends BaseLodingFragment {
    /**
     * Backing list shared with the adapter; each successful response is appended to it with addAll
     * rather than replacing its contents.
     */
    private List<OptionsBean> list = new ArrayList<>();
    private ClubSchoolSelectAdapter adapter;
    private UcSchoolListPresenter presenter;
    private RecyclerView recyclerView;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("我的学校");
        // The back arrow goes through the hosting activity's back handling instead of finishing
        // this fragment directly.
        topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.club_fragment_school_select_list;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.rv_club_select_school);
        // The adapter receives the same list instance that onSuccess later appends to and passes
        // back through setDatas.
        adapter = new ClubSchoolSelectAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), 1, 1, getActivity().getResources().getColor(R.color.app_bg)));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener<OptionsBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, OptionsBean optionsBean, int position) {
                // A row whose bean is null is ignored, so the fragment stays open and no result
                // bundle is delivered.
                if (optionsBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key-bean", optionsBean);
                    finishFragmentWithResult(bundle);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, OptionsBean optionsBean, int position) {
                return false;
            }
        });
        // The first load starts only after the adapter is attached, so onSuccess can push the data
        // into it.
        requestSchoolList();
    }

    @Override
    public void onReloadData() {
        requestSchoolList();
    }

    /**
     * Results come back through two callbacks: onSuccess chooses between the success and empty
     * views, and onEnd handles failed responses.
     */
    private void requestSchoolList() {
        ClubDataSource.getClubShoolList(new RequestListner<OptionsBean>(OptionsBean.class) {


            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);

                // Any failure switches to the error view except error code -10005, which leaves
                // the current view in place.
                if (!e.isSuccess()) {
                    if (e.getErrorCode() != -10005) {
                        showErrorView();
                    }
                }

                // This toast is independent of the check above, so a failure with code -10005
                // still shows its message even though the error view is not displayed.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<OptionsBean> o) throws Exception {

                // A null response and an empty accumulated list both lead to the empty view. For
                // example, a first response of zero items shows the no-data view, while one with 5
                // items shows the success view.
                if (o != null) {
                    list.addAll(o);
                    if (!list.isEmpty()) {
                        if (adapter != null) {
                            adapter.setDatas(list);
                        }
                        showSuccessView();
                    } else {
                        showNoDataView();
                    }
                } else {
                    showNoDataView();
                }
                // The return value comes from the base listener, so its own handling of the
                // response still runs.
                return super.onSuccess(o);
            }
        });
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubSchoolSelectFragment;
    }

}
