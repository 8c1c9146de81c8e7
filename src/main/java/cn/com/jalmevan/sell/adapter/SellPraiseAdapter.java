/*
 * Shows a list of users who liked something. Each row shows an avatar, a nickname and a creation
 * time, and tapping a row opens that user's profile. Rows are inflated from
 * sell_praise_recyler_iteme_layout, and the ViewHolder looks up its child views lazily.
 */
package cn.com.jalmevan.sell.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.sell.bean.Comments;
import cn.com.jalmevan.sell.bean.Praise;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SellPraiseAdapter extends OldBaseRecyclerViewAdapter<SellPraiseAdapter.ViewHolder, Praise.PraiseItem> {
    /**
     * Used only in the click handler, where it is cast to Activity.
     */
    Context mContext;

    /**
     * Accepts any Context, but the row click casts it to Activity, so an Activity must be passed
     * for taps to work.
     */
    public SellPraiseAdapter(Context context, List<Praise.PraiseItem> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.sell_praise_recyler_iteme_layout, parent,
                false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final Praise.PraiseItem praiseItem) {
        // Only the holder is checked; praiseItem is dereferenced right away, so list entries are
        // expected to be non-null.
        if (holder == null)
            return;
        // Avatar is loaded with image type 1, the same type the other adapters here use for user
        // avatars.
        LoadImgUtils.loadImageByType(holder.getSimpleDraweeView(), praiseItem.getAvatar(), 1);
        holder.getTvName().setText(praiseItem.getNickname());
        holder.getTvDate().setText(praiseItem.getCreate_time());
        holder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates by the liker's uid, so the profile shown belongs to the person in the
                // row.
                JumpUtils.toOtherInfoActivity((Activity) mContext, praiseItem.getUid());
            }
        });
    }

    /**
     * Each getter finds its view by id once and reuses the cached field until isNeedNew reports
     * that a new lookup is needed.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<Comments.Comment> {
        public SimpleDraweeView circleImageView;
        public TextView nameTv;
        public TextView dateTv;
        public View root;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View getRoot() {
            if (isNeedNew(root)) {
                root = findViewById(R.id.root);
            }
            return root;
        }

        public SimpleDraweeView getSimpleDraweeView() {
            if (isNeedNew(circleImageView)) {
                circleImageView = (SimpleDraweeView) findViewById(R.id.item_praise_headview);
            }
            return circleImageView;
        }

        public TextView getTvName() {
            if (isNeedNew(nameTv)) {
                nameTv = (TextView) findViewById(R.id.nameTv);
            }
            return nameTv;
        }

        public TextView getTvDate() {
            if (isNeedNew(dateTv)) {
                dateTv = (TextView) findViewById(R.id.dateTv);
            }
            return dateTv;
        }
    }
}
