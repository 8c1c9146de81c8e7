/*
 * Shows a pull-to-refresh, load-more list of users who signed up for one job. onCreate reads the
 * job id and member count from the arguments, and getRequestParem builds the sign-up list request
 * from that id. Responses are parsed as UserBean3Data, and tapping a row opens that user's
 * profile.
 */
package cn.com.jalmevan.ayc.newVersion.student.Detail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.model.user.UserBean3Data;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class AycAlreadSignUpFragment extends BasePullRecyclerViewFragment<UserBean3Data,UserBean3> {
    /**
     * Both fields stay unset until onCreate fills them from the arguments.
     */
    private String job_id;
    private int mMember;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.ayc_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        // The title shows the member count passed in, not the number of loaded rows; for example,
        // a key-int of 12 gives 已报名(12).
        setCenter("已报名(" + mMember +")");
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return new AycAlreadSignUpAdapter(mActivity,list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match what the launching code puts in the extras; a missing key-id
        // leaves job_id null, and a missing key-int gives 0.
        job_id = bundle.getString("key-id");
        mMember = bundle.getInt("key-int");
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Depends on job_id, so it gives a usable request only after onCreate has run.
        return AycRQUtils.getSignUpList(job_id);
    }

    @Override
    public Class getDataClass() {
        return UserBean3Data.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<UserBean3> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<UserBean3>() {
            @Override
            public void onClick(int position, UserBean3 userBean3) {
                JumpUtils.toOtherUserCenterActivity111(mActivity, userBean3);
            }
        };
    }

    @Override
    protected String getPageName() {
        return "俺有才-职位详情-已报名人列表";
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
