/*
 * Lists the channels the user follows, one row per ChannelInfoBean, showing an icon, the name, an
 * unread count, an optional tag image and a description. Tapping a row opens the video channel
 * screen or the regular channel screen depending on the channel type. It then clears that
 * channel's unread count through NoReadNumUtil and redraws the row. The unread text and the
 * clearing both use the channel id and the publish count taken from the bean.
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
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.util.NoReadNumUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FollowChannelAdapter extends BaseRecyclerViewAdapter<ChannelInfoBean> {

    public FollowChannelAdapter(Context context) {
        // Starts with an empty ArrayList as the backing list.
        this(context, new ArrayList<ChannelInfoBean>());
    }

    public FollowChannelAdapter(final Context context, List<ChannelInfoBean> list) {
        super(context, list);

        // The context is cast to Activity for navigation, so this adapter has to be created with
        // an Activity; any other Context throws ClassCastException on the first tap.
        setOnItemClickListener(new OnRecyclerViewItemClickListener<ChannelInfoBean>() {
            @Override
            public void onClick(int position, ChannelInfoBean data) {
                if (data != null) {
                    // type 3 is a video channel
                    if (data.getType() == 3) {
                        // Every type other than 3 opens the regular channel screen.
                        JumpUtils.toBbsVideoChannelMainFragment((Activity) context, data.getChannelId());
                    } else {
                        JumpUtils.toBbsChannelMainFragment((Activity) context, data.getChannelId());
                    }

                    // NoReadNumUtil gets the channel id and its current publish count, the same
                    // pair bindData uses to build the unread text. Rebinding the row at this
                    // position then reads that text again.
                    NoReadNumUtil.clearNoReadNum(data.getChannelId(), data.getPublishCt());
                    notifyItemChangedReally(position);
                }
            }
        });
    }

    @Override
    protected FollowChannelHolder getViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        return new FollowChannelHolder(inflater.inflate(R.layout.bbs_item_follow_channel, viewGroup, false));
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }


    /**
     * Each view is looked up lazily through its getter and kept in a field until isNeedNew asks
     * for a new lookup.
     */
    public static class FollowChannelHolder extends BaseRecyclerViewHolder<ChannelInfoBean> {
        private ImageView ivChannelIcon;
        private ImageView ivChannelTag;
        private TextView tvChannelName;
        private TextView tvNewPostNum;
        private TextView tvContentDesc;

        public FollowChannelHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, ChannelInfoBean data) {
            // A null tag hides the tag image as well, because TextUtils.isEmpty is true for both
            // null and "".
            LoadImgUtils.loadImgbreviaryMulti(getIvChannelIcon(), data.getAvatar());
            setText(getTvChannelName(), data.getName());
            setText(getTvNewPostNum(), NoReadNumUtil.getNoReadNumStr(data.getChannelId(), data.getPublishCt()));


            // The tag image's visibility follows whether the tag text is empty, and the image is
            // loaded only when a tag is present.
            setVisable(getIvChannelTag(),!TextUtils.isEmpty(data.getTag()));
            if (!TextUtils.isEmpty(data.getTag())){
                LoadImgUtils.loadImageAsCenterInside(getIvChannelTag(), data.getTag());
            }
            setText(getTvContentDesc(), data.getContentOrDesc());
        }

        public ImageView getIvChannelIcon() {
            // The findViewById result is kept, so later binds of the same holder skip the lookup.
            if (isNeedNew(ivChannelIcon)) {
                ivChannelIcon = (ImageView) findViewById(R.id.ivChannelIcon);
            }
            return ivChannelIcon;
        }

        public ImageView getIvChannelTag() {
            if (isNeedNew(ivChannelTag)) {
                ivChannelTag = (ImageView) findViewById(R.id.ivChannelTag);
            }
            return ivChannelTag;
        }

        public TextView getTvChannelName() {
            if (isNeedNew(tvChannelName)) {
                tvChannelName = (TextView) findViewById(R.id.tvChannelName);
            }
            return tvChannelName;
        }

        public TextView getTvNewPostNum() {
            if (isNeedNew(tvNewPostNum)) {
                tvNewPostNum = (TextView) findViewById(R.id.tvNewPostNum);
            }
            return tvNewPostNum;
        }

        public TextView getTvContentDesc() {
            if (isNeedNew(tvContentDesc)) {
                tvContentDesc = (TextView) findViewById(R.id.tvContentDesc);
            }
            return tvContentDesc;
        }
    }
}
