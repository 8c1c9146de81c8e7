/*
 * Binds followed users (Attention) into rows with avatar, nickname, school and a follow button.
 * The button label comes from getStatus: 1 shows as already followed and any other value as
 * follow. Tapping the button hands the row's Attention and the isNewAttention flag to
 * SellAttentionHelper. Tapping elsewhere in the row opens that user's profile by attention uid.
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
import cn.com.jalmevan.sell.bean.Attention;
import cn.com.jalmevan.sell.bean.Comments;
import cn.com.jalmevan.sell.helper.SellAttentionHelper;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 关注列表
 */

public class SellAttentionAdapter extends OldBaseRecyclerViewAdapter<SellAttentionAdapter.ViewHolder, Attention> {


    /**
     * Passed unchanged to every attentionGoods call; the adapter reads it nowhere else.
     */
    private boolean isNewAttention;
    private SellAttentionHelper sellAttentionHelper;
    private Context mContext;

    public SellAttentionAdapter(Context context, List<Attention> data, boolean isNewAttention, SellAttentionHelper sellAttentionHelper) {
        super(context, data);
        this.isNewAttention = isNewAttention;
        this.sellAttentionHelper = sellAttentionHelper;
        mContext = context;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attentionlist, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final Attention data) {
        if (holder != null) {
            // Sets only the label. The adapter never changes the status itself, so the text
            // changes only on a later bind.
            if (data.getStatus() == 1) {
                holder.getAttentionTv().setText("已关注");
            } else {
                holder.getAttentionTv().setText("＋关注");
            }

            // Name, avatar and school are set on every bind, so a recycled row shows this user's
            // details.
            holder.getNameTv().setText(data.getNickname());
            LoadImgUtils.loadImage(holder.getCircleImageView(), data.getAvatar());
            holder.getSchoolTv().setText(data.getSchool_name());
            holder.getAttentionTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same handler serves every status. What happens is left to the helper,
                    // based on isNewAttention and this row's data.
                    sellAttentionHelper.attentionGoods(isNewAttention, data);
                }
            });
            holder.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The profile opens only when the stored context is an Activity, because
                    // JumpUtils takes one. With any other context the tap does nothing.
                    if (mContext != null && mContext instanceof Activity) {
                        JumpUtils.toOtherInfoActivity((Activity) mContext, data.getAttention_uid());
                    }
                }
            });
        }
    }

    /**
     * Each getter finds its child once by id and reuses it while isNeedNew allows. The fields are
     * package-private, so other classes in this package can also reach them directly.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<Comments.Comment> {
        SimpleDraweeView circleImageView;
        TextView nameTv;
        View root;
        TextView schoolTv;
        TextView attentionTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getNameTv() {
            if (isNeedNew(nameTv)) {
                nameTv = (TextView) findViewById(R.id.item_attention_name);
            }
            return nameTv;
        }

        public View getRoot() {
            if (isNeedNew(root)) {
                root = findViewById(R.id.rootview);
            }
            return root;
        }

        public TextView getSchoolTv() {
            if (isNeedNew(schoolTv)) {
                schoolTv = (TextView) findViewById(R.id.item_attention_school);
            }
            return schoolTv;
        }

        public TextView getAttentionTv() {
            if (isNeedNew(attentionTv)) {
                attentionTv = (TextView) findViewById(R.id.item_attention_attention);
            }
            return attentionTv;
        }

        public SimpleDraweeView getCircleImageView() {
            if (isNeedNew(circleImageView)) {
                circleImageView = (SimpleDraweeView) findViewById(R.id.item_attention_headview);
            }
            return circleImageView;
        }
    }

}
