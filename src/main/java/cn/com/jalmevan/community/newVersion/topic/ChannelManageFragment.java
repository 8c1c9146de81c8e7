/*
 * Shows a channel management menu with two entries: handling reports and editing channel info. The
 * edit entry opens ChannelDetailFragment as admin and already in edit mode. When that page returns
 * under 820 with RESULT_OK, this fragment takes the returned bean and admin flag and closes itself
 * if admin status was lost. Its own back press returns the bean to the caller, which opened it
 * under 821.
 */
package cn.com.jalmevan.community.newVersion.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.utils.JumpUtils;

public class ChannelManageFragment extends BaseFragment implements View.OnClickListener {
    private TextView mManageReportTV;//管理举报
    private TextView mEditChannelTV;//编辑频道信息
    private ChannelInfoBean channelInfoBean;
    /**
     * Starts as true; only a returned key-boolean extra can change it.
     */
    private boolean isAdmin = true;
    /**
     * Captured once in onCreate, so it does not change when a returned bean replaces
     * channelInfoBean.
     */
    private String channelId;

    public static void toChannelManageFragment(Activity activity, ChannelInfoBean channelInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-bean", channelInfoBean);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.newVersion.topic.ChannelManageFragment");
        JumpUtils.toActivityForResult(activity, "BbsCommomActivity", bundle, 821);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelInfoBean = getArguments().getParcelable("key-bean");
            if (channelInfoBean != null) {
                channelId = channelInfoBean.getChannelId();
            }
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("频道管理");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_bbs_fragment_channel_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mManageReportTV = (TextView) findViewById(R.id.tv_manage_report);
        mEditChannelTV = (TextView) findViewById(R.id.tv_edit_channel_ino);
        mManageReportTV.setOnClickListener(this);
        mEditChannelTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_manage_report) {
            JumpUtils.toChannelManangeReportFragment(mActivity, channelId);
        } else if (id == R.id.tv_edit_channel_ino) {
            if (channelInfoBean != null) {
                // Opens the detail page as admin and in edit mode; with no bean the click does
                // nothing.
                ChannelDetailFragment.toChannelDetailFragment(mActivity, channelInfoBean, true, true);
            }
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Returns the bean, which may have been refreshed from the detail page, to whoever opened
        // this page.
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-bean", channelInfoBean);
        setFragmentBackResult(Activity.RESULT_OK, bundle);
        return super.onFragmentBackPressd();
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        if (resCode == Activity.RESULT_OK) {
            // Only a RESULT_OK for 820 is handled. For example, a return after an unfollow carries
            // key-boolean false, so isAdmin becomes false and this page closes. With no data,
            // isAdmin keeps its value.
            if (reqCode == 820) {
                if (data != null) {
                    ChannelInfoBean bean = data.getParcelableExtra("key-bean");
                    if (data.hasExtra("key-boolean")) {
                        isAdmin = data.getBooleanExtra("key-boolean", false);
                    }
                    if (bean != null) {
                        this.channelInfoBean = bean;
                    }
                }
                if (!isAdmin) {
                    finishFragment();
                }
            }
        }
    }

    @Override
    protected String getPageName() {
        return "社区-管理频道";
    }
}
