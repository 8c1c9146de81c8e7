/*
 * Binds channel entries to rows of a recycler list: each row shows a name, an avatar, follow and
 * post counts, an optional tag image and a follow button. Tapping a row opens the channel's main
 * screen, choosing the video variant when the entry's type is 3. The follow button hands the
 * request to the injected IFollowContract presenter together with the row position; when the entry
 * is already followed, a shared confirmation dialog is shown first. The holder looks up its child
 * views lazily and keeps them in fields.
 */
package cn.com.jalmevan.community.vp.channel.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.community.model.channel.ChannelInfoBean;
import cn.com.jalmevan.community.vp.channel.contract.IFollowContract;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class ChannelInfoAdapter extends OldBaseRecyclerViewAdapter<ChannelInfoAdapter.ChannelViewHolder, ChannelInfoBean> {

    /**
     * Gets every follow toggle together with the row position, so its view can update that row
     * once the request finishes.
     */
    private IFollowContract.IPresenter channelFollowPresenter;
    /**
     * One dialog for the whole adapter, created on the first unfollow tap and reused for later
     * rows; its listener is replaced on each tap, so its callbacks act on the row tapped last.
     */
    private CstDialog mDialog;

    public ChannelInfoAdapter(Context context, List<ChannelInfoBean> list, IFollowContract.IPresenter channelFollowPresenter) {
        super(context, list);
        this.channelFollowPresenter = channelFollowPresenter;
        // The context is cast to Activity for navigation, so the adapter must be built with an
        // Activity context or the cast throws when a row is tapped.
        setOnItemClickListener(new OnRecyclerViewItemClickListener<ChannelInfoBean>() {
            @Override
            public void onClick(int position, ChannelInfoBean channelInfoBean) {
                if (channelInfoBean != null){
                    // Type 3 selects the video channel screen; any other type, unknown ones
                    // included, opens the regular channel screen.
                    if (channelInfoBean.getType() == 3){
                        JumpUtils.toBbsVideoChannelMainFragment((Activity) context,channelInfoBean.getChannelId());
                    } else {
                        JumpUtils.toBbsChannelMainFragment((Activity) context,channelInfoBean.getChannelId());
                    }
                }
            }
        });
    }

    @Override
    protected ChannelViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ChannelViewHolder(inflater.inflate(R.layout.bbs_item_channel, parent, false));
    }

    @Override
    protected void setItem(ChannelViewHolder holder, final int position, final ChannelInfoBean channelInfoBean) {
        setText(holder.getTvChannelName(), channelInfoBean.getName());
        LoadImgUtils.loadImgbreviaryMulti(holder.getIvChannelIcon(), channelInfoBean.getAvatar());
        // The counts are turned into strings by concatenation before being shown, e.g. a follow
        // count of 12 appears as "12".
        setText(holder.getTvFollowNum(), "" + channelInfoBean.getFollowCt());
        setText(holder.getTvPostNum(), "" + channelInfoBean.getPublishCt());
        // The button's selected state and label come from the bean's own flags, while the click
        // below decides what to do from getFollowFlag instead.
        holder.getTvFollow().setSelected(channelInfoBean.isCstFollow());
        setText(holder.getTvFollow(), channelInfoBean.getCstTip());
        holder.getTvFollow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A flag of 1 means the channel is followed, so unfollowing needs confirmation;
                // following (any other flag) is sent straight away.
                if (channelInfoBean.getFollowFlag() == 1) {//取消关注
                    if (mDialog == null) {
                        mDialog = new CstDialog(context);
                    }
                    // In this dialog the button wired to onClickSure only closes it, while the one
                    // wired to onClickCancel carries the confirm label and performs the unfollow.
                    mDialog.setSure("取消");
                    mDialog.setCancel("确定");
                    mDialog.setTitleImitateIos("是否确定取消关注？", "");
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                        @Override
                        public void onClickSure() {
                            mDialog.dismiss();
                        }

                        @Override
                        public void onClickCancel() {
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            // The current flag is passed unchanged and the presenter flips it,
                            // e.g. 1 becomes 0 for an unfollow.
                            channelFollowPresenter.toggleFollow(channelInfoBean.getChannelId(), channelInfoBean.getFollowFlag(), position);
                        }
                    });
                    mDialog.show();
                } else {
                    channelFollowPresenter.toggleFollow(channelInfoBean.getChannelId(), channelInfoBean.getFollowFlag(), position);
                }
            }
        });
        // The tag image is shown and loaded only for a non-empty tag, which also hides an image
        // left over from a recycled row.
        setVisable(holder.getIvChannelTag(), !TextUtils.isEmpty(channelInfoBean.getTag()));
        if (!TextUtils.isEmpty(channelInfoBean.getTag())) {
            LoadImgUtils.loadImageAsCenterInside(holder.getIvChannelTag(), channelInfoBean.getTag());
        }
    }

    /**
     * Returns null rather than throwing when the list is missing or the position is at or past its
     * end.
     */
    public ChannelInfoBean getItemChannelInfoBean(int position) {
        return list != null && position < list.size() ? list.get(position) : null;
    }

    /**
     * Each getter finds its view by id when isNeedNew asks for it and then keeps it in a field, so
     * repeated binds reuse the lookup.
     */
    public class ChannelViewHolder extends OldBaseRecyclerViewHolder<ChannelInfoBean> {
        private TextView tvChannelName, tvFollowNum, tvPostNum, tvFollow;
        private ImageView ivChannelIcon, ivChannelTag;

        public ChannelViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getTvChannelName() {
            if (isNeedNew(tvChannelName)) {
                tvChannelName = (TextView) findViewById(R.id.tvChannelName);
            }
            return tvChannelName;
        }

        public ImageView getIvChannelTag() {
            if (isNeedNew(ivChannelTag)) {
                ivChannelTag = (ImageView) findViewById(R.id.ivChannelTag);
            }
            return ivChannelTag;
        }

        public ImageView getIvChannelIcon() {
            if (isNeedNew(ivChannelIcon)) {
                ivChannelIcon = (ImageView) findViewById(R.id.ivChannelIcon);
            }
            return ivChannelIcon;
        }

        public TextView getTvFollowNum() {
            if (isNeedNew(tvFollowNum)) {
                tvFollowNum = (TextView) findViewById(R.id.tvFollowNum);
            }
            return tvFollowNum;
        }

        public TextView getTvPostNum() {
            if (isNeedNew(tvPostNum)) {
                tvPostNum = (TextView) findViewById(R.id.tvPostNum);
            }
            return tvPostNum;
        }

        public TextView getTvFollow() {
            if (isNeedNew(tvFollow)) {
                tvFollow = (TextView) findViewById(R.id.tvFollow);
            }
            return tvFollow;
        }
    }
}
