/*
 * Renders a shopping cart as one row per partner group, each holding a header with a group
 * checkbox, a nested list of valid goods, a nested list of invalid goods and a checked-goods
 * subtotal. Every user action is forwarded to the presenter with the outer row position and, for
 * goods, the inner adapter position and cart goods id; the adapter never edits the data itself.
 * The presenter is expected to update the beans and refresh the list, which rebinds rows from the
 * new state. One quantity dialog and one delete dialog are shared across all rows.
 */
package cn.com.telsalia.transaction.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.base.BaseRecyclerViewHolder;
import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.DBGoodsCheckBean;
import cn.com.telsalia.transaction.shoppingcart.contract.ShoppingCartContract;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.widget.RoundImageView;

import java.math.BigDecimal;
import java.util.List;

/**
 * List adapter whose items are partner groups; each bound row builds two fresh inner adapters over
 * that group's valid and invalid goods lists.
 */
public class ShoppingCartAdapter extends BaseRecyclerViewAdapter<DBGoodsCheckBean> {
    /**
     * Receives every checkbox, quantity, delete and removal action raised from any row or nested
     * goods item.
     */
    private ShoppingCartContract.IPresenter iPresenter;
    /**
     * Created on first use by getDialog and then reused for every goods item in every row.
     */
    ModifyBuyNumDialog dialog;
    /**
     * Created on first use by getDeleteGoodsDialog; long presses in both the valid and invalid
     * lists share this one instance.
     */
    DeleteGoodsDialog deleteGoodsDialog;

    /**
     * The list is handed to the base adapter as the group data; the presenter must be non-null
     * because click listeners call it without checks.
     */
    public ShoppingCartAdapter(Context context, List<DBGoodsCheckBean> dbGoodsCheckBeans, ShoppingCartContract.IPresenter iShoppingCartPresenter) {
        super(context, dbGoodsCheckBeans);
        this.iPresenter = iShoppingCartPresenter;
    }

