/*
 * Binds notification rows for a RecyclerView with one view type. Each row shows an optional icon,
 * a title, a time, the message text and an unread badge, all read from NoticeMsgV2Bean on every
 * bind.
 */
package cn.com.jalmevan.relation.suggest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.relation.model.NoticeMsgV2Bean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class TakeoutMessageListAdapter extends
        BaseRecyclerViewAdapter<NoticeMsgV2Bean> {

    public TakeoutMessageListAdapter(Context context,
                                     List list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<NoticeMsgV2Bean> getViewHolder(
            Context context, ViewGroup parent, int viewType) {
        // Inflated with a null root, so the root layout parameters in the item layout are not
        // applied from a parent.
        return new TagViewHolder(LayoutInflater.from(context).inflate(
                R.layout.friend_item_notice_v2, null));
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    private class TagViewHolder extends BaseRecyclerViewHolder<NoticeMsgV2Bean> {

        private TextView mTitleTV;
        private TextView mContentTV;
        private TextView mTimeTV;
        private ImageView mUnreadIV;
        private View mTopDivider;
        private ImageView TitleIV;

        /**
         * Each getter caches its view in a field and repeats findViewById only when isNeedNew asks
         * for it.
         */
        public TextView getmTitleTV() {
            if (isNeedNew(mTitleTV)) {
                mTitleTV = (TextView) findViewById(R.id.tv_title);
            }
            return mTitleTV;
        }

        public TextView getmTimeTV() {
            if (isNeedNew(mTimeTV)) {
                mTimeTV = (TextView) findViewById(R.id.tv_time);
            }
            return mTimeTV;
        }

        public ImageView getmUnreadIV() {
            if (isNeedNew(mUnreadIV)) {
                mUnreadIV = (ImageView) findViewById(R.id.iv_unread);
            }
            return mUnreadIV;
        }

        public TextView getmContentTV() {
            if (isNeedNew(mContentTV)) {
                mContentTV = (TextView) findViewById(R.id.tv_content);
            }
            return mContentTV;
        }

        public View getmTopDivider() {
            if (isNeedNew(mTopDivider)) {
                mTopDivider = findViewById(R.id.view_top_space);
            }
            return mTopDivider;
        }

        public ImageView getTitleIV() {
            if (isNeedNew(TitleIV)) {
                TitleIV = (ImageView) findViewById(R.id.iv_title);
            }
            return TitleIV;
        }

        public TagViewHolder(View itemView) {
            super(itemView);
            // Clears the row background to the transparent colour; a null item view is skipped.
            if (itemView != null) {
                itemView.setBackgroundResource(R.color.transparent);
            }
        }

        @Override
        protected void bindData(final int position, NoticeMsgV2Bean bean) {

            // The top spacer is visible only for position 0, so only the first row has space above
            // it.
            NoNullUtils.setVisible(getmTopDivider(), position == 0);

            // An empty icon hides the image view with GONE, which also removes its space from the
            // row.
            if (!NoNullUtils.isEmpty(bean.getIcon())) {
                LoadImgUtils.loadImage(getTitleIV(), bean.getIcon());
                getTitleIV().setVisibility(View.VISIBLE);
            } else {
                getTitleIV().setVisibility(View.GONE);
            }
            NoNullUtils.setText(getmTitleTV(), bean.getTitle());
            NoNullUtils.setText(getmTimeTV(), bean.getCreateTime());
            NoNullUtils.setText(getmContentTV(), bean.getMessage());
            // The badge shows only for status 0; FriendNoticeListFragment sets status 1 on tap and
            // refreshes, which hides it.
            NoNullUtils.setVisible(getmUnreadIV(), bean.getStatus() == 0);
        }
    }
}
