/*
 * Shows the cart goods of an order preview as a list on a page titled 订单详情. initView copies a
 * parcelable list stored under key-list in the arguments into the adapter's backing list. The
 * adapter then draws each line's image, count, price and title. Goods that are not normal get a
 * coloured label in front of the title.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.model.PreviewBuyOrder;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示下单的信息
 */

public class MakeOrderListFragment extends BaseFragment {

    private ListView listView;
    /**
     * Backing list shared with the adapter; initView fills it in place, so the adapter sees the
     * new items after notifyDataSetChanged.
     */
    private List<PreviewBuyOrder.CartGoods> list;
    private BaseListAdapter<PreviewBuyOrder.CartGoods> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.make_order_list_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = (ListView) findViewById(R.id.make_order_list);
        list = new ArrayList<>();
        // The adapter is set before the arguments are read, so the list stays empty when there are
        // no arguments or no key-list entry.
        adapter = new MakeOrderApdater(getActivity(), list);
        listView.setAdapter(adapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<PreviewBuyOrder.CartGoods> array = bundle.getParcelableArrayList("key-list");
            if (array != null) {
                // Replaces rather than appends: the list is cleared before the parcelled goods are
                // added.
                list.clear();
                list.addAll(array);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds the title shown for a line. Normal goods show the plain title. Other goods get a
     * 4-character label in front, " 赠品 " or " 换购 ", on a yellow background in white text. The
     * title is then coloured from index 4 to the end of the string. For example, " 赠品 " plus a
     * 3-character title gives a string of length 7, and indices 4 to 6 are recoloured. Returns
     * null for a null bean.
     */
    private SpannableString getShowString(PreviewBuyOrder.CartGoods bean) {
        SpannableString spannableString = null;
        if (bean != null) {
            // The constants are read through the instance. Any value other than NORAML gets a
            // label, and any value other than FREE gets " 换购 ".
            if (bean.getIsFree() == bean.NORAML) {
                spannableString = new SpannableString(bean.getTitle());
            } else {
                // This starting value is always replaced by one of the two branches below.
                String sstr = " 赠品 ";
                if (bean.getIsFree() == bean.FREE) {
                    sstr = " 赠品 ";
                } else {
                    sstr = " 换购 ";
                }
                String str = sstr + bean.getTitle();
                spannableString = new SpannableString(str);
                // The range 0 to 4 covers exactly the 4-character label, including its leading and
                // trailing spaces.
                spannableString.setSpan(new BackgroundColorSpan(Color.parseColor("#ffcc4d")), 0, 4,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, 4,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0 + 4,
                        str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The title and back button are set only when the base class has provided topBanner.
        if (topBanner != null) {
            topBanner.setCentre(null, "订单详情", null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back runs finishAll rather than a plain finish of this activity.
                    finishAll();
                }
            });
        }
    }

    @Override
    protected String getPageName() {
        return "俺来买-订单详情";
    }

    class MakeOrderApdater extends BaseListAdapter<PreviewBuyOrder.CartGoods> {


        public MakeOrderApdater(Context context, List<PreviewBuyOrder.CartGoods> list) {
            super(context, list);
        }

        @Override
        protected BaseViewHolder getViewHolder() {
            return new ViewHolder();
        }

        @Override
        protected void setItem(BaseViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                PreviewBuyOrder.CartGoods bean = list.get(position);
                if (bean != null) {
                    ViewHolder viewHolder = (ViewHolder) holder;
                    LoadImgUtils.loadImage(viewHolder.goodsImage, bean.getImg());
                    // The count follows "X " as received, so num 3 shows "X 3". The price is
                    // appended after "¥" unformatted.
                    setTextView(viewHolder.goodsNum, "X " + bean.getNum());
                    setTextView(viewHolder.goodsPrices, "¥" + bean.getPrice());
                    viewHolder.goodsName.setText(getShowString(bean));
                }
            }
        }

        /**
         * Returns 0; the item layout is inflated in ViewHolder.getView instead.
         */
        @Override
        protected int getItemLayoutId() {
            return 0;
        }


        class ViewHolder extends BaseViewHolder {
            public SimpleDraweeView goodsImage;
            public TextView goodsNum;
            public TextView goodsName;
            public TextView goodsPrices;


            @Override
            public View getView() {
                // Inflates make_order_item and looks up the four views only once per holder, and
                // later calls return the cached view. Returns null if context is null before
                // anything was inflated.
                if (context != null && view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.make_order_item, null);
                    goodsImage = (SimpleDraweeView) view.findViewById(R.id.goods_img);
                    goodsNum = (TextView) view.findViewById(R.id.goods_num);
                    goodsName = (TextView) view.findViewById(R.id.goods_name);
                    goodsPrices = (TextView) view.findViewById(R.id.goods_price);
                }
                return view;
            }

        }
    }
}
