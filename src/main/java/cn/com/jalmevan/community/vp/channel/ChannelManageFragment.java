/*
 * Gives a channel admin two entries: report management and editing the channel info. Editing opens
 * ChannelDetailFragment in admin edit mode. When that screen returns under request code 820, the
 * returned bean replaces the local one, and if the returned admin flag is false this screen closes
 * itself. On back, the current bean is handed to this screen's own caller, which starts it with
 * request code 821.
 */
package cn.com.jalmevan.community.vp.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.model.channel.ChannelInfoBean;
import cn.com.jalmevan.utils.JumpUtils;

public class ChannelManageFragment extends BaseFragment implements View.OnClickListener {

    private TextView mEditChannelTV,mManageReportTV;
    private ChannelInfoBean channelInfoBean;
    private String channelId;
    /**
     * Starts true because this screen is opened for admins. Only a result from the detail screen
     * can change it.
     */
    private boolean isAdmin=true;

    public static void toChannelManageFragment(Activity activity, ChannelInfoBean channelInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-bean", channelInfoBean);
        bundle.putString("key-fragment-name", "cn.com.jalmevan.community.vp.channel.ChannelManageFragment");
        JumpUtils.toActivityForResult(activity, "BbsCommomActivity", bundle, 821);
    }

    public ChannelManageFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            channelInfoBean = getArguments().getParcelable("key-bean");
            // channelId is read once here. Report management uses this value even after
            // onActivityResult swaps in a new bean.
            if(channelInfoBean!=null){
                channelId=channelInfoBean.getChannelId();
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
        return R.layout.bbs_fragment_channel_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mManageReportTV=(TextView) findViewById(R.id.tv_manage_report);
        mEditChannelTV=(TextView) findViewById(R.id.tv_edit_channel_ino);
        mManageReportTV.setOnClickListener(this);
        mEditChannelTV.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_manage_report:
                JumpUtils.toChannelManangeReportFragment(mActivity,channelId);
                break;
            case R.id.tv_edit_channel_ino:
                // Without a bean the edit tap does nothing. Otherwise the detail screen opens with
                // both the admin and edit flags set.
                if(channelInfoBean!=null){
                    ChannelDetailFragment.toChannelDetailFragment(mActivity,channelInfoBean,true,true);
                }
                break;
        }
    }


    @Override
    public boolean onFragmentBackPressd() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-bean", channelInfoBean);
        // Returns the bean, which may have been replaced by the detail screen's result.
        setFragmentBackResult(Activity.RESULT_OK, bundle);
        return super.onFragmentBackPressd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results from the detail screen (820) count. For example, after an unfollow
        // there, "key-boolean" comes back false, isAdmin becomes false and this screen finishes.
        // If the extra is missing, isAdmin keeps its value, and a null bean keeps the old one.
        if(resultCode==Activity.RESULT_OK&&requestCode==820){
            if(data!=null){
                ChannelInfoBean bean = data.getParcelableExtra("key-bean");
                if(data.hasExtra("key-boolean")){
                    isAdmin=data.getBooleanExtra("key-boolean",false);
                }
                if(bean!=null){
                    channelInfoBean=bean;
                }
            }
            if(!isAdmin){ //从channel详情页面返回且不是管理员了，直接关闭
                finishFragment();
            }
        }
    }


}
