/*
 * Lists the students tied to one task, using the "key-string" task id and the "key-int" progress
 * value. Progress picks both the request, through getJoinTaskStudent, and the toolbar title, and
 * progress 0 also adds the returned total to the title after each successful load. Tapping a
 * student opens AycBlogFragment in the common activity with that student's id.
 */
package cn.com.jalmevan.ayc.student;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.ITaskLine;
import cn.com.jalmevan.ayc.model.user.StudentBriefInfo;
import cn.com.jalmevan.ayc.model.user.StudentBriefInfoListData;
import cn.com.jalmevan.ayc.student.adapter.AycSignUpAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

public class AycTaskStudentListFragment extends OldBasePullRecyclerViewFragment<AycSignUpAdapter.StudentHolder,StudentBriefInfoListData,StudentBriefInfo> {

    private String taskId;
    private int progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskId = getArguments().getString("key-string");
            // A missing "key-int" gives progress 0, the sign-up case; with no arguments at all
            // taskId is also null.
            progress = getArguments().getInt("key-int",0);
        }
    }

    @Override
    public OldBaseRecyclerViewAdapter<AycSignUpAdapter.StudentHolder, StudentBriefInfo> getOldAdapter() {
        return new AycSignUpAdapter(mActivity,list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return AycRequestParemUtils.getJoinTaskStudent(taskId,progress);
    }

    @Override
    public Class<StudentBriefInfoListData> getDataClass() {
        return StudentBriefInfoListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<StudentBriefInfo> getOnItemClickListener() {
        // A null row item only shows a toast; otherwise the student's id is sent under
        // "key-string" to AycBlogFragment.
        return new OnRecyclerViewItemClickListener<StudentBriefInfo>(){
            @Override
            public void onClick(int position, StudentBriefInfo data) {
                if (data == null){
                    AlyToast.show("获取用户信息失败");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("key-string",data.getId());
                JumpUtils.toAycCommonActivity(mActivity,bundle, AycBlogFragment.class.getName());
            }
        };
    }

    /**
     * For progress 0 the title is set before the base class gets the data, for example "已报名(12)"
     * when getTotal() returns 12.
     */
    @Override
    protected void onSuccess(StudentBriefInfoListData studentBriefInfoListData) {
        if (progress == 0){
            topBanner.setCentre(0,"已报名("+studentBriefInfoListData.getTotal()+")",null);
        }
        super.onSuccess(studentBriefInfoListData);
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setVisible(topBanner, true);
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            // Progress 0, STATUS_301_ACCEPT and STATUS_501_RATED each get their own title; any
            // other value leaves the centre title unset.
            if (progress == 0){
                topBanner.setCentre(0,"已报名",null);
            }else if (progress == ITaskLine.STATUS_301_ACCEPT){
                topBanner.setCentre(0,"录取名单",null);
            }else if (progress == ITaskLine.STATUS_501_RATED){
                topBanner.setCentre(0,"获胜用户",null);
            }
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
