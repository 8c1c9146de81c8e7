/*
 * Shows a user's gifts in rows of five, where the last slot of each full row (positions 4, 9, 14,
 * ...) is either a type-0 blank spacer or the type-3 detail panel. Tapping a type-2 gift cell
 * stores its position in select, turns its row's last slot into the panel, sets every other full
 * row's last slot back to blank and notifies those slots. The panel then reads getItem(select) for
 * name and description and, from its buttons, either opens an exchange page or hands the gift to
 * the ImGiftPresentor. The items' own viewType values and the shared select field are the state
 * tying cells and panel together.
 */
package cn.com.jalmevan.im.imgift.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.im.imchat.vp.rebuild.ImGiftPresentor;
import cn.com.jalmevan.im.imgift.model.GiftBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class MyGiftAdapter extends BaseRecyclerViewAdapter<GiftBean> {
    /**
     * Position of the gift tapped last, shared by every holder; it starts at 0, so a panel bound
     * before any tap shows item 0.
     */
    int select = 0;
    private ImGiftPresentor imGiftPresentor;

    public MyGiftAdapter(Context context, List<GiftBean> datas,ImGiftPresentor presentor) {
        super(context, datas);
        this.imGiftPresentor = presentor;
    }

    @Override
    protected int getViewType(int position) {
        // Types 0, 1 and 3 pass through unchanged and any other value becomes 2, so getViewHolder
        // only ever sees these four.
        switch (getItem(position).getViewType()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 3:
                return 3;
            default:
                return 2;
        }
    }

    @Override
    protected BaseRecyclerViewHolder<GiftBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Type 0 is the blank filler slot, built by SpaceViewHolder rather than from a
                // layout inflated here.
                return new SpaceViewHolder(inflater);
            case 1:
                return new MyGiftAdapter.ViewHolder(inflater.inflate(R.layout.item_mygift_type1, parent, false));
            case 3:
                return new MyGiftAdapter.ViewHolder(inflater.inflate(R.layout.item_mygift_type3, parent, false));
            case 2:
            default:
                return new MyGiftAdapter.ViewHolder(inflater.inflate(R.layout.item_mygift_type2, parent, false));
        }
    }


    /**
     * Each getter looks its view up with findViewById only when isNeedNew says so and otherwise
     * returns the cached field; the getter for tvProductCount reads the view with id tvCount.
     */
    class ViewHolder extends BaseRecyclerViewHolder<GiftBean> {
        private LinearLayout llBg;
        private ImageView imgProduct;

        public LinearLayout getLlBg() {
            if (isNeedNew(llBg)) {
                llBg = (LinearLayout) findViewById(R.id.llBg);
            }
            return llBg;
        }

        private TextView tvProductCount;
        private TextView tvTypeTitle;
        private TextView tvTypeCount;
        private TextView tvTitle;
        private TextView tvChoose1;

        public TextView getTvTypeCount() {
            if (isNeedNew(tvTypeCount)) {
                tvTypeCount = (TextView) findViewById(R.id.tvTypeCount);
            }
            return tvTypeCount;
        }

        public TextView getTvTypeTitle() {
            if (isNeedNew(tvTypeTitle)) {
                tvTypeTitle = (TextView) findViewById(R.id.tvTypeTitle);
            }
            return tvTypeTitle;
        }

        public TextView getTvTitle() {
            if (isNeedNew(tvTitle)) {
                tvTitle = (TextView) findViewById(R.id.tvTitle);
            }
            return tvTitle;
        }

        public TextView getTvChoose1() {
            if (isNeedNew(tvChoose1)) {
                tvChoose1 = (TextView) findViewById(R.id.tvChoose1);
            }
            return tvChoose1;
        }

        public ImageView getImgProduct() {
            if (isNeedNew(imgProduct)) {
                imgProduct = (ImageView) findViewById(R.id.imgProduct);
            }
            return imgProduct;
        }

        private ImageView imgArrow;

        public ImageView getImgArrow() {
            if (isNeedNew(imgArrow)) {
                imgArrow = (ImageView) findViewById(R.id.imgArrow);
            }
            return imgArrow;
        }

        private LinearLayout layout;

        public LinearLayout getLayout() {
            if (isNeedNew(layout)) {
                layout = (LinearLayout) findViewById(R.id.layout);
            }
            return layout;
        }

        public TextView getTvProductCount() {
            if (isNeedNew(tvProductCount)) {
                tvProductCount = (TextView) findViewById(R.id.tvCount);
            }
            return tvProductCount;
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        private Button buttonSend;

        public Button getButtonSend() {
            if (isNeedNew(buttonSend)) {
                buttonSend = (Button) findViewById(R.id.button_send);
            }
            return buttonSend;
        }

        private Button buttonExchange;

        public Button getButtonExchange() {
            if (isNeedNew(buttonExchange)) {
                buttonExchange = (Button) findViewById(R.id.button_exchange);
            }
            return buttonExchange;
        }


        @Override
        protected void bindData(final int position, final GiftBean bean) {
            // Switches on the bean's own viewType; type 1 rows have no case, so their layout stays
            // as inflated.
            switch (bean.getViewType()) {
                case 3:
                    // Picks the panel background from the selected gift's column: for example
                    // select 7 gives 7 % 5 = 2 and mygift_back3; column 4 has no case and leaves
                    // the background as it was.
                    switch (select % 5) {
                        case 0:
                            getLlBg().setBackgroundResource(R.drawable.mygift_back1);
                            break;
                        case 1:
                            getLlBg().setBackgroundResource(R.drawable.mygift_back2);
                            break;
                        case 2:
                            getLlBg().setBackgroundResource(R.drawable.mygift_back3);
                            break;
                        case 3:
                            getLlBg().setBackgroundResource(R.drawable.mygift_back4);
                            break;
                    }

                    setText(getTvTitle(), getItem(select).getGiftName());
                    setText(getTvChoose1(), getItem(select).getGift_description());
                    // These listeners read select when clicked, not when bound, so they act on
                    // whatever gift is selected at that moment.
                    getButtonExchange().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Category 1 opens the coupon exchange page with the gift id and its
                            // held count as a string; any other category opens the order page with
                            // the whole bean. The adapter's context must be an Activity for these
                            // casts to succeed.
                            if (getItem(select).getGiftCategory() == 1){
                                JumpUtils.toExchangeGiftCouponFragment((Activity)context,getItem(select).getGiftId(),""+getItem(select).getHaveNum());
                            }else{
                                JumpUtils.toExchangeGiftOrderFragment((Activity)context,getItem(select));
                            }
                        }
                    });
                    getButtonSend().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the selected position and its bean to the presenter.
                            imGiftPresentor.onClick(select,getItem(select));
                        }
                    });
                    break;
                case 2:
                    LoadImgUtils.loadImage(getImgProduct(), bean.getGiftCover());
                    setText(getTvProductCount(), bean.getHaveNum() + "");
                    getLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            select = position;
                            // Example with 12 items: getItemCount() / 5 is 2, so only slots 4 and
                            // 9 are touched and positions 10 and 11 belong to no full row. Tapping
                            // position 7 gives row 7 / 5 = 1: slot 9 becomes type 3, while slot 4
                            // becomes type 0 and is notified inside the loop.
                            for (int i = 0; i < getItemCount() / 5; i++) {
                                if (position / 5 == i) {
                                    //选中所在行的最后一项显示详情(类型3),其他行的恢复为空白(类型0)
                                    getItem((i + 1) * 5 - 1).setViewType(3);
                                } else {
                                    getItem((i + 1) * 5 - 1).setViewType(0);
                                    notifyItemChanged((i + 1) * 5 - 1);
                                }
                            }
                            // The new panel slot is refreshed here, and slots in other groups
                            // switched to type 0 are refreshed in the loop above.
                            notifyItemChanged((position / 5 + 1) * 5 - 1);
                        }
                    });
                    break;
            }

        }
    }
}
