/*
 * Fragment listing a user's activities that match a search keyword, with pull-down refresh and
 * pull-up paging that starts at page 0. The keyword and user id come from the fragment bundle, and
 * isSelf is true only when the id equals the logged-in user's id. isSelf decides whether the
 * adapter offers the quit flow. Tapping an item stores its index and opens the activity. A result
 * with request code 816 then either removes that row or replaces its bean. When a quit or delete
 * empties the list, the no-data view is shown.
 */
package cn.com.jalmevan.usercenter.track.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.activities.ActivityInfoBeanDataList;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.IUserCenterView;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ActivitySearchResultFragment extends BasePullRecyclerViewFragment<ActivityInfoBeanDataList, ActivityInfoBean> implements IUserCenterView {

    protected String keyWord;//关键字
    protected String userId;

    @Override
    protected void initView(Bundle b) {
        // The fields are set before super.initView runs. Without a bundle, keyWord and userId stay
        // null and isSelf stays false.
        if (bundle != null) {
            keyWord = bundle.getString("key-string");
            userId = bundle.getString("key-id");
            // A null userId gives false, so the list is treated as another user's.
            isSelf = userId != null && userId.equals(Constant.userId);
        }
        super.initView(b);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("搜索结果");
    }

    @Override
    public BaseRecyclerViewAdapter<ActivityInfoBean> getAdapter() {
        // isSelf is passed on here, so it must be set before the adapter is built.
        return new ActivitySearchResultAdapter(getActivity(), list, this, isSelf);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected int getFirstPageNo() {
        return 0;
    }

    @Override
    public RequestParem getRequestParem() {

        try {
            // The keyword is URL-encoded as UTF-8 before it goes to the request builder; for
            // example, a space becomes "+". If the encoding is not supported, the method returns
            // null.
            return UcRequestParemUtils.getUcSearchActivityList(userId, URLEncoder.encode(keyWord, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Class<ActivityInfoBeanDataList> getDataClass() {
        return ActivityInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ActivityInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ActivityInfoBean>() {
            @Override
            public void onClick(int position, ActivityInfoBean activityInfoBean) {
                // The index is stored even for a null spacer item. onActivityResult checks its
                // range later.
                clickPosition = position;
                if (activityInfoBean != null) {
                    activityInfoBean.jump(getActivity());
                }
            }
        };
    }

    private boolean isSelf;
    /**
     * -1 means no click is pending, and it fails the clickPosition > -1 guard in onActivityResult.
     */
    private int clickPosition = -1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 816) {
            // This acts only when the adapter and list exist, 0 <= clickPosition < size, and the
            // result carries an Intent.
            if (adapter != null && list != null && list.size() > clickPosition && clickPosition > -1 && data != null) {
                ActivityInfoBean activityInfoBean = data.getParcelableExtra("key-bean");
                if (activityInfoBean != null) {
                    if (isSelf) {
                        // In the user's own list, a returned bean that is no longer joined removes
                        // the row. A bean that is still joined leaves the row unchanged.
                        if (!activityInfoBean.isJoin()) {
                            adapter.remove(clickPosition);
                            notifyDataSetChanged();
                        }
                    } else {
                        // For other users the returned bean replaces the stored one, and only that
                        // row is redrawn.
                        if (clickPosition > -1 && list != null && list.size() > clickPosition) {
                            list.set(clickPosition, activityInfoBean);
                            notifyItemChanged(clickPosition);
                        }
                    }
                    // The index is reset only when a bean came back. A result without one leaves
                    // the old index in place for the next result.
                    clickPosition = -1;
                }
            }
        }
    }

    @Override
    protected String getPageName() {
        return "个人中心-活动搜索页";
    }

    @Override
    public void onDelSucess(int feedType, String id) {
        // Both callbacks show the no-data view only when the list exists and is empty after the
        // adapter removed the row.
        if (list != null && list.isEmpty()) {
            showNoDataView();
        }
    }

    @Override
    public void onQuiteSucess() {
        if (list != null && list.isEmpty()) {
            showNoDataView();
        }
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
