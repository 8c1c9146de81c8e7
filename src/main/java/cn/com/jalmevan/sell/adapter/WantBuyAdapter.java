/*
 * Shows WantBuy posts in a RecyclerView, one item_wantbuy row per post. getViewHolder and setItem
 * override hooks of OldBaseRecyclerViewAdapter: the first inflates a row and wraps it in a
 * ViewHolder, and the second binds one post to that holder. The holder reaches its child views
 * only through its getters, which look each view up by id. Binding fills in the name, avatar,
 * time, school and message, and wires the phone button to open the dialer with the post's number.
 */
package cn.com.jalmevan.sell.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.sell.bean.WantBuy;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class WantBuyAdapter extends
        OldBaseRecyclerViewAdapter<WantBuyAdapter.ViewHolder, WantBuy> {

    /**
     * Caches the row's child views in fields. Each getter looks its view up by id only when
     * isNeedNew says the cached field needs it, so binding code must use the getters rather than
     * read the fields directly.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<WantBuy> {

        TextView nameTv;
        SimpleDraweeView circleImageView;
        TextView timeTv;
        TextView schoolTv;
        TextView contentTv;
        ImageButton phoneIBtn;
        ImageButton chatIBtn;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ImageButton getChatIBtn() {
            if (isNeedNew(chatIBtn)) {
                chatIBtn = (ImageButton) findViewById(R.id.wantbuy_chat);
            }
            return chatIBtn;
        }

        public SimpleDraweeView getCircleImageView() {
            if (isNeedNew(circleImageView)) {
                circleImageView = (SimpleDraweeView) findViewById(R.id.wantbuy_headview);
            }
            return circleImageView;
        }

        public TextView getContentTv() {
            if (isNeedNew(contentTv)) {
                contentTv = (TextView) findViewById(R.id.wantbuy_content);
            }
            return contentTv;
        }

        public TextView getNameTv() {
            if (isNeedNew(nameTv)) {
                nameTv = (TextView) findViewById(R.id.wantbuy_username);
            }
            return nameTv;
        }

        public ImageButton getPhoneIBtn() {
            if (isNeedNew(phoneIBtn)) {
                phoneIBtn = (ImageButton) findViewById(R.id.wantbuy_phone);
            }
            return phoneIBtn;
        }

        public TextView getSchoolTv() {
            if (isNeedNew(schoolTv)) {
                schoolTv = (TextView) findViewById(R.id.wantbuy_schoolname);
            }
            return schoolTv;
        }

        public TextView getTimeTv() {
            if (isNeedNew(timeTv)) {
                timeTv = (TextView) findViewById(R.id.wantbuy_time);
            }
            return timeTv;
        }
    }

    public WantBuyAdapter(Context context, List<WantBuy> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves it to
        // RecyclerView to add the row to the parent.
        return new ViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_wantbuy, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final WantBuy wantBuy) {
        // With no holder the call returns before any view is touched or any listener is set.
        if (holder == null) {
            return;
        }
        holder.getNameTv().setText(wantBuy.getNickname());
        LoadImgUtils.loadImage(holder.getCircleImageView(),
                wantBuy.getAvatar());
        holder.getTimeTv().setText(wantBuy.getCreate_time());
        holder.getSchoolTv().setText(wantBuy.getSchoolname());
        holder.getContentTv().setText(wantBuy.getMessage());
        // A new listener is set on every bind, so a recycled row dials the number of the post it
        // now shows and not one from an earlier bind.
        holder.getPhoneIBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user. FLAG_ACTIVITY_NEW_TASK is required when an activity is started
                // from a Context that is not an Activity.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri data = Uri.parse("tel:" + wantBuy.getTel());
                callIntent.setData(data);
                context.startActivity(callIntent);
            }
        });
        holder.getChatIBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

}
