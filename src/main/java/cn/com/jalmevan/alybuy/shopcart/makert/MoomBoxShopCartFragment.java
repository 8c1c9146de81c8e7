/*
 * Cart section for MoonBoxGoodsBean items, labelled "月光宝盒". It owns dataList, the list behind its
 * row adapter, and refills it from each non-empty load. It rebinds rows when edit mode toggles, so
 * each row swaps between a delete button and a quantity button. Pay requires at least one checked
 * item and a logged-in user. Delete-all clears the moon box cache and hides the section. Row
 * actions call the inherited deleteById, changeSingleIdStatus and updateNum.
 */
package cn.com.jalmevan.alybuy.shopcart.makert;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.dao.MoonBoxGoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.plugin.umeng.YouMengManager;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.button.ShopCartButton;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * package:cn.com.jalmevan.alybuy.shopcart.makert<br>
 * ClassName: MoomBoxShopCartFragment<br>
 * Description: 月光宝盒购物车<br>
 */

public class MoomBoxShopCartFragment extends BaseMarketShopCartFragment<MoonBoxGoodsBean> {

    /**
     * The backing list for the row adapter. It is created in getAdapter, which initView calls, so
     * it is null before initView.
     */
    private List<MoonBoxGoodsBean> dataList;

    @Override
    public BaseListAdapter<MoonBoxGoodsBean> getAdapter() {
        // Each call creates a new list and adapter pair, so dataList always belongs to the latest
        // adapter.
        dataList = new ArrayList<>();
        return new MoomBoxCartItemAdapter(getActivity(), dataList);
    }

    @Override
    public AdapterView.OnItemClickListener getOnItmeClickLister() {
        // No whole-row click listener: interaction happens through the delete button, check area
        // and quantity button inside each row.
        return null;
    }

    @Override
    protected void onClickEdit(boolean isShowEdit) {
        super.onClickEdit(isShowEdit);
        // Rebinding makes setItem read the new isShowEdit value and swap each row's buttons.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onClickToPay() {
        List<MoonBoxGoodsBean> checkList = getCheckList();
        if (checkList == null || checkList.isEmpty()) {
            AlyToast.show("请至少选中一件商品再结算!");
            return;
        }

        // Logged-in users get an analytics event and the order screen. Others are sent to login,
        // with nothing remembered.
        if (Constant.isLogin) {
            //去结算
            YouMengManager.onEvent(mActivity, "click_cart_moonlight_check");
            JumpUtils.toMoomboxOrderActivity(getActivity(), null);
        } else {
            JumpUtils.toLoginActivity(getActivity());
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);

        // Runs after super.initView, which has already looked up tvCateroy.
        tvCateroy.setText("月光宝盒");
    }

    @Override
    protected void onDeleteAll() {
        // Only the moon box cache is cleared here; the section is hidden rather than reloaded.
        ShopCartCache.getInstance().clearMoonbox();
        hideFragment(this);
    }

    @Override
    protected void onLoadAsList(List<MoonBoxGoodsBean> ts) {
        super.onLoadAsList(ts);
        // On an empty load the base class has already hidden the section, so dataList keeps its
        // old contents.
        if (ts != null && !ts.isEmpty()) {
            // Clearing before adding leaves the adapter with exactly the loaded items, with no
            // leftovers or duplicates.
            dataList.clear();
            dataList.addAll(ts);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected Class<MoonBoxGoodsBean> getBeanClass() {
        return MoonBoxGoodsBean.class;
    }

    /**
     * package:cn.com.jalmevan.alybuy.shopcart.makert<br>
     * ClassName: MoomBoxCartItemAdapter<br>
     * Description: 月光宝盒<br>
     */

    class MoomBoxCartItemAdapter extends BaseListAdapter<MoonBoxGoodsBean> {

        public MoomBoxCartItemAdapter(Context context, List<MoonBoxGoodsBean> list) {
            super(context, list);
        }

        @Override
        protected BaseViewHolder getViewHolder() {
            return new ViewHolder();
        }

        @Override
        protected void setItem(BaseViewHolder holder, int position) {
            // The instanceof check makes the cast to this ViewHolder safe. Binding reads the outer
            // dataList, the same list passed to this adapter by getAdapter.
            if (holder != null && holder instanceof ViewHolder) {
                final MoonBoxGoodsBean bean = dataList.get(position);

                if (bean != null) {
                    ViewHolder CurrentHolder = (ViewHolder) holder;

                    CurrentHolder.shopCartButton.setBean(bean);
                    setTextView(CurrentHolder.productName, bean.getGoodsName());
                    setTextView(CurrentHolder.productPrice, "¥" + bean.getPrice());
                    LoadImgUtils.loadImage(CurrentHolder.productImg, bean.getImagePath());

                    if (bean.getIsChecked()) {
                        CurrentHolder.checkBox.setChecked(true);
                    } else {
                        CurrentHolder.checkBox.setChecked(false);
                    }

                    // isShowEdit false means delete mode ("完成"): the delete button shows and the
                    // quantity button hides. True reverses this.
                    if (!isShowEdit()) {
                        CurrentHolder.btnEdit.setVisibility(View.VISIBLE);
                        CurrentHolder.shopCartButton.setVisibility(View.GONE);
                    } else {
                        CurrentHolder.btnEdit.setVisibility(View.GONE);
                        CurrentHolder.shopCartButton.setVisibility(View.VISIBLE);
                    }

                    // Listeners are reset on every bind so a reused row acts on the bean at its
                    // current position.
                    CurrentHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteById(bean.getId());
                        }
                    });

                    CurrentHolder.checkBoxLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeSingleIdStatus(bean);
                        }
                    });

                    // The new count and state arguments are ignored; updateNum receives the bean,
                    // which the button was given through setBean.
                    CurrentHolder.shopCartButton.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
                        @Override
                        public void onChange(int currentNum, boolean state) {
                            updateNum(bean);
                        }

                    });
                }
            }
        }

        @Override
        protected int getItemLayoutId() {
            // Returns 0; this adapter's rows are inflated in ViewHolder.getView from
            // supermarket_item instead.
            return 0;
        }

        class ViewHolder extends BaseViewHolder {
            public CheckedTextView checkBox; //选中框
            public SimpleDraweeView productImg; //商品图片
            public TextView productName; //商品名称

            public TextView productOfflinePrice; //商品原价
            public ShopCartButton shopCartButton; //购物车按钮
            public TextView productPrice;   //单价

            private TextView btnEdit;
            private RelativeLayout checkBoxLayout;


            @Override
            public View getView() {

                // Inflates and looks up views once per holder. With no context, view stays null
                // and null is returned.
                if (view == null) {
                    if (context != null) {
                        view = LayoutInflater.from(context).inflate(R.layout.supermarket_item, null);

                        checkBox = (CheckedTextView) view.findViewById(R.id.check_box);
                        checkBoxLayout = view.findViewById(R.id.check_box_layout);
                        shopCartButton = (ShopCartButton) view.findViewById(R.id.shop_btn);
                        productImg = (SimpleDraweeView) view.findViewById(R.id.product_img);
                        productOfflinePrice = (TextView) view.findViewById(R.id.product_price_offline);
                        productPrice = (TextView) view.findViewById(R.id.product_price);
                        productName = (TextView) view.findViewById(R.id.tv_product_name);
                        btnEdit = view.findViewById(R.id.btn_delete);
                        // The original price is made invisible rather than gone, so it still takes
                        // up its space in the row layout.
                        productOfflinePrice.setVisibility(View.INVISIBLE);
                    }
                }

                return view;
            }
        }

    }


}
