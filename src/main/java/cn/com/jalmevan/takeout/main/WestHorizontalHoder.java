/*
 * Holds one hall row that shows a horizontal scrolling list. The viewType given at construction
 * picks which of the row's lists is shown and with which item layout: 1 shows pictures, 2 shows
 * bonus entries and 4 shows person entries with a link to their user page. Tapping a picture or
 * entry opens a photo viewer with all of that list's images, starting at the tapped one. Any other
 * viewType gets a layout manager but no adapter.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.takeout.main.bean.WestManHallBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.ArrayList;
import java.util.List;

public class WestHorizontalHoder extends BaseRecyclerViewHolder<WestManHallBean> {
    /**
     * Used both for the adapters and as an Activity in the photo and user-page jumps, so it must
     * be an Activity.
     */
    private Context mContext;
    private RecyclerView recyclerView;
    private int viewType;
    public WestHorizontalHoder(View itemView, Context context, int viewType) {
        super(itemView);
        this.mContext = context;
        this.viewType = viewType;
    }
    public RecyclerView getRecyclerView() {
        // Looks the RecyclerView up by id on first use and again whenever isNeedNew reports the
        // cached reference cannot be reused.
        if (isNeedNew(recyclerView)) {
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        }
        return recyclerView;
    }

    @Override
    protected void bindData(final int position, final WestManHallBean westManHallBean) {
        // A new horizontal layout manager is set on every bind, replacing the one from the
        // previous item bound to this holder.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        switch (viewType) {
            case 1:
                getRecyclerView().setAdapter(new CommonAdapter<WestManHallBean.PicListEntity>(mContext, R.layout.item_west_activity, westManHallBean.getPicList()) {
                    @Override
                    public void convert(final ViewHolder holder, WestManHallBean.PicListEntity picListEntity) {
                        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.img), picListEntity.getUrl());
                        holder.setOnClickListener(R.id.img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The image list is rebuilt at click time from the same list the
                                // adapter shows, in the same order, so the tapped position indexes
                                // it directly. For example, tapping the second of three pictures
                                // opens the viewer at index 1.
                                List<String> pics = new ArrayList<>();
                                for (WestManHallBean.PicListEntity mine : westManHallBean.getPicList()) {
                                    pics.add(mine.getUrl());
                                }
                                JumpUtils.toSimplePhotosActivity((Activity) mContext, holder.getLayoutPosition(), pics);

                            }
                        });
                    }
                });
                break;
            case 2:
                // Same pattern as the picture case, except each bonus item also shows its
                // description text under the image.
                getRecyclerView().setAdapter(new CommonAdapter<WestManHallBean.BonusEntity>(mContext, R.layout.item_west_welfare, westManHallBean.getBonus()) {
                    @Override
                    public void convert(final ViewHolder holder, WestManHallBean.BonusEntity bonusEntity) {
                        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.img), bonusEntity.getPic());
                        holder.setText(R.id.tv, bonusEntity.getDesc());
                        holder.setOnClickListener(R.id.img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> pics = new ArrayList<>();
                                for (WestManHallBean.BonusEntity mine : westManHallBean.getBonus()) {
                                    pics.add(mine.getPic());
                                }
                                JumpUtils.toSimplePhotosActivity((Activity) mContext, holder.getLayoutPosition(), pics);
                            }
                        });
                    }
                });
                break;
            case 4:
                getRecyclerView().setAdapter(new CommonAdapter<WestManHallBean.WestListEntity>(mContext, R.layout.item_west_info, westManHallBean.getWestList()) {
                    @Override
                    public void convert(final ViewHolder holder, final WestManHallBean.WestListEntity westListEntity) {
                        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.imgPhoto), westListEntity.getPic());
                        holder.setText(R.id.tvSchool,westListEntity.getSenderName());
                        holder.setText(R.id.tvName,westListEntity.getNickname());
                        holder.setText(R.id.tvInfo,westListEntity.getIntro());
                        // Colors only the first two characters (0 to 2) of the fixed label; the
                        // trailing "TA" keeps the layout's color.
                        SpannableString ss = new SpannableString("扩列TA");
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FED400")), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        holder.setText(R.id.tvFriend,ss);
                        holder.setOnClickListener(R.id.tvFriend, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the person's user page with their id and nickname through
                                // JumpUtils.toOtherUserCenterActivity111.
                                JumpUtils.toOtherUserCenterActivity111((Activity) mContext, westListEntity.getWestManId(), westListEntity.getNickname());
                            }
                        });
                        // Tapping anywhere else on the card opens the viewer over every entry's
                        // picture, positioned at this card.
                        holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> pics = new ArrayList<>();
                                for (WestManHallBean.WestListEntity mine : westManHallBean.getWestList()) {
                                    pics.add(mine.getPic());
                                }
                                JumpUtils.toSimplePhotosActivity((Activity) mContext, holder.getLayoutPosition(), pics);
                            }
                        });
                    }
                });
                break;
        }
    }
}
