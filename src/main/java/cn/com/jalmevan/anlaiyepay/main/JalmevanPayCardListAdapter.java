/*
 * Binds BankCardBean items into swipeable rows for a list adapter built on BaseListAdapter.
 * CardViewHolder inflates the anlaiyepay_item_card_list layout on its first getView call. It then
 * looks up each child view only when isNeedNew asks for it, and keeps the reference after that.
 * setItem hands each non-null card to bindData. bindData fills the name, type and masked number,
 * loads the logo and both background layers, and closes the swipe row. It also wires the delete
 * button to report the card id through the DeleteListener the owner sets.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.model.BankCardBean;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CstSwipLayout;

import java.util.List;

public class JalmevanPayCardListAdapter extends BaseListAdapter<BankCardBean> {

    /**
     * Set by the owning screen; while it is null, delete taps do nothing.
     */
    private DeleteListener mDeleteListener;

    public void setmDeleteListener(DeleteListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    /**
     * Receives the id of the card whose delete button was tapped, already turned into a String.
     */
    public interface DeleteListener {
        void setDelete(String cardID);

    }

    public JalmevanPayCardListAdapter(Context context, List<BankCardBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId() {
        // Returns 0; the row layout is inflated instead by CardViewHolder.getView.
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new CardViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, int positon) {

        // A missing holder or item leaves the row untouched.
        if (holder == null || this.getItem(positon) == null) {
            return;
        }
        // getViewHolder only ever creates CardViewHolder, so this cast holds.
        CardViewHolder addressViewHolder = (CardViewHolder) holder;
        addressViewHolder.bindData(this.getItem(positon));
    }

    private class CardViewHolder extends BaseViewHolder {
        TextView bankNameTV;
        TextView cardNumTV, cardTypeTV;
        CstSwipLayout cstSwipLayout;
        TextView tvDelete;

        ImageView bankLogoIV;
        ImageView cardLayout, cardInnerLayout;

        @Override
        public View getView() {
            // Inflates once per holder; if context is null the view stays null.
            if (view == null) {
                if (context != null) {
                    // With a null parent, the root element's layout_* attributes are ignored by
                    // the inflater.
                    view = mInflater.inflate(R.layout.anlaiyepay_item_card_list, null);
                }
            }
            return view;
        }

        @Override
        public View getView(ViewGroup viewGroup) {
            if (view == null) {
                if (context != null) {
                    // Passing the parent with attachToRoot false keeps the root's layout params
                    // without attaching the view.
                    view = mInflater.inflate(R.layout.anlaiyepay_item_card_list, viewGroup, false);
                }
            }
            return view;
        }

        public CstSwipLayout getCstSwipLayout() {
            // Each getter finds its view by id only when isNeedNew says the cached reference must
            // be replaced, then reuses it.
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
                // The inner layer loads the same background URL as the outer one, both scaled with
                // fit-XY.
                cardInnerLayout = (ImageView) findViewById(R.id.iv_card_bg_inner);
            }
            return cardInnerLayout;
        }


        void bindData(final BankCardBean cardbean) {

            // A null card returns early, so the row keeps whatever it showed before.
            if (cardbean == null) {
                return;
            }

            setTextView(getBankNameTV(), cardbean.getBankShortName());
            setTextView(getCardTypeTV(), cardbean.getPayCardTypeDesc());
            setTextView(getCardNumTV(), cardbean.getCardNoDesc());

            LoadImgUtils.loadImage(getBankLogoIV(), cardbean.getBankLogoUrl());
            LoadImgUtils.loadImageAsFitXY(getCardLayout(), cardbean.getBackgroundUrl());
            LoadImgUtils.loadImageAsFitXY(getCardInnerLayout(), cardbean.getBackgroundUrl());

            // Rows are reused by the list, so the swipe layout is closed to stop an open state
            // carrying over from another card.
            getCstSwipLayout().close();
            // The click listener is replaced on every bind so it captures the card currently shown
            // in this row.
            getTvDelete().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteListener != null) {
                        // Concatenating with an empty string turns the id into the String that
                        // DeleteListener expects.
                        mDeleteListener.setDelete(cardbean.getId() + "");
                    }
                }
            });
        }
    }
}
