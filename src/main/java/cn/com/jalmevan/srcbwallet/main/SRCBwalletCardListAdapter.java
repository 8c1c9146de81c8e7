/*
 * Binds bank cards into swipeable rows of a RecyclerView through the base adapter. getViewHolder
 * inflates one layout for every position, and CardViewHolder fills in the bank name, card type,
 * card number, logo and two background images from each BankCardBean. A tap on delete is forwarded
 * as the card id text to the DeleteListener set through setmDeleteListener; with no listener set,
 * the tap does nothing.
 */
package cn.com.jalmevan.srcbwallet.main;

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

/**
 * 银行卡列表
 */
public class SRCBwalletCardListAdapter extends BaseRecyclerViewAdapter<BankCardBean> {
    /**
     * Read at click time, so a listener set after rows are bound still receives taps.
     */
    private DeleteListener mDeleteListener;

    public SRCBwalletCardListAdapter(Context mContext, List<BankCardBean> datas) {
        super(mContext, datas);
    }

    @Override
    protected BaseRecyclerViewHolder<BankCardBean> getViewHolder(Context mContext, ViewGroup parent, int viewType) {
        return new CardViewHolder(inflater.inflate(R.layout.anlaiyepay_item_card_list, null, false));

    }

    @Override
    protected int getViewType(int position) {
        // There is a single view type, so every row uses CardViewHolder.
        return 0;
    }


    /**
     * Each getter looks up its view by id with findViewById when isNeedNew reports that the cached
     * field needs it, and otherwise returns the cached view.
     */
    private class CardViewHolder extends BaseRecyclerViewHolder<BankCardBean> {
        ImageView bankLogoIV;
        TextView bankNameTV;
        TextView cardTypeTV;
        TextView cardNumTV;
        ImageView cardLayout;
        CstSwipLayout cstSwipLayout;
        ImageView cardInnerLayout;
        TextView tvDelete;

        public CardViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, final BankCardBean bankCardBean) {
            // A null bean leaves the row as it was, including any delete listener set by an
            // earlier bind.
            if (bankCardBean == null) {
                return;
            } else {
                NoNullUtils.setText(getBankNameTV(), bankCardBean.getBankShortName());
                NoNullUtils.setText(getCardTypeTV(), bankCardBean.getPayCardTypeDesc());
                NoNullUtils.setText(getCardNumTV(), bankCardBean.getCardNoDesc());
                LoadImgUtils.loadImageWithThumb(getBankLogoIV(), bankCardBean.getBankLogoUrl());
                LoadImgUtils.loadImageAsFitXY(getCardLayout(), bankCardBean.getBackgroundUrl());
                // Both background images load the same background URL.
                LoadImgUtils.loadImageAsFitXY(getCardInnerLayout(), bankCardBean.getBackgroundUrl());
                // Closed on every bind so a recycled row does not keep the swiped-open state of
                // the card it showed before.
                getCstSwipLayout().close();
                getTvDelete().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDeleteListener != null) {
                            // The id is turned into text by concatenation, so 42 becomes "42" and
                            // a null id becomes "null".
                            mDeleteListener.setDelete(bankCardBean.getId() + "");
                        }
                    }
                });
            }
        }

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

    public void setmDeleteListener(DeleteListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    /**
     * Callback that receives, as text, the id of the card whose delete button was tapped.
     */
    public interface DeleteListener {
        void setDelete(String id);
    }
}
