/*
 * Shows a list of wanted-item posts in a RecyclerView, using the item_my_qiugou layout. setItem
 * fills one row with an optional picture, title, price and creation time. Tapping a row compares
 * the post's uid with Constant.userId. Another user's post opens a read-only SellQiugouDetail. The
 * user's own post opens MySellQiugouDetail, whose buttons lead either to the edit screen or, after
 * a second confirmation dialog, to deletion through the shared SellOtherQiugouHelper.
 */
package cn.com.jalmevan.sell.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.SellBuyGoods;
import cn.com.jalmevan.model.SellGoods;
import cn.com.jalmevan.sell.helper.SellOtherQiugouHelper;
import cn.com.jalmevan.sell.view.ImageUrlTool;
import cn.com.jalmevan.sell.view.MySellQiugouDetail;
import cn.com.jalmevan.sell.view.SellPopDialog;
import cn.com.jalmevan.sell.view.SellQiugouDetail;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Adapter over SellBuyGoods rows; the ViewHolder below caches the row's child views.
 */
public class SellOtherCenterQiugouAdapter extends
        OldBaseRecyclerViewAdapter<SellOtherCenterQiugouAdapter.ViewHolder, SellBuyGoods> {
    /**
     * Kept so click handlers can build dialogs and cast it to Activity for navigation.
     */
    public Context mContext;
    /**
     * Receives delete requests from the owner's confirmation dialog; the adapter itself never
     * changes the list.
     */
    public SellOtherQiugouHelper sellOtherQiugouHelper;

    /**
     * Takes an Activity rather than a Context, which makes the later (Activity) mContext cast in
     * the edit branch valid.
     */
    public SellOtherCenterQiugouAdapter(Activity context, List<SellBuyGoods> list, SellOtherQiugouHelper sellhelper) {
        super(context, list);
        mContext = context;
        sellOtherQiugouHelper = sellhelper;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so layout params resolve.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_qiugou, parent, false));
    }

    @Override
    protected void setItem(ViewHolder viewHolder, final int position, final SellBuyGoods sellBuyGoods) {
        // A missing holder or item leaves the row unbound instead of failing on the getters below.
        if (viewHolder == null || sellBuyGoods == null)
            return;
        String url = sellBuyGoods.getPicurl();
        // Visibility is set in both branches because holders are recycled, so a row without a
        // picture must undo a VISIBLE left by an earlier item.
        if (TextUtils.isEmpty(url)) {
            viewHolder.getImageView().setVisibility(View.GONE);
        } else {
            viewHolder.getImageView().setVisibility(View.VISIBLE);
            LoadImgUtils.loadImageByType(viewHolder.getImageView(), ImageUrlTool.checkUrl(url), 4);
        }
        viewHolder.getTvTitle().setText(sellBuyGoods.getTitle());
        // Price is shown with a yuan sign prefix, e.g. price 25 becomes "¥25".
        viewHolder.getTvPrice().setText("¥" + sellBuyGoods.getPrice());
        viewHolder.getTvTime().setText(sellBuyGoods.getCreateTimeStr());
        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ownership test: the post's uid must equal the signed-in user's id for the owner
                // dialog to appear, so getUid() is expected to be non-null.
                if (!sellBuyGoods.getUid().equals(Constant.userId)) {
                    new SellQiugouDetail(mContext, sellBuyGoods).show();
                } else {
                    // Owner dialog: the left button (red, from R.color.sell_red75) leads to
                    // editing and the right button to a delete confirmation.
                    new MySellQiugouDetail(mContext, sellBuyGoods).setLeftButton("重新编辑", mContext.getResources()
                            .getColor(R.color.sell_red75), new SellPopDialog.OnPopBtnClickListner() {
                        @Override
                        public void onClick(View view, SellPopDialog sellPopDialog) {
                            // Each handler dismisses the dialog it was called from before acting,
                            // so no two dialogs of this chain stay open at once.
                            sellPopDialog.dismiss();
                            // Opens the post editor with this SellBuyGoods, passing 1 as the mode
                            // argument.
                            JumpUtils.toSellGoodsQiugouActivity((Activity) mContext, 1, sellBuyGoods);
                        }
                    }).setRightButton("删除", new SellPopDialog.OnPopBtnClickListner() {
                        @Override
                        public void onClick(View view, SellPopDialog sellPopDialog) {
                            sellPopDialog.dismiss();
                            // Second dialog so a single tap cannot delete; its left button (black)
                            // deletes and its right button (red) only closes.
                            new SellPopDialog(mContext, "是否删除当前商品").setLeftButton("删除", Color.BLACK,
                                    new SellPopDialog.OnPopBtnClickListner() {
                                        @Override
                                        public void onClick(View view, SellPopDialog sellPopDialog) {
                                            sellPopDialog.dismiss();
                                            // Deletion is keyed by needs_id, not by the adapter
                                            // position.
                                            sellOtherQiugouHelper.removeNeedGoods(sellBuyGoods.getNeeds_id());
                                        }
                                    }).setRightButton("取消", Color.RED, new SellPopDialog.OnPopBtnClickListner() {
                                @Override
                                public void onClick(View view, SellPopDialog sellPopDialog) {
                                    sellPopDialog.dismiss();
                                }
                            }).show();
                        }

                    }).show();
                }
            }
        });
    }

    /**
     * Holder with lazy getters: each looks up its view by id on first use and keeps it in the
     * public field until isNeedNew asks for a fresh lookup.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<SellGoods> {
        public SimpleDraweeView imageView;
        public TextView tvTitle;
        public View rootView;
        public TextView tvTime;
        public TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public SimpleDraweeView getImageView() {
            if (isNeedNew(imageView)) {
                imageView = (SimpleDraweeView) findViewById(R.id.image);
            }
            return imageView;
        }

        public View getRootView() {
            if (isNeedNew(rootView)) {
                rootView = findViewById(R.id.cardview);
            }
            return rootView;
        }

        public TextView getTvPrice() {
            if (isNeedNew(tvPrice)) {
                tvPrice = (TextView) findViewById(R.id.price);
            }
            return tvPrice;
        }

        public TextView getTvTime() {
            if (isNeedNew(tvTime)) {
                tvTime = (TextView) findViewById(R.id.datetime);
            }
            return tvTime;
        }

        public TextView getTvTitle() {
            if (isNeedNew(tvTitle)) {
                tvTitle = (TextView) findViewById(R.id.title);
            }
            return tvTitle;
        }

    }
}
