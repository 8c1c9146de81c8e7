/*
 * Renders a mixed channel list in which each bean's own view type picks the layout. Type 1 is a
 * section header, 0 a channel row, 2 an empty-state row, and anything else, including -1 for a
 * missing bean, gets a spacer. Clicking a header opens that section's all-channel page. Clicking a
 * row opens the video channel page when its type is 3, and the normal channel page otherwise. A
 * row's follow button hands off to the IFollowContract presenter given to the constructor. When
 * the channel is already followed, it first asks for confirmation through one CstDialog shared by
 * every row.
 */
package cn.com.jalmevan.community.newVersion.officialAccounts;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class ChannelInfoAdapter extends BaseRecyclerViewAdapter<ChannelInfoBean> {

    private IFollowContract.IPresenter channelFollowPresenter;
    /**
     * The context is cast to Activity on every click, so it must be an Activity.
     */
    public ChannelInfoAdapter(final Context context, List<ChannelInfoBean> data, IFollowContract.IPresenter presenter){
        super(context, data);
        channelFollowPresenter = presenter;
        setOnItemClickListener(new OnRecyclerViewItemClickListener<ChannelInfoBean>() {
            @Override
            public void onClick(int position, ChannelInfoBean data) {
                if (data == null) return;
                // 1: section header, 0: channel item
                if (data.getViewType() == 1){
                    // Headers navigate by the bean's id and name, while channel rows below use
                    // getChannelId.
                    JumpUtils.toBbsAllChannelFragment((Activity) context, data.getId(), data.getName());
                }else if (data.getViewType() == 0){
                    if (data.getType() == 3){
                        JumpUtils.toBbsVideoChannelMainFragment((Activity) context, data.getChannelId());
                    }else {
                        JumpUtils.toBbsChannelMainFragment((Activity) context, data.getChannelId());
                    }
                }
            }
        });
    }

    @Override
    protected BaseRecyclerViewHolder<ChannelInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Type 2 still gets a ChannelViewHolder, but bindData returns early for it, so the empty
        // layout shows only its static content.
        switch (viewType){
            case 2:
                return new ChannelViewHolder(inflater.inflate(R.layout.community_bbs_item_channel_empty, parent, false));
            case 0:
                return new ChannelViewHolder(inflater.inflate(R.layout.community_bbs_item_channel, parent, false));
            case 1:
                return new ChannelViewHolder(inflater.inflate(R.layout.community_bbs_item_all_channel, parent, false));
            default:
                return new SpaceViewHolder(inflater);
        }
    }

    @Override
    protected int getViewType(int position) {
        ChannelInfoBean bean = getItem(position);
        // A position with no bean maps to -1, which falls to the spacer holder in getViewHolder.
        if (bean == null) return -1;
        return bean.getViewType();
    }

    /**
     * Returns null when the list is missing or the position is at or past its end.
     */
    public ChannelInfoBean getItemChannelInfoBean(int position){
        if (list == null || position >= list.size()) return null;
        return list.get(position);
    }

    public class ChannelViewHolder extends BaseRecyclerViewHolder<ChannelInfoBean> {
        private View view;
        private TextView tvChannelModelName;
        private TextView tvChannelName;
        private ImageView ivChannelTag;
        private ImageView ivChannelIcon;
        private TextView tvFollowNum;
        private TextView tvPostNum;
        private TextView tvFollow;

        public ChannelViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(final int position, final ChannelInfoBean data) {
            if (data == null) return;
            if (data.getViewType() == 1){
                // Holders are recycled, so both branches are needed. The first header hides this
                // view, and later headers must show it again.
                if (position == 0){
                    setVisable(getView(),false);
                }else {
                    setVisable(getView(),true);
                }
                setText(getTvChannelModelName(), data.getName());
                return;
            }

            if (data.getViewType() != 0){
                return;
            }
            setText(getTvChannelName(), data.getName());
            LoadImgUtils.loadImgbreviaryMulti(getIvChannelIcon(), data.getAvatar());
            setText(getTvFollowNum(), NumberUtils.getFormatNumber(data.getFollowCt()));
            setText(getTvPostNum(), NumberUtils.getFormatNumber(data.getPublishCt()));

            // The button's selected state comes from isCstFollow and its text from getCstTip, both
            // taken from the bean as they stand.
            getTvFollow().setSelected(data.isCstFollow());
            setText(getTvFollow(), data.getCstTip());
            // The listener is set again on every bind so that it captures this bind's data and
            // position, not those of a recycled row.
            getTvFollow().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follow flag 1 means the channel is already followed, so a confirmation is
                    // shown before unfollowing. Any other flag toggles at once.
                    if (data.getFollowFlag() == 1) {
                        // Only one dialog exists per adapter. Its listener is replaced on each
                        // click, so it always acts on the row clicked last.
                        if (mDialog == null) {
                            mDialog = new CstDialog(context);
                        }
                        // The labels are swapped relative to the callbacks: the "取消" (cancel)
                        // button fires onClickSure, which only dismisses. The "确定" (confirm)
                        // button fires onClickCancel, which performs the toggle.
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
                                // Passes the current follow flag and the row position to the
                                // presenter, along with the channel id.
                                channelFollowPresenter.toggleFollow(data.getChannelId(), data.getFollowFlag(), position);
                            }
                        });
                        mDialog.show();
                    } else {
                        channelFollowPresenter.toggleFollow(data.getChannelId(), data.getFollowFlag(), position);
                    }
                }
            });

            // Visibility is set on every bind because recycled rows may still show a previous tag.
            // The image loads only when a tag exists.
            setVisable(getIvChannelTag(), !TextUtils.isEmpty(data.getTag()));
            if (!TextUtils.isEmpty(data.getTag())){
                LoadImgUtils.loadImageAsCenterInside(getIvChannelTag(), data.getTag());
            }
        }

        /**
         * Each getter looks its view up by id again whenever isNeedNew reports the cached
         * reference needs renewing, and otherwise reuses the cached one.
         */
        public View getView() {
            if (isNeedNew(view)){
                view = findViewById(R.id.view);
            }
            return view;
        }

        public TextView getTvChannelModelName() {
            if (isNeedNew(tvChannelModelName)){
                tvChannelModelName = ((TextView) findViewById(R.id.tvChannelModelName));
            }
            return tvChannelModelName;
        }

        public TextView getTvChannelName() {
            if (isNeedNew(tvChannelName)){
                tvChannelName = ((TextView) findViewById(R.id.tvChannelName));
            }
            return tvChannelName;
        }

        public ImageView getIvChannelTag() {
            if (isNeedNew(ivChannelTag)){
                ivChannelTag = ((ImageView) findViewById(R.id.ivChannelTag));
            }
            return ivChannelTag;
        }

        public ImageView getIvChannelIcon() {
            if (isNeedNew(ivChannelIcon)){
                ivChannelIcon = ((ImageView) findViewById(R.id.ivChannelIcon));
            }
            return ivChannelIcon;
        }

        public TextView getTvFollowNum() {
            if (isNeedNew(tvFollowNum)){
                tvFollowNum = ((TextView) findViewById(R.id.tvFollowNum));
            }
            return tvFollowNum;
        }

        public TextView getTvPostNum() {
            if (isNeedNew(tvPostNum)){
                tvPostNum = ((TextView) findViewById(R.id.tvPostNum));
            }
            return tvPostNum;
        }

        public TextView getTvFollow() {
            if (isNeedNew(tvFollow)){
                tvFollow = ((TextView) findViewById(R.id.tvFollow));
            }
            return tvFollow;
        }
    }

    /**
     * Created lazily on the first unfollow click and shared by every holder of this adapter.
     */
    private CstDialog mDialog;

}
