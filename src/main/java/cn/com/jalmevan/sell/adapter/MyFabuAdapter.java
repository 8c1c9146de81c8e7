package cn.com.jalmevan.sell.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.SellGoods;
import cn.com.jalmevan.sell.bean.Comments;
import cn.com.jalmevan.sell.helper.SellUserCenterMyFabuHelper;
import cn.com.jalmevan.sell.view.SellPopDialog;
import cn.com.jalmevan.widget.UserCenterLayout;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

/**
 * Binds the user's own posted goods (SellGoods) into rows with delete, edit, sell-out, detail and
 * want-to-buy actions. The type passed to the constructor decides which of the edit and sell-out
 * buttons show. Delete and sell-out are forwarded to the SellUserCenterMyFabuHelper given at
 * construction, while edit, detail and want-to-buy open other screens through JumpUtils. Each
 * setItem call attaches every listener again, so the closures capture the current row's goods.
 */
public class MyFabuAdapter extends OldBaseRecyclerViewAdapter<MyFabuAdapter.ViewHolder, SellGoods> {

    /**
     * Screen mode chosen by the caller. setItem handles only 1 to 4 and leaves button visibility
     * unchanged for any other value.
     */
    public int type;
    public Context mContext;
    /**
     * Receives delete and sell-out requests keyed by goods id, so it must be non-null before any
     * of those buttons is tapped.
     */
    public SellUserCenterMyFabuHelper sellUserCenterMyFabuHelper;

