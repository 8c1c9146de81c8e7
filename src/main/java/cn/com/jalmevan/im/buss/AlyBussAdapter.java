/*
 * Binds JumpMessage items into rows of a RecyclerView. Each row shows a title, content, an
 * optional image and a time label, and tapping a row passes its message to an OnJumpListener
 * supplied by the owner. The time label depends on the neighbouring item: the holder reads the
 * cstTime of the item at position - 1 and lets ImTimeUtils format the current time against it. The
 * first row, or a row whose neighbour has no time, gets a standalone time instead.
 */
package cn.com.jalmevan.im.buss;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.im.imchat.imitem.ImTimeUtils;
import cn.com.jalmevan.im.imchat.imitem.JumpMessage;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class AlyBussAdapter extends BaseRecyclerViewAdapter<JumpMessage> {
    private OnJumpListener onJumpListener;

    public AlyBussAdapter(Context context, List<JumpMessage> list, OnJumpListener jumpListener) {
        super(context, list);
        this.onJumpListener = jumpListener;
    }

    @Override
    protected BaseRecyclerViewHolder<JumpMessage> getViewHolder(Context context, ViewGroup parent,
                                                                int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.im_adapter_buss_item, parent, false)
                , onJumpListener);
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    /**
     * Implemented by the owning fragment to act on a row tap. It receives the bound JumpMessage
     * itself, not its position.
     */
    interface OnJumpListener {
        void onJump(JumpMessage data);
    }

    class ViewHolder extends BaseRecyclerViewHolder<JumpMessage> {

        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvDetails;
        private TextView tvMsgTime;
        private LinearLayout rootView;
        private OnJumpListener jumpListener;
        private ImageView imageView;

        public ViewHolder(View itemView, final OnJumpListener jumpListener) {
            super(itemView);
            this.tvTitle = (TextView) findViewById(R.id.tv_title);
            this.tvContent = (TextView) findViewById(R.id.tv_content);
            this.tvDetails = (TextView) findViewById(R.id.tv_detail);
            this.tvMsgTime = (TextView) findViewById(R.id.tv_msgtime);
            this.rootView = (LinearLayout) findViewById(R.id.msg_content);
            this.imageView = (ImageView) findViewById(R.id.img_view);
            this.jumpListener = jumpListener;
        }

        @Override
        protected void bindData(int position, final JumpMessage jumpMessage) {
            if (jumpMessage != null) {
                setText(tvTitle, jumpMessage.getTitle());
                setText(tvContent, jumpMessage.getContent());
                // The label for this row depends on the item before it, so it is worked out again
                // on every bind.
                showTimeRule(jumpMessage, position, getNextTime(position));
                LogUtils.e("im___", ImTimeUtils.getTime(jumpMessage.getCstTime()));
                rootView.setClickable(true);
                // The click listener is replaced on each bind, capturing the current jumpMessage.
                // A recycled holder therefore reports the item it shows now, not the one it showed
                // first.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (jumpListener != null) {
                            jumpListener.onJump(jumpMessage);
                        }
                    }
                });
                // Visibility is set in both branches because holders are reused. Without the else
                // branch, an image-less row could keep the image view shown for an earlier item.
                String img = jumpMessage.getImg();
                if (!TextUtils.isEmpty(img)) {
                    setVisable(imageView,true);
                    LoadImgUtils.loadImage(imageView,img);
                }else {
                    setVisable(imageView,false);
                }

            }
        }

        /**
         * Returns the cstTime of the item at position - 1, or 0 when there is no such item or it
         * is null. For example, position 0 gives index -1, fails the bounds check and returns 0. A
         * neighbour whose own cstTime is 0 also yields 0.
         */
        private long getNextTime(int position) {
            long duration = 0;
            int nextPositon = position - 1;
            if (nextPositon >= 0 && nextPositon < list.size()) {
                JumpMessage msgBean = getItem(nextPositon);
                if (msgBean != null) {
                    duration = msgBean.getCstTime();
                }
            }
            return duration;
        }

        /**
         * Returns early when the layout has no tv_msgtime view, so rows without a time label still
         * bind.
         */
        public void showTimeRule(JumpMessage bean, int position, long nextBaseTime) {
            if (null == tvMsgTime) {
                return;
            }
            String timeString;
            // A nextBaseTime of 0 means there is no neighbour to compare with, so only the
            // absolute time of this message is formatted.
            if (0 == nextBaseTime) {
                timeString = ImTimeUtils.getTime(bean.getCstTime());
            } else {
                timeString = ImTimeUtils.getTimeS(bean.getCstTime(), nextBaseTime);
            }
            // The label is hidden entirely whenever ImTimeUtils returns an empty string.
            if (!TextUtils.isEmpty(timeString)) {
                tvMsgTime.setVisibility(View.VISIBLE);
                NoNullUtils.setText(tvMsgTime, timeString);
            } else {
                tvMsgTime.setVisibility(View.GONE);
            }
        }

    }


}
