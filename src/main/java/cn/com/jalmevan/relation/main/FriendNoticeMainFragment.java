/*
 * Shows the notice home page on top of the notice list fragment, using its own data-bound layout
 * and no toolbar. addHeaderFooterView adds a header whose chat-service entry is filled from the
 * global Constant.chatServiceConfig. The entry is shown only when that config exists, and tapping
 * it opens the config's AppMsgJumpUtils target.
 */
package cn.com.jalmevan.relation.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.databinding.FriendFragmentNoticeMainBinding;
import cn.com.jalmevan.databinding.FriendIncludeServerHeadBinding;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.relation.suggest.FriendNoticeListFragment;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class FriendNoticeMainFragment extends FriendNoticeListFragment {

    private FriendFragmentNoticeMainBinding mBinding;
    private FriendIncludeServerHeadBinding mHeadViewBinding;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.friend_fragment_notice_main, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initRecylerView(RecyclerView mRecylerView) {
        super.initRecylerView(mRecylerView);
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        mHeadViewBinding = DataBindingUtil.inflate(mInflater, R.layout.friend_include_server_head, null, false);
        // A view inflated without a parent has no layout params, so full width and wrap-content
        // height are set before the list adds it.
        mHeadViewBinding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        addHeaderView(mHeadViewBinding.getRoot());
        // The config is read once while the header is built, so later changes to it are not
        // reflected in the image and texts set here.
        if (Constant.chatServiceConfig != null) {
            mHeadViewBinding.layoutService.setVisibility(View.VISIBLE);
            LoadImgUtils.loadImage(mHeadViewBinding.ivCharAvatar, Constant.chatServiceConfig.getUrl());
            mHeadViewBinding.tvChatName.setText(Constant.chatServiceConfig.getTitle());
            // The label tag is visible only when the label is non-empty.
            NoNullUtils.setVisible(mHeadViewBinding.tvChatNameTag, !NoNullUtils.isEmpty(Constant.chatServiceConfig.getLabel()));
            mHeadViewBinding.tvChatNameTag.setText(Constant.chatServiceConfig.getLabel());
            mHeadViewBinding.tvChatDesc.setText(Constant.chatServiceConfig.getDescribe());
        } else {
            mHeadViewBinding.layoutService.setVisibility(View.GONE);
        }

        // The listener is set even when the entry is hidden, and it re-checks the config at click
        // time, doing nothing when the config is null or has no jump type.
        mHeadViewBinding.layoutService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.chatServiceConfig != null && !NoNullUtils.isEmpty(Constant.chatServiceConfig.getJumpType()))
                    AppMsgJumpUtils.jumpTo(mActivity, Constant.chatServiceConfig.getJumpType(), Constant.chatServiceConfig.getJumpParams(), null, false);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initToolBar() {
        // The page uses its own layout and hides the shared top banner.
        topBanner.setVisibility(View.GONE);
    }

    private OnSBRedListener mOnSBRedListener;

    public void setOnSBRedListener(OnSBRedListener mOnSBRedListener) {
        this.mOnSBRedListener = mOnSBRedListener;
    }

    public interface OnSBRedListener {
        void onRefresh();
    }

    @Override
    protected String getPageName() {
        return "朋友-首页";
    }
}