    public MyFabuAdapter(Context context, List<SellGoods> data, int type, SellUserCenterMyFabuHelper sellUserCenterMyFabuHelper) {
        super(context, data);
        this.type = type;
        this.mContext = context;
        this.sellUserCenterMyFabuHelper = sellUserCenterMyFabuHelper;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.sell_useinfo_myfabu_item_layout, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final SellGoods data) {
        if (holder != null) {
            // The content area gets a fixed width of Constant.SCREEN_WIDTH pixels with a wrapped
            // height, whatever the row's other children need.
            holder.getContentLyaout().setLayoutParams(new LinearLayout.LayoutParams(Constant.SCREEN_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder.getTvDelete().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting asks for confirmation first. Both buttons dismiss the dialog, and
                    // only the left one then calls the helper's delete with this row's goods id.
                    new SellPopDialog(mContext, "是否删除当前商品？").setLeftButton("删除", Color.BLACK, new SellPopDialog.OnPopBtnClickListner() {
                        @Override
                        public void onClick(View view, SellPopDialog popDialog) {
                            popDialog.dismiss();
                            sellUserCenterMyFabuHelper.delete(data.getGoods_id());
                        }
                    }).setRightButton("取消", Color.RED, new SellPopDialog.OnPopBtnClickListner() {
                        @Override
                        public void onClick(View view, SellPopDialog popDialog) {
                            popDialog.dismiss();
                        }
                    }).show();


                }
            });
            // Edit opens the goods form in mode 1 with this goods object. The context is cast to
            // Activity, so the adapter must be created with an Activity context.
            holder.getTvEdit().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //编辑界面
                    JumpUtils.toSellGoodsFabuActivity((Activity) mContext, 1, data);
                }
            });
            // Sell-out goes straight to the helper with no confirmation dialog, unlike delete.
            holder.getBtnSellOut().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //出售
                    sellUserCenterMyFabuHelper.sellOut(data.getGoods_id());
                }
            });
            // Opens the goods detail screen with -1 as its first argument and this row's goods id.
            holder.getContentLyaout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //详情
                    JumpUtils.toSellGoodsDetailActivity((Activity) mContext, -1, data.getGoods_id());
                }
            });
            // Opens the list of users who want this goods, keyed by goods id.
            holder.getUserCenterLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //想买的人
                    JumpUtils.toSellWantBuyActivity((Activity) context, data.getGoods_id());
                }
            });
            // Title, content and price are set on every bind, so a recycled row does not keep the
            // previous goods' text; the price is shown as given, with no currency sign added.
            holder.getTvTitle().setText(data.getTitle());
            holder.getTvContent().setText(data.getContent());
            holder.getTvPrice().setText(data.getPrice());
            // Only the first resource is shown; with no resources the image a recycled row loaded
            // is cleared.
            if (data.getRes() != null && data.getRes().size() > 0) {
                LoadImgUtils.loadImageByType(holder.getSimpleDraweeView(), data.getRes().get(0), 4);
            } else {
                holder.getSimpleDraweeView().setImageDrawable(null);
            }

            // Types 1 and 4 show only sell-out, type 2 hides both edit and sell-out, and type 3
            // shows both. Delete is never hidden here, so with type 2 a row is left with only
            // delete and the content area.
            switch (type) {
                case 1:
                    holder.getTvEdit().setVisibility(View.GONE);
                    holder.getBtnSellOut().setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.getTvEdit().setVisibility(View.GONE);
                    holder.getBtnSellOut().setVisibility(View.GONE);//隐藏出售按钮
                    break;
                case 3:
                    holder.getTvEdit().setVisibility(View.VISIBLE);
                    holder.getBtnSellOut().setVisibility(View.VISIBLE);
                    break;
                case 4:
                    holder.getTvEdit().setVisibility(View.GONE);
                    holder.getBtnSellOut().setVisibility(View.VISIBLE);
                    break;

            }
        }
    }

    /**
     * Caches each child view. Every getter calls findViewById only when isNeedNew says the cached
     * field has to be resolved, then reuses it.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<Comments.Comment> {
        public Button btnSellOut;
        public ImageView circleImageView;
        public LinearLayout contentLyaout;
        public Button tvDelete;
        public Button tvEedit;
        public TextView tvContent;
        public TextView tvTitle;
        public TextView tvPrice;
        public UserCenterLayout userCenterLayout;


        public ViewHolder(View itemView) {
            super(itemView);
        }


        public UserCenterLayout getUserCenterLayout() {
            if (isNeedNew(userCenterLayout)) {
                userCenterLayout = (UserCenterLayout) findViewById(R.id.look_want_buy_user);
            }
            return userCenterLayout;
        }

        public LinearLayout getContentLyaout() {
            if (isNeedNew(contentLyaout)) {
                contentLyaout = (LinearLayout) findViewById(R.id.content_layout);
            }
            return contentLyaout;
        }

        public Button getBtnSellOut() {
            if (isNeedNew(btnSellOut)) {
                btnSellOut = (Button) findViewById(R.id.btn_sell_out);
            }
            return btnSellOut;
        }

        /**
         * The delete and edit views are found as Button but returned as TextView, so callers get
         * only TextView methods.
         */
        public TextView getTvDelete() {
            if (isNeedNew(tvDelete)) {
                tvDelete = (Button) findViewById(R.id.btn_delete);
            }
            return tvDelete;
        }

        public TextView getTvEdit() {
            if (isNeedNew(tvEedit)) {
                tvEedit = (Button) findViewById(R.id.btn_edit);
            }
            return tvEedit;
        }

        /**
         * Returns the ImageView with id image, the one setItem fills from the first resource or
         * clears.
         */
        public ImageView getSimpleDraweeView() {
            if (isNeedNew(circleImageView)) {
                circleImageView = (ImageView) findViewById(R.id.image);
            }
            return circleImageView;
        }


        public TextView getTvTitle() {
            if (isNeedNew(tvTitle)) {
                tvTitle = (TextView) findViewById(R.id.title);
            }
            return tvTitle;
        }

        public TextView getTvContent() {
            if (isNeedNew(tvContent)) {
                tvContent = (TextView) findViewById(R.id.content);
            }
            return tvContent;
        }


        public TextView getTvPrice() {
            if (isNeedNew(tvPrice)) {
                tvPrice = (TextView) findViewById(R.id.price);
            }
            return tvPrice;
        }


    }

}
