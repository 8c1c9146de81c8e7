/*
 * Shows a group's activities in a pull-to-refresh list, in one of two modes chosen by whether
 * mPhotoList is null. When it is null, this is a plain activity list using the full activity
 * adapter. When it is not, this is a picker: tapping an activity asks for confirmation and uploads
 * every passed photo URL to that activity. Both modes load the same group-activity request keyed
 * by the "key-id" group id, and the null check on mPhotoList drives the toolbar, the adapter
 * choice and the click handling.
 */
package cn.com.jalmevan.im.imgroupmanager;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.activities.ActivityInfoBeanDataList;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.community.vp.activities.ActivityAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImGroupActivityFragment extends BasePullRecyclerViewFragment<ActivityInfoBeanDataList, ActivityInfoBean> {

    private String mGroupId;
    /**
     * Null means list mode and non-null means picker mode. It starts as an empty list, so a
     * fragment created without arguments keeps it non-null and runs as a picker with zero photos.
     */
    private List<String> mPhotoList = new ArrayList<>();
    /**
     * Confirmation dialog, created on the first tap in picker mode and reused afterwards.
     */
    private CstDialog cstDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mGroupId = arguments.getString("key-id");
            // Bundle returns null for a missing key, and that null is what puts the fragment into
            // list mode.
            mPhotoList = arguments.getStringArrayList("key-list");
        }
    }

    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        // List mode titles the page as the team activity list and adds a start-activity button.
        // Picker mode titles it as choosing an activity and gives the right slot an empty label
        // and no listener.
        if (mPhotoList == null) {
            setCenter("团队活动列表");
            setRight("发起活动", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            setCenter("选择活动");
            setRight("",null);
        }
    }


    @Override
    public BaseRecyclerViewAdapter<ActivityInfoBean> getAdapter() {
        // list is the base fragment's data list, so either adapter shows the rows the base class
        // loads.
        return mPhotoList == null ? new ActivityAdapter(this, list, true) :
                new GroupActivityAdapter(getActivity(), list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Both pull directions are enabled, so the base class can refresh the request and page it.
     */
    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public RequestParem getRequestParem() {
        return CommunityRequestUtils.getGroupActivity(mGroupId);
    }

    @Override
    public Class<ActivityInfoBeanDataList> getDataClass() {
        return ActivityInfoBeanDataList.class;
    }


    @Override
    public OnRecyclerViewItemClickListener<ActivityInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ActivityInfoBean>() {
            @Override
            public void onClick(int position, final ActivityInfoBean activityInfoBean) {
                // In list mode there is no photo list to upload, so the tap does nothing here.
                if (mPhotoList == null) {
                    return;
                }
                if (cstDialog == null) {
                    cstDialog = new CstDialog(mActivity);
                }
                // mPhotoList is non-null past the check above, so this listener acts only in
                // picker mode.
                cstDialog.setTitle("确定将" + mPhotoList.size() + "张图片上传到该活动中？");
                // Replacing the listener on each tap makes onClickSure upload to the activity
                // tapped last, not to one captured by an earlier tap.
                cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                    @Override
                    public void onClickSure() {
                        // Wraps each URL in its own single-key map; for example, photos [a, b]
                        // become [{url=a}, {url=b}], which is the shape passed to
                        // uploadActivPhoto.
                        List<Map<String, String>> list = new ArrayList<>();
                        for (String imgUrl : mPhotoList) {
                            Map<String, String> paramMap = new HashMap<>();
                            paramMap.put("url", imgUrl);
                            list.add(paramMap);
                        }
                        PostsDataSource.uploadActivPhoto(activityInfoBean.getActivityId(), list, new RequestListner<String>(String.class) {
                            @Override
                            public void onEnd(ResultMessage resultMessage) {
                                super.onEnd(resultMessage);
                                // On success the picker closes, a toast confirms the upload, and
                                // the activity's detail page opens. On failure the server message
                                // is shown and the picker stays open.
                                if (resultMessage.isSuccess()) {
                                    finishFragment();
                                    AlyToast.show("已上传到活动中");
                                    JumpUtils.toActivDetailFragment(mActivity, activityInfoBean.getActivityId());
                                } else {
                                    AlyToast.show(resultMessage.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                cstDialog.show();
            }
        };
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Adds a line divider in the bg_dfdfdf colour after the base setup has configured the
        // view.
        RecyclerLinearDivider recyclerLinearDivider = new RecyclerLinearDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.bg_dfdfdf));
        recyclerView.addItemDecoration(recyclerLinearDivider);
    }
}
