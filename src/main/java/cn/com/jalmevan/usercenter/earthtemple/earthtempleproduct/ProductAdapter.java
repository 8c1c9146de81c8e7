/*
 * Binds each sale item into a product row showing name, selling price, purchase price, units sold,
 * stock and image, and lets the user change the price or list or delist the item. Every row opens
 * the same two dialogs, which the adapter creates once and reuses. Confirming a dialog passes the
 * typed input and the item's goodsId to the ModifyProductListener set by the host. With no
 * listener set, the dialogs still open and close but nothing else happens. ViewHolder looks up its
 * child views on first use and caches them.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempleproduct;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.user.SaleGoodsBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.MyDialog;

import java.util.List;

public class ProductAdapter extends OldBaseRecyclerViewAdapter<ProductAdapter.ViewHolder, SaleGoodsBean> {

    /**
     * Shared price-edit dialog, created on the first edit click and reused by every row after
     * that.
     */
    private MyDialog myDialog;
    /**
     * Receives price edits and listing changes; while it is null, confirming a dialog only closes
     * it.
     */
    private ModifyProductListener modifyProductListener;
    /**
     * Shared listing-confirmation dialog, created lazily like myDialog. Its click listener is
     * replaced on every show, so it acts on the row clicked last.
     */
    private CstDialog mProductDialog;

    public ProductAdapter(Context context, List<SaleGoodsBean> beans) {
        super(context, beans);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the row is built without the RecyclerView's layout
        // params.
        return new ViewHolder(View.inflate(context, R.layout.item_et_goods, null));
    }

    @Override
    protected void setItem(ViewHolder viewHolder, final int position, final SaleGoodsBean saleGoodsBean) {
        // A null holder or bean leaves the row untouched, so a recycled row keeps whatever it
        // showed before.
        if (viewHolder != null && saleGoodsBean != null) {
            setText(viewHolder.getTvProductName(), saleGoodsBean.getItemName());
            // Values are appended as they come; for example, price 12.5 and priceLast 10 show as
            // ¥12.5 and 进货价 ¥10.
            setText(viewHolder.getTvSellPrice(), "¥" + saleGoodsBean.getPrice());
            setText(viewHolder.getTvPoolPrice(), "进货价 ¥" + saleGoodsBean.getPriceLast());
            setText(viewHolder.getTvSaleCount(), "已售" + saleGoodsBean.getSalesHit() + "件");
            // Stock of exactly zero turns the count red, and any other value, including a negative
            // one, turns it gray. Both branches set the colour, so a recycled row never keeps the
            // previous item's colour.
            if (saleGoodsBean.getStock() == 0) {
                viewHolder.getTvLeftCount().setTextColor(context.getResources().getColor(R.color.red_ff4a57));
            } else {
                viewHolder.getTvLeftCount().setTextColor(context.getResources().getColor(R.color.gray_aaaaaa));
            }
            // Prefixing an empty string turns the stock number into text; for example, 3 becomes
            // "3".
            setText(viewHolder.getTvLeftCount(), "" + saleGoodsBean.getStock());
            LoadImgUtils.loadImage(viewHolder.getImgGoodsImg(), saleGoodsBean.getImagePath());
            // isOpen 1 means the item is on sale: price editing is hidden and the button offers
            // 下架商品. Any other value shows the edit button and offers 上架商品.
            if (saleGoodsBean.getIsOpen() == 1) {
                viewHolder.getBtnEditPrice().setVisibility(View.GONE);
                viewHolder.getBtnActionGoods().setText("下架商品");
            } else {
                viewHolder.getBtnEditPrice().setVisibility(View.VISIBLE);
                viewHolder.getBtnActionGoods().setText("上架商品");
            }
            // Listeners are set on every bind so that a recycled button captures this row's bean
            // and position.
            viewHolder.getBtnEditPrice().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh dialog layout is inflated on each click, so the price field always
                    // starts empty, while the MyDialog instance itself is reused.
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_et_price, null);
                    if (myDialog == null) {
                        myDialog = new MyDialog(context, false);
                    }
                    TextView tvProductName = view.findViewById(R.id.tv_product_name);
                    tvProductName.setText("商品名称：" + saleGoodsBean.getItemName());
                    TextView tvCurrentPrice = view.findViewById(R.id.tv_current_price);
                    tvCurrentPrice.setText("当前价格：¥" + saleGoodsBean.getPrice());
                    final EditText etPrice = view.findViewById(R.id.et_price);
                    TextView tvSure = view.findViewById(R.id.cst_dialog_sure);
                    TextView tvCancel = view.findViewById(R.id.cst_dialog_cancel);
                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (modifyProductListener != null) {
                                // The typed text is passed as it is, even when empty, together
                                // with goodsId and the bound position.
                                modifyProductListener.editPrice(etPrice.getText().toString(), saleGoodsBean.getGoodsId(), position);
                            }
                            myDialog.dismiss();
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    });
                    myDialog.showCenter(view);
                }
            });
            viewHolder.getBtnActionGoods().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mProductDialog == null) {
                        mProductDialog = new CstDialog(context);
                    }
                    // type is 2 for delisting an item on sale and 1 for listing one that is off
                    // sale; for example, isOpen 1 gives type 2 and the 商品在售中 prompt.
                    int type;
                    String title;

                    if (saleGoodsBean.getIsOpen() == 1) {
                        type = 2;
                        title = "商品在售中，确认下架吗？";
                    } else {
                        type = 1;
                        title = "确认上架商品吗？";
                    }
                    mProductDialog.setTitle(title);
                    // The sure slot shows 取消 and the cancel slot shows 确定. So onClickSure only
                    // closes the dialog, and onClickCancel carries out the action.
                    mProductDialog.setSure("取消");
                    mProductDialog.setCancel("确定");
                    mProductDialog.setCanceledOnTouchOutside(false);
                    // Replaced on each click, so the shared dialog always acts on this row's
                    // goodsId and type.
                    mProductDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                        @Override
                        public void onClickSure() {
                            mProductDialog.dismiss();
                        }

                        @Override
                        public void onClickCancel() {
                            // Dismisses first, then notifies the listener with the type chosen
                            // when the dialog opened, not a fresh read of isOpen.
                            if (mProductDialog.isShowing()) {
                                mProductDialog.dismiss();
                            }
                            if (modifyProductListener != null) {
                                modifyProductListener.addSubProduct(type, saleGoodsBean.getGoodsId());
                            }
                        }
                    });
                    mProductDialog.show();
                }
            });
        }
    }

    public void setModifyProductListener(ModifyProductListener modifyProductListener) {
        this.modifyProductListener = modifyProductListener;
    }

    public interface ModifyProductListener {
        void editPrice(String price, String productId, int pos);

        /**
         * 上架/下架商品
         */
        void addSubProduct(int type, String productId);
    }

    /**
     * Each getter looks its view up by id when isNeedNew says the field needs filling, then
     * returns the stored reference. Several ids differ from the field names; for example,
     * tvLeftCount maps to tv_stock_count.
     */
    static class ViewHolder extends OldBaseRecyclerViewHolder<SaleGoodsBean> {

        private ImageView imgGoodsImg;
        private TextView tvSellPrice;
        private TextView tvPoolPrice;
        private TextView tvSaleCount;
        private TextView tvLeftCount;
        private TextView tvProductName;
        private Button btnEditPrice;
        private Button btnActionGoods;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public Button getBtnActionGoods() {
            if (isNeedNew(btnActionGoods)) {
                btnActionGoods = (Button) findViewById(R.id.btn_action_goods);
            }
            return btnActionGoods;
        }

        public Button getBtnEditPrice() {
            if (isNeedNew(btnEditPrice)) {
                btnEditPrice = (Button) findViewById(R.id.btn_edit_price);
            }
            return btnEditPrice;
        }

        public ImageView getImgGoodsImg() {
            if (isNeedNew(imgGoodsImg)) {
                imgGoodsImg = (ImageView) findViewById(R.id.iv_goods_img);
            }
            return imgGoodsImg;
        }

        public TextView getTvProductName() {
            if (isNeedNew(tvProductName)) {
                tvProductName = (TextView) findViewById(R.id.tv_goods_title);
            }
            return tvProductName;
        }

        public TextView getTvLeftCount() {
            if (isNeedNew(tvLeftCount)) {
                tvLeftCount = (TextView) findViewById(R.id.tv_stock_count);
            }
            return tvLeftCount;
        }

        public TextView getTvPoolPrice() {
            if (isNeedNew(tvPoolPrice)) {
                tvPoolPrice = (TextView) findViewById(R.id.tv_goods_pool_price);
            }
            return tvPoolPrice;
        }

        public TextView getTvSaleCount() {
            if (isNeedNew(tvSaleCount)) {
                tvSaleCount = (TextView) findViewById(R.id.tv_sell_count);
            }
            return tvSaleCount;
        }

        public TextView getTvSellPrice() {
            if (isNeedNew(tvSellPrice)) {
                tvSellPrice = (TextView) findViewById(R.id.tv_sell_price);
            }
            return tvSellPrice;
        }
    }
}
