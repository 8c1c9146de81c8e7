/*
 * Binds a list of ActivityInfo records into RecyclerView rows inflated from ayc_item_activity.
 * Each row shows the formatted creation time, the title, the content and an image. Tapping a row
 * hands the item's type, data and title to AppMsgJumpUtils.jumpTo. The ViewHolder finds its child
 * views lazily through getters, and setItem always reaches views through those getters rather than
 * the fields. The three private helpers each put the item's data under "key-id" and open the
 * common activity hosting a different tutor fragment; they cast the adapter's context to Activity,
 * so they need an Activity context.
 */
package cn.com.jalmevan.ayc.student.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.ActivityInfo;
import cn.com.jalmevan.ayc.tutor.AycPublishCommentFragment;
import cn.com.jalmevan.ayc.tutor.AycTutorSelectStudentFragment;
import cn.com.jalmevan.ayc.tutor.AycTutorTaskDetailFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AycActivityAdapter extends OldBaseRecyclerViewAdapter<AycActivityAdapter.ViewHolder, ActivityInfo> {

    public AycActivityAdapter(Context context, List<ActivityInfo> infoList) {
        super(context, infoList);
    }

    @Override
    protected ViewHolder getViewHolder(final Context context, ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false applies the parent's layout params from
        // the XML and leaves it to RecyclerView to attach the row.
        return new AycActivityAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.ayc_item_activity, parent, false), context);
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final ActivityInfo info) {

        // A null holder or item returns before any view is touched, so such a row keeps whatever
        // it showed before.
        if (holder == null || info == null) {
            return;
        }

        // The raw create_at value is turned into display text by TimeUtils.getTime before it is
        // set.
        setText(holder.getTvTime(), TimeUtils.getTime(info.getCreate_at()));

        setText(holder.getTvTitle(), info.getTitle());
        setText(holder.getTvContent(), info.getContent());
        LoadImgUtils.loadImage(holder.getImg(), info.getImage());

        // A new listener is set on every bind and replaces the old one, so a recycled row always
        // acts on the item bound last, captured here as the final info.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != info) {
                    // The numeric type is turned into a String by concatenating it with an empty
                    // string before it is passed on.
                    AppMsgJumpUtils.jumpTo(context, info.getType() + "",
                            info.getData(), info.getTitle(), false);
                }
            }
        });
    }

    /**
     * Puts the item's data under "key-id" and opens AycPublishCommentFragment in the common
     * activity; the cast throws ClassCastException if the adapter was built with a non-Activity
     * context.
     */
    private void toTaskComment(ActivityInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", info.getData());
        JumpUtils.toAycCommonActivity((Activity) context, bundle, AycPublishCommentFragment.class.getName());
    }

    private void toTutorTaskDetail(ActivityInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", info.getData());
        JumpUtils.toAycCommonActivity((Activity) context, bundle, AycTutorTaskDetailFragment.class.getName());
    }

    private void toPickStudent(ActivityInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", info.getData());
        JumpUtils.toAycCommonActivity((Activity) context, bundle, AycTutorSelectStudentFragment.class.getName());
    }

    /**
     * Keeps its own reference to the row view for getItemView and exposes each child view through
     * a getter that calls findViewById again only when isNeedNew says so.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<ActivityInfo> {

        private View itemView;
        private TextView tvTime;
        private TextView tvContent;
        private SimpleDraweeView img;
        private TextView tvMore;
        private TextView tvTitle;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.itemView = itemView;
            // The gray_efefef background is set once, when the holder is created, so every row
            // uses it whatever item is bound later.
            itemView.setBackgroundColor(context.getResources().getColor(R.color.gray_efefef));

        }

        @Override
        public View getItemView() {
            return itemView;
        }

        /**
         * Each getter below follows the same lazy pattern: it checks the cached field with
         * isNeedNew, looks the view up by id if needed, caches it and returns it.
         */
        public TextView getTvTime() {
            if (isNeedNew(tvTime) == true) {
                tvTime = itemView.findViewById(R.id.tv_time);
            }
            return tvTime;
        }

        public TextView getTvContent() {
            if (isNeedNew(tvContent) == true) {
                tvContent = itemView.findViewById(R.id.tv_content);
            }
            return tvContent;
        }

        public SimpleDraweeView getImg() {
            if (isNeedNew(img) == true) {
                img = itemView.findViewById(R.id.img);
            }
            return img;
        }

        public TextView getTvMore() {
            if (isNeedNew(tvMore) == true) {
                tvMore = itemView.findViewById(R.id.tv_more);
            }
            return tvMore;
        }

        public TextView getTvTitle() {
            if (isNeedNew(tvTitle) == true) {
                tvTitle = itemView.findViewById(R.id.tv_title);
            }
            return tvTitle;
        }
    }
}
