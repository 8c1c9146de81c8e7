/*
 * Binds purchase requests (SellBuyGoods) into card rows showing image, title, price and creation
 * time. Tapping a card opens a detail dialog. A SellQiugouDetail opens when the request's uid
 * differs from Constant.userId. Otherwise a MySellQiugouDetail opens, whose buttons either reopen
 * the request form for editing or, after a second confirmation, ask MyQiugouHelper to remove the
 * request by its needs id.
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
import cn.com.jalmevan.sell.helper.MyQiugouHelper;
import cn.com.jalmevan.sell.view.ImageUrlTool;
import cn.com.jalmevan.sell.view.MySellQiugouDetail;
import cn.com.jalmevan.sell.view.SellPopDialog;
import cn.com.jalmevan.sell.view.SellQiugouDetail;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 我的求购
 */

public class MyQiugouAdapter extends OldBaseRecyclerViewAdapter<MyQiugouAdapter.ViewHolder, SellBuyGoods> {

    /**
     * Must be set before a delete is confirmed, since the confirm button calls it directly.
     */
    public MyQiugouHelper mMyQiugouHelper;

    public MyQiugouAdapter(Context context, List<SellBuyGoods> data, MyQiugouHelper myQiugouHelper) {
        super(context, data);
        mMyQiugouHelper = myQiugouHelper;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_qiugou, parent, false));
    }

    /**
     * A null holder binds nothing; otherwise every view and the click listener are set again for
     * this row's data.
     */
    @Override
    protected void setItem(ViewHolder holder, int position, final SellBuyGoods data) {
        if (holder != null) {
            String picurl = data.getPicurl();
            // A row without a picture URL hides the image entirely. Visibility is set in both
            // branches, so a recycled row never keeps the previous row's state.
            if (TextUtils.isEmpty(picurl)) {
                holder.getImageView().setVisibility(View.GONE);
            } else {
                holder.getImageView().setVisibility(View.VISIBLE);
                LoadImgUtils.loadImage(holder.getImageView(), ImageUrlTool.checkUrl(picurl));
                LoadImgUtils.loadImageByType(holder.getImageView(), ImageUrlTool.checkUrl(picurl), 3);
            }
            holder.getTvTitle().setText(data.getTitle());
            // The price gets a ¥ prefix, so a price of 25 shows as ¥25.
            holder.getTvPrice().setText("¥" + data.getPrice());
            holder.getTvTime().setText(data.getCreateTimeStr());
            // The listener is replaced on every bind, so it captures this row's request.
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Ownership is decided by comparing the request's uid with Constant.userId.
                    // getUid must not return null here, or the call throws.
                    if (!data.getUid().equals(Constant.userId)) {
                        SellQiugouDetail sellQiugouDetail = new SellQiugouDetail(context, data);
                        sellQiugouDetail.show();
                    } else {
                        MySellQiugouDetail detail = new MySellQiugouDetail(context, data);
                        // The owner's left button dismisses the detail and opens the request form
                        // in mode 1 with this request. The context must be an Activity for the
                        // cast.
                        detail.setLeftButton("重新编辑", context.getResources().getColor(R.color.sell_red75), new SellPopDialog.OnPopBtnClickListner() {
                            @Override
                            public void onClick(View v, SellPopDialog popDialog) {
                                popDialog.dismiss();
                                // 重新编辑  --- 编辑
                                JumpUtils.toSellGoodsQiugouActivity((Activity) context, 1, data);
                            }
                        });
                        // Deleting takes two steps: the detail dialog closes, then a new
                        // confirmation dialog appears, and only its left button calls
                        // removeNeedGoods with the needs id.
                        detail.setRightButton("删除", new SellPopDialog.OnPopBtnClickListner() {
                            @Override
                            public void onClick(View v, SellPopDialog popDialog) {
                                popDialog.dismiss();
                                // 删除 --
                                new SellPopDialog(context, "是否删除当前商品").setLeftButton("删除", Color.BLACK, new SellPopDialog.OnPopBtnClickListner() {
                                    @Override
                                    public void onClick(View view, SellPopDialog popDialog) {
                                        popDialog.dismiss();
                                        mMyQiugouHelper.removeNeedGoods(data.getNeeds_id());

                                    }
                                }).setRightButton("取消", Color.RED, new SellPopDialog.OnPopBtnClickListner() {
                                    @Override
                                    public void onClick(View view, SellPopDialog popDialog) {
                                        popDialog.dismiss();
                                    }
                                }).show();

                            }
                        });
                        detail.show();

                    }
                }
            });


        }
    }

    /**
     * Getters resolve each child view once by id (image, cardview, price, datetime, title) and
     * reuse the cached field while isNeedNew allows.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<SellBuyGoods> {
        public SimpleDraweeView imageView;
        public TextView tvPrice;
        public TextView tvTime;
        public View rootView;
        public TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }


        public SimpleDraweeView getImageView() {
            if (isNeedNew(imageView)) {
                imageView = (SimpleDraweeView) findViewById(R.id.image);
            }
            return imageView;
        }

        /**
         * The click target is the view with id cardview, looked up inside the row, not the
         * holder's itemView itself.
         */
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
