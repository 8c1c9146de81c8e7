/*
 * Binds a list of BankCardBean entries to a RecyclerView on top of BaseRecyclerViewAdapter, with
 * the same card layout for every row. Each CardViewHolder finds its child views lazily through
 * getters that cache them in fields. On every bind it fills text and images from the bean and
 * resets the row's CstSwipLayout. A tap on the row's delete text sends the card id, as a String,
 * to the DeleteListener given through setmDeleteListener. That listener is read only at tap time,
 * so it may be set before or after rows are bound.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.model.BankCardBean;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CstSwipLayout;

import java.util.List;

public class AnlaiyewalletCardListAdapter extends BaseRecyclerViewAdapter<BankCardBean> {

    /**
     * Optional; while it is null, taps on a row's delete text do nothing.
     */
    private DeleteListener mDeleteListener;

    public AnlaiyewalletCardListAdapter(Context context, List<BankCardBean> list) {
        super(context, list);
    }

    @Override
    protected int getViewType(int position) {
        // There is only one row type, so getViewHolder ignores its viewType and always builds a
        // CardViewHolder.
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<BankCardBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CardViewHolder(inflater.inflate(R.layout.anlaiyepay_item_card_list, null, false));
    }

    public void setmDeleteListener(DeleteListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    private class CardViewHolder extends BaseRecyclerViewHolder<BankCardBean> {

        CstSwipLayout cstSwipLayout;
        TextView tvDelete;
        TextView bankNameTV;
        TextView cardTypeTV;
        TextView cardNumTV;
        ImageView bankLogoIV;
        ImageView cardLayout;
        ImageView cardInnerLayout;

        public CardViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, final BankCardBean bankCardBean) {

            if (bankCardBean == null) {
                return;
            }

            NoNullUtils.setText(getBankNameTV(), bankCardBean.getBankShortName());
            NoNullUtils.setText(getCardTypeTV(), bankCardBean.getPayCardTypeDesc());
            NoNullUtils.setText(getCardNumTV(), bankCardBean.getCardNoDesc());
            LoadImgUtils.loadImage(getBankLogoIV(), bankCardBean.getBankLogoUrl());
            LoadImgUtils.loadImageAsFitXY(getCardLayout(), bankCardBean.getBackgroundUrl());
            LoadImgUtils.loadImageAsFitXY(getCardInnerLayout(), bankCardBean.getBackgroundUrl());

            // Holders are reused for different cards, so close() runs on every bind to clear swipe
            // state left from the card this holder showed before.
            getCstSwipLayout().close();

            // Each bind sets a new listener, which replaces the earlier one. The final
            // bankCardBean it captures makes a tap refer to the card bound last. Concatenating
            // with an empty string turns the id into a String, so an id of 42 arrives as "42".
            getTvDelete().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteListener != null) {
                        mDeleteListener.setDelete(bankCardBean.getId() + "");
                    }
                }
            });
        }

        /**
         * Looks the view up by id only when isNeedNew says the cached field needs it, then keeps
         * it in the field so later binds reuse it. The other getters follow the same pattern.
         */
        public CstSwipLayout getCstSwipLayout() {
            if (isNeedNew(cstSwipLayout)) {
                cstSwipLayout = (CstSwipLayout) findViewById(R.id.root);
            }
            return cstSwipLayout;
        }

        public TextView getTvDelete() {
            if (isNeedNew(tvDelete)) {
                tvDelete = (TextView) findViewById(R.id.tv_delete);
            }
            return tvDelete;
        }

        public TextView getBankNameTV() {
            if (isNeedNew(bankNameTV)) {
                bankNameTV = (TextView) findViewById(R.id.iv_bank_name);
            }
            return bankNameTV;
        }

        public TextView getCardTypeTV() {
            if (isNeedNew(cardTypeTV)) {
                cardTypeTV = (TextView) findViewById(R.id.tv_card_type);
            }
            return cardTypeTV;
        }

        public TextView getCardNumTV() {
            if (isNeedNew(cardNumTV)) {
                cardNumTV = (TextView) findViewById(R.id.tv_card_num);
            }
            return cardNumTV;
        }

        public ImageView getBankLogoIV() {
            if (isNeedNew(bankLogoIV)) {
                bankLogoIV = (ImageView) findViewById(R.id.iv_bank_logo);
            }
            return bankLogoIV;
        }

        public ImageView getCardLayout() {
            if (isNeedNew(cardLayout)) {
                cardLayout = (ImageView) findViewById(R.id.iv_card_bg);
            }
            return cardLayout;
        }

        public ImageView getCardInnerLayout() {
            if (isNeedNew(cardInnerLayout)) {
                cardInnerLayout = (ImageView) findViewById(R.id.iv_card_bg_inner);
            }
            return cardInnerLayout;
        }
    }

    public interface DeleteListener {
        void setDelete(String id);
    }

}
