/*
 * Binds reminder messages to list rows, showing each title with a colour and left icon picked by
 * the message's type code and the content text below it. The view holder finds its text views
 * lazily and keeps them, and colours and icons are read from the activity kept at construction.
 */
package cn.com.jalmevan.ayc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.AycMessageInfo;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;

import java.util.List;

public class AycMessageHintListAdapter extends OldBaseRecyclerViewAdapter<AycMessageHintListAdapter.ViewHolder, AycMessageInfo> {


    /**
     * Set from the constructor's context, so the adapter must be built with a BaseActivity or the
     * cast throws.
     */
    protected BaseActivity mActivity;

    public AycMessageHintListAdapter(Context context, List<AycMessageInfo> datas) {
        super(context, datas);
        mActivity = (BaseActivity) context;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ayc_item_message_hint_list, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final AycMessageInfo aycMessageInfo) {
        // Rows without a holder or message are left untouched.
        if (holder != null && aycMessageInfo != null) {
            holder.getTvName().setText(aycMessageInfo.getTitle());
            // The type is compared in its string form. Every branch, default included, sets both
            // colour and icon, so a reused row keeps nothing of the previous message's style; e.g.
            // 1047 and 1043 give red with the wait icon, 1040 and 1038 yellow with the ready icon,
            // 1042 grey 666 with the comment icon, 1048 grey 666 with the fail icon, and 1046 grey
            // 333 with the pick icon.
            switch (aycMessageInfo.getType() + "") {
                case "1046":
                    holder.getTvName().setTextColor(mActivity.getResources().getColor(R.color.gray_333333));
                    // Only the left drawable is set; passing null for the other sides clears any
                    // top, right or bottom drawable.
                    holder.getTvName().setCompoundDrawablesWithIntrinsicBounds
                            (mActivity.getResources().getDrawable(R.drawable.ayc_msg_hint_list_pick), null, null, null);
                    break;
                case "1042":
                    holder.getTvName().setTextColor(mActivity.getResources().getColor(R.color.gray_666666));
                    holder.getTvName().setCompoundDrawablesWithIntrinsicBounds
                            (mActivity.getResources().getDrawable(R.drawable.ayc_msg_hint_list_comment), null, null, null);
                    break;
                case "1040":
                    holder.getTvName().setTextColor(mActivity.getResources().getColor(R.color.yellow_ffb600));
                    holder.getTvName().setCompoundDrawablesWithIntrinsicBounds
                            (mActivity.getResources().getDrawable(R.drawable.ayc_msg_hint_list_ready), null, null, null);
                    break;
                case "1047":
                    holder.getTvName().setTextColor(mActivity.getResources().getColor(R.color.red_ff4a57));
                    holder.getTvName().setCompoundDrawablesWithIntrinsicBounds
                            (mActivity.getResources().getDrawable(R.drawable.ayc_msg_hint_list_wait), null, null, null);
                    break;
                case "1038":
                    holder.getTvName().setTextColor(mActivity.getResources().getColor(R.color.yellow_ffb600));
                    holder.getTvName().setCompoundDrawablesWithIntrinsicBounds
                            (mActivity.getResources().getDrawable(R.drawable.ayc_msg_hint_list_ready), null, null, null);
                    break;
                case "1043":
                    holder.getTvName().setTextColor(mActivity.getResources().getColor(R.color.red_ff4a57));
                    holder.getTvName().setCompoundDrawablesWithIntrinsicBounds
                            (mActivity.getResources().getDrawable(R.drawable.ayc_msg_hint_list_wait), null, null, null);
                    break;
                case "1048":
                    holder.getTvName().setTextColor(mActivity.getResources().getColor(R.color.gray_666666));
                    holder.getTvName().setCompoundDrawablesWithIntrinsicBounds
                            (mActivity.getResources().getDrawable(R.drawable.ayc_msg_hint_list_fail), null, null, null);
                    break;
                case "1044":
                    holder.getTvName().setTextColor(mActivity.getResources().getColor(R.color.gray_333333));
                    holder.getTvName().setCompoundDrawablesWithIntrinsicBounds
                            (mActivity.getResources().getDrawable(R.drawable.ayc_msg_hint_list_comment), null, null, null);
                    break;
                // 1044 and any unlisted code get the dark grey 333 text with the comment icon.
                default:
                    holder.getTvName().setTextColor(mActivity.getResources().getColor(R.color.gray_333333));
                    holder.getTvName().setCompoundDrawablesWithIntrinsicBounds
                            (mActivity.getResources().getDrawable(R.drawable.ayc_msg_hint_list_comment), null, null, null);
                    break;

            }

            holder.getTvContent().setText(aycMessageInfo.getContent());
        }
    }

    /**
     * Each getter runs findViewById only when isNeedNew asks for it and otherwise returns the
     * cached view.
     */
    class ViewHolder extends OldBaseRecyclerViewHolder<AycMessageInfo> {
        public ViewHolder(View parent) {
            super(parent);
        }

        private TextView mTvTitle;
        private TextView mTvContent;
        private TextView mTvDetail;

        /**
         * Returns the tv_title view, which setItem fills with the message title and styles by
         * type.
         */
        public TextView getTvName() {
            if (isNeedNew(mTvTitle)) {
                mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            }
            return mTvTitle;
        }

        public TextView getTvContent() {
            if (isNeedNew(mTvContent)) {
                mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            }
            return mTvContent;
        }

        /**
         * Looks up tv_detail with the same lazy caching as the other getters.
         */
        public TextView getTvDetail() {
            if (isNeedNew(mTvDetail)) {
                mTvDetail = (TextView) itemView.findViewById(R.id.tv_detail);
            }
            return mTvDetail;
        }
    }
}