    @Override
    protected BaseRecyclerViewHolder<DBGoodsCheckBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflating without a parent means the inflater does not apply the layout_ attributes of
        // the item's root view.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.transaction_item_order_company, null));
    }

    /**
     * Lazy creation means that once the dialog exists, each show call reuses it with new
     * arguments.
     */
    private ModifyBuyNumDialog getDialog(){
        if(dialog==null){
            dialog=new ModifyBuyNumDialog(context);
        }
        return dialog;
    }

    /**
     * Same lazy single-instance pattern as getDialog, for the delete confirmation.
     */
    private DeleteGoodsDialog getDeleteGoodsDialog(){
        if(deleteGoodsDialog==null){
            deleteGoodsDialog=new DeleteGoodsDialog(context);
        }
        return deleteGoodsDialog;
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    /**
     * Caches each child view in a field, looking it up by id only when isNeedNew returns true for
     * that field, so repeated binds reuse earlier lookups.
     */
    class ViewHolder extends BaseRecyclerViewHolder<DBGoodsCheckBean> {
        private LinearLayout validGoodsLL;
        private LinearLayout invalidGoodsLL;
        private TextView companyTV;
        private TextView buyDesTV;
        private TextView validPriceTV;
        private TextView validGoodsCountTV;
        private RecyclerView validRV;
        private RecyclerView invalidRV;
        private TextView deleteInvalidTV;
        private TextView toAddGoodsTV;

        private CheckBox checkCompanyCB;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public LinearLayout getValidGoodsLL() {
            if (isNeedNew(validGoodsLL)) {
                validGoodsLL = findViewById(R.id.yjj_validGoodsLL);
            }
            return validGoodsLL;
        }

        public LinearLayout getInvalidGoodsLL() {
            if (isNeedNew(invalidGoodsLL)) {
                invalidGoodsLL = findViewById(R.id.yjj_invalidGoodsLL);
            }
            return invalidGoodsLL;
        }

        public TextView getCompanyTV() {
            if (isNeedNew(companyTV)) {
                companyTV = findViewById(R.id.yjj_companyTV);
            }
            return companyTV;
        }

        public TextView getBuyDesTV() {
            if (isNeedNew(buyDesTV)) {
                buyDesTV = findViewById(R.id.yjj_buyDesTV);
            }
            return buyDesTV;
        }

        public TextView getValidPriceTV() {
            if (isNeedNew(validPriceTV)) {
                validPriceTV = findViewById(R.id.yjj_validPriceTV);
            }
            return validPriceTV;
        }

        public TextView getValidGoodsCountTV() {
            if (isNeedNew(validGoodsCountTV)) {
                validGoodsCountTV = findViewById(R.id.yjj_validGoodsCountTV);
            }
            return validGoodsCountTV;
        }

        public RecyclerView getValidRV() {
            if (isNeedNew(validRV)) {
                validRV = findViewById(R.id.yjj_validRV);
            }
            return validRV;
        }

        public RecyclerView getInvalidRV() {
            if (isNeedNew(invalidRV)) {
                invalidRV = findViewById(R.id.yjj_invalidRV);
            }
            return invalidRV;
        }

        public TextView getDeleteInvalidTV() {
            if (isNeedNew(deleteInvalidTV)) {
                deleteInvalidTV = findViewById(R.id.yjj_deleteInvalidTV);
            }
            return deleteInvalidTV;
        }

        public CheckBox getCheckCompanyCB() {
            if (isNeedNew(checkCompanyCB)) {
                checkCompanyCB = findViewById(R.id.yjj_checkCompanyCB);
            }
            return checkCompanyCB;
        }

        public TextView getToAddGoodsTV() {
            if (isNeedNew(toAddGoodsTV)) {
                toAddGoodsTV = findViewById(R.id.yjj_toAddGoodsTV);
            }
            return toAddGoodsTV;
        }

        @Override
        protected void bindData(final int position, final DBGoodsCheckBean goodsCheckDetailBean) {

            // A null or empty valid-goods list hides the whole valid section; the invalid section
            // below follows the same rule.
            if (goodsCheckDetailBean.getValidGoods() != null && !goodsCheckDetailBean.getValidGoods().isEmpty()) {
                getValidGoodsLL().setVisibility(View.VISIBLE);
            } else {
                getValidGoodsLL().setVisibility(View.GONE);
            }
            if (goodsCheckDetailBean.getInvalidGoods() != null && !goodsCheckDetailBean.getInvalidGoods().isEmpty()) {
                getInvalidGoodsLL().setVisibility(View.VISIBLE);
            } else {
                getInvalidGoodsLL().setVisibility(View.GONE);
            }

            // The purchase description is hidden when empty; when shown, its colour depends on
            // whether the checked subtotal is above zero.
            if (TextUtils.isEmpty(goodsCheckDetailBean.getBuyDesStr())) {
                getBuyDesTV().setVisibility(View.GONE);
            } else {
                getBuyDesTV().setVisibility(View.VISIBLE);
                getBuyDesTV().setText(goodsCheckDetailBean.getBuyDesStr());
                if(goodsCheckDetailBean.calculateCountPrice().floatValue()>0){
                    getBuyDesTV().setTextColor(Color.parseColor("#DC5E5D"));
                }else {
                    getBuyDesTV().setTextColor(Color.parseColor("#c0c0c0"));
                }
            }

            // Provider type 1 hides the link to the partner's goods; any other value shows it.
            if(goodsCheckDetailBean.getProviderType()==1){
                getToAddGoodsTV().setVisibility(View.GONE);
            }else{
                getToAddGoodsTV().setVisibility(View.VISIBLE);
            }
            getToAddGoodsTV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be an Activity here, otherwise the cast throws when the
                    // link is tapped.
                    JumpTransactionUtils.toSellerDetailFragment((Activity) context,goodsCheckDetailBean.getPartnerId());
                }
            });

            getCompanyTV().setText(goodsCheckDetailBean.getPartnerName());
            // The checkbox only mirrors the bean; a tap asks the presenter for the opposite of the
            // bean's current state, and the box reflects the result once the row is rebound.
            getCheckCompanyCB().setChecked(goodsCheckDetailBean.isChecked());
            getCheckCompanyCB().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the row position captured when this row was bound, not a position
                    // looked up at tap time.
                    iPresenter.checkCompany(position, !goodsCheckDetailBean.isChecked());
                }
            });


            // Turning off nested scrolling keeps the inner list from scrolling on its own inside
            // the outer list, and a fresh layout manager and adapter are attached on each bind.
            getValidRV().setNestedScrollingEnabled(false);
            getValidRV().setLayoutManager(new LinearLayoutManager(context));
            getValidRV().setAdapter(new CommonAdapter<GoodsDetailBeanEntity>(context, R.layout.transaction_item_order_goods, goodsCheckDetailBean.getValidGoods()) {
                @Override
                public void convert(final cn.com.telsalia.base.adapter.recyclerview.ViewHolder holder, final GoodsDetailBeanEntity goodsDetailBeanEntity) {
                    // Valid goods show a selectable checkbox; the invalid list binds the same
                    // layout with it hidden.
                    final CheckBox checkGoodsCB = holder.getView(R.id.yjj_checkGoodsCB);
                    checkGoodsCB.setVisibility(View.VISIBLE);
                    checkGoodsCB.setChecked(goodsDetailBeanEntity.isChecked());
                    checkGoodsCB.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the outer row position, the inner position read at tap time,
                            // the cart goods id and the requested new checked state.
                            iPresenter.checkGoods(position, holder.getAdapterPosition(), goodsDetailBeanEntity.getShoppingCartGoodsId(), !goodsDetailBeanEntity.isChecked());
                        }
                    });

                    RoundImageView thumbnailIV = holder.getView(R.id.yjj_goodsThumbnailIV);
                    LoadImgUtils.loadImageWithThumb(thumbnailIV,goodsDetailBeanEntity.getThumbnail());
                    // Full opacity is set on every bind, while invalid goods are drawn at half
                    // opacity.
                    thumbnailIV.setAlpha(1f);
                    holder.setText(R.id.yjj_goodsNameTV, goodsDetailBeanEntity.getGdName());
                    holder.setTextColor(R.id.yjj_goodsNameTV, Color.parseColor("#313131"));
                    TextView goodsDesTV = holder.getView(R.id.yjj_goodsDesTV);
                    // The description joins the carton size, the minimum order quantity with its
                    // unit, and the order multiple with its unit, separated by runs of spaces.
                    String ggStr="规格:" + goodsDetailBeanEntity.getCartonSize() + "     ";
                    String qdlStr="起订量:" + goodsDetailBeanEntity.getMinSendUnit() + goodsDetailBeanEntity.getUnit() + "     ";
                    String jsStr=goodsDetailBeanEntity.getMinSendMultiple() + goodsDetailBeanEntity.getUnit() + "累加";
                    goodsDesTV.setText(ggStr + qdlStr + jsStr);

                    // Valid goods show the quantity controls and price and hide the invalid-reason
                    // text, which only the invalid list can show.
                    holder.getView(R.id.yjj_modifyGoodsNumLL).setVisibility(View.VISIBLE);
                    holder.setText(R.id.yjj_goodsPriceTV, "¥" + goodsDetailBeanEntity.getRealPriceStr());
                    holder.setText(R.id.yjj_unitTV, "/" + goodsDetailBeanEntity.getUnit());
                    holder.getView(R.id.yjj_invalidDesTV).setVisibility(View.GONE);

                    LinearLayout goodsLL = holder.getView(R.id.yjj_goodsLL);
                    goodsLL.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            getDeleteGoodsDialog().show(position,holder.getAdapterPosition(),goodsDetailBeanEntity,iPresenter);
                            // Returning true consumes the long press, so the normal click
                            // handling does not also run.
                            return true;
                        }
                    });
                    goodsLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a goods item opens its detail page by goods code and store
                            // code.
                            JumpTransactionUtils.toProductDetail((Activity) mContext, goodsDetailBeanEntity.getGdCode(), goodsDetailBeanEntity.getStoreCode());
                        }
                    });

                    TextView errorMsgTV=holder.getView(R.id.yjj_errorMsgTV);
                    // The sale status is computed first because the error message here and the
                    // minus and plus button states below all read it.
                    goodsDetailBeanEntity.initSaleStatus();
                    // Any negative status shows the status text and a tinted background; zero or
                    // positive hides the message and restores the plain background.
                    if(goodsDetailBeanEntity.getSaleStatus()<0){
                        errorMsgTV.setText(goodsDetailBeanEntity.getSaleStatusStr());
                        errorMsgTV.setVisibility(View.VISIBLE);
                        goodsLL.setBackgroundColor(Color.parseColor("#fff6f6"));
                    }else{
                        errorMsgTV.setVisibility(View.GONE);
                        goodsLL.setBackgroundColor(Color.parseColor("#ffffff"));
                    }


                    TextView goodsNumTV = holder.getView(R.id.yjj_goodsNumTV);
                    goodsNumTV.setText(String.valueOf(goodsDetailBeanEntity.getBuyNum()));
                    goodsNumTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the number opens the shared dialog for typing a quantity
                            // directly, passing the same positions and item as the other actions.
                            getDialog().show(position,holder.getAdapterPosition(),goodsDetailBeanEntity,iPresenter);
                        }
                    });

                    ImageView minusGoodsIV = holder.getView(R.id.yjj_minusGoodsIV);
                    // Status -1 always disables minus; otherwise minus is disabled only when the
                    // quantity exactly equals the minimum order quantity, so with a minimum of 10
                    // and 10 in the cart minus is off, while 12 leaves it on.
                    if(goodsDetailBeanEntity.getSaleStatus()==-1){
                        minusGoodsIV.setEnabled(false);
                    }else{
                        if(goodsDetailBeanEntity.getBuyNum() ==goodsDetailBeanEntity.getMinSendUnit()){
                            minusGoodsIV.setEnabled(false);
                        }else{
                            minusGoodsIV.setEnabled(true);
                        }
                    }
                    minusGoodsIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The presenter receives only positions and the cart goods id; step
                            // size and limits are not applied here.
                            iPresenter.minusGoods(position, holder.getAdapterPosition(), goodsDetailBeanEntity.getShoppingCartGoodsId());
                        }
                    });
                    ImageView plusGoodsIV = holder.getView(R.id.yjj_plusGoodsIV);
                    // Status -2 always disables plus; otherwise plus is disabled only when the
                    // quantity exactly equals the saleable stock, so with 50 in stock and 50 in
                    // the cart plus is off.
                    if(goodsDetailBeanEntity.getSaleStatus()==-2){
                        plusGoodsIV.setEnabled(false);
                    }else{
                        if(goodsDetailBeanEntity.getBuyNum() == goodsDetailBeanEntity.getSaleableStock()){
                            plusGoodsIV.setEnabled(false);
                        }else{
                            plusGoodsIV.setEnabled(true);
                        }
                    }
                    plusGoodsIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iPresenter.plusGoods(position, holder.getAdapterPosition(), goodsDetailBeanEntity.getShoppingCartGoodsId());
                        }
                    });
                }
            });

            // The count shown is the number of checked goods kinds, not the total quantity.
            String checkedStr="共" + goodsCheckDetailBean.getCheckedSize() + "种商品，小计：";
            BigDecimal bigDecimal = goodsCheckDetailBean.calculateCountPrice();
            // stripTrailingZeros with toPlainString turns 12.50 into "12.5" and 100.00 into "100"
            // rather than "1E+2".
            String priceText = "¥"+bigDecimal.stripTrailingZeros().toPlainString();
            // A zero subtotal, as when nothing is checked, uses the muted colour; only a positive
            // amount uses the highlight colour.
            if(bigDecimal.floatValue()>0){
                getValidPriceTV().setTextColor(Color.parseColor("#DC5E5D"));
            }else{
                getValidPriceTV().setTextColor(Color.parseColor("#707070"));
            }
            getValidPriceTV().setText(priceText);
            getValidGoodsCountTV().setText(checkedStr);


            getDeleteInvalidTV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes every invalid item in this group at once, identified only by the
                    // outer row position.
                    iPresenter.removeInvalid(position);
                }
            });
            getInvalidRV().setNestedScrollingEnabled(false);
            getInvalidRV().setLayoutManager(new LinearLayoutManager(context));
            // Built the same way as the valid list, but with no checkbox, quantity controls,
            // click-through or error message.
            getInvalidRV().setAdapter(new CommonAdapter<GoodsDetailBeanEntity>(context, R.layout.transaction_item_order_goods, goodsCheckDetailBean.getInvalidGoods()) {
                @Override
                public void convert(final cn.com.telsalia.base.adapter.recyclerview.ViewHolder holder, final GoodsDetailBeanEntity goodsDetailBeanEntity) {
                    final CheckBox checkGoodsCB = holder.getView(R.id.yjj_checkGoodsCB);
                    checkGoodsCB.setVisibility(View.GONE);

                    RoundImageView thumbnailIV = holder.getView(R.id.yjj_goodsThumbnailIV);
                    LoadImgUtils.loadImageWithThumb(thumbnailIV,goodsDetailBeanEntity.getThumbnail());
                    // Half opacity and the lighter name colour mark these goods as unavailable.
                    thumbnailIV.setAlpha(0.5f);
                    holder.setText(R.id.yjj_goodsNameTV, goodsDetailBeanEntity.getGdName());
                    holder.setTextColor(R.id.yjj_goodsNameTV, Color.parseColor("#c0c0c0"));
                    holder.getView(R.id.yjj_goodsDesTV);
                    holder.getView(R.id.yjj_modifyGoodsNumLL).setVisibility(View.GONE);
                    // The failure reason line is shown only when the bean provides a non-empty
                    // reason.
                    if(TextUtils.isEmpty(goodsDetailBeanEntity.getFailureReason())){
                        holder.getView(R.id.yjj_invalidDesTV).setVisibility(View.GONE);
                    }else{
                        holder.getView(R.id.yjj_invalidDesTV).setVisibility(View.VISIBLE);
                        TextView failureReasonTV=holder.getView(R.id.yjj_invalidDesTV);
                        failureReasonTV.setText(goodsDetailBeanEntity.getFailureReason());
                    }
                    // The sale-status error message is always hidden for invalid goods, since the
                    // reason line above takes its place.
                    holder.setVisible(R.id.yjj_errorMsgTV,false);

                    LinearLayout goodsLL = holder.getView(R.id.yjj_goodsLL);
                    goodsLL.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Invalid goods can still be deleted one at a time through the shared
                            // dialog; returning false leaves the long press unconsumed.
                            getDeleteGoodsDialog().show(position,holder.getAdapterPosition(),goodsDetailBeanEntity,iPresenter);
                            return false;
                        }
                    });

                }
            });
        }
    }
}
