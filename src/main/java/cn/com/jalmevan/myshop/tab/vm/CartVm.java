/*
 * Binds each shop of the cart to a row with a shop-level select-all check box and a nested goods
 * list driven by a new CartItemVm. Checked shops are kept in checkList. handlerCheckAll tells the
 * page whether every shop is checked, the price from PriceUtil over all shops, and the number of
 * checked goods. Goods-level events travel upward: a check change updates the shop box, a quantity
 * change re-totals, and a delete that empties a shop removes the shop row.
 */
package cn.com.jalmevan.myshop.tab.vm;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean;
import cn.com.jalmevan.myshop.order.bean.PreviewShopBean;
import cn.com.jalmevan.myshop.utils.PriceUtil;
import cn.zalbetix.base.middle.components.vm.BaseViewHolder;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;
import cn.zalbetix.base.middle.components.vm.SingleViewModel;
import cn.zalbetix.base.middle.mvp.IBaseView;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CartVm extends SingleViewModel<PreviewShopBean> {
    private OnChangeLisntner checkAllLisntner;
    /**
     * Checked shops. Its size is compared with the shop count to decide whether the whole cart is
     * selected.
     */
    private Set<PreviewShopBean> checkList = new HashSet<>();
    private IBaseView baseView;

    public CartVm(OnChangeLisntner checkAllLisntner, IBaseView baseView) {
        this.checkAllLisntner = checkAllLisntner;
        this.baseView = baseView;
    }

    @Override
    public void bindData(final BaseViewHolder<PreviewShopBean> holder, final PreviewShopBean cartBean, int dataPosition, int layoutPosition) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // Nested scrolling is turned off for the inner list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new CartItemVm is made on every bind, so goods-level state is rebuilt from each bean's
        // isCheck rather than kept between binds.
        final CartItemVm cartItemVm = new CartItemVm(baseView);
        cartItemVm.setDataList(cartBean.getGoodsList());
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(cartItemVm);
        recyclerView.setAdapter(adapter);
        final CheckBox checkBox = holder.getView(R.id.checkAll);

        checkBox.setText(cartBean.getBrandName());
        // The shop box is driven by checkList, not recomputed from the goods.
        checkBox.setChecked(checkList.contains(cartBean));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked = checkBox.isChecked();
                // Applies the shop box to all of its goods first, then records the shop and
                // reports totals.
                cartItemVm.checkAll(isChecked);
                updateCheck(isChecked, cartBean);
            }
        });
        cartItemVm.setCheckAllLisntner(new CartItemVm.OnChangeLisntner() {
            @Override
            public void onCheckAll(boolean isCheck, int realSize, List<PreviewGoodsBean> dataList) {
                // Writes the item list back into the shop bean so the shop keeps the current goods
                // after deletions.
                cartBean.setGoodsList(dataList);
                checkBox.setChecked(isCheck);
                updateCheck(isCheck, cartBean);
            }

            @Override
            public void onCheckChange() {
                // Totals are recomputed over every shop, not just this one.
                checkAllLisntner.onCheckChange("¥" + PriceUtil.getPrice(CartVm.this.getDataList()), getNum(CartVm.this.getDataList()));
            }

            @Override
            public void onDelete(List<PreviewGoodsBean> dataList) {
                // When a delete leaves the shop with no goods, the shop row is removed. The check
                // state is recomputed only if that shop was checked.
                if (dataList == null || dataList.size() == 0) {
                    CartVm.this.remove(cartBean);
                    if (checkList.remove(cartBean)) {
                        handlerCheckAll();
                    }
                }
                if (checkAllLisntner != null) {
                    checkAllLisntner.deleteSuccess();
                }
            }
        });
    }

    @Override
    public void setDataList(List<PreviewShopBean> dataList) {
        checkList.clear();
        super.setDataList(dataList);
    }

    private void updateCheck(boolean isCheck, PreviewShopBean cartBean) {
        if (isCheck) {
            checkList.add(cartBean);
        } else {
            checkList.remove(cartBean);
        }
        handlerCheckAll();

    }

    private void handlerCheckAll() {
        if (checkAllLisntner == null) {
            return;
        }
        int size = size();
        // The cart counts as all checked when the checked-shop count equals the shop count.
        checkAllLisntner.onCheckAll(checkList.size() == size, size);
        checkAllLisntner.onCheckChange("¥" + PriceUtil.getPrice(getDataList()), getNum(getDataList()));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.myshop_cart_vm;
    }

    /**
     * Marks every goods bean in every shop. notifyDataSetChanged then rebinds the rows, so their
     * new CartItemVms pick up isCheck.
     */
    public void checkAll(boolean isCheck) {
        if (isCheck) {
            checkList.addAll(getDataList());
        } else {
            checkList.clear();
        }

        for (PreviewShopBean shopBean : getDataList()) {
            for (PreviewGoodsBean goodsBean : shopBean.getGoodsList()) {
                goodsBean.setCheck(isCheck);
            }
        }
        notifyDataSetChanged();
        handlerCheckAll();
    }

    public interface OnChangeLisntner {
        void onCheckAll(boolean ischeck, int size);

        void onCheckChange(String price, int num);
        void deleteSuccess();
    }

    /**
     * Counts checked goods across all shops and skips null or empty lists; for example, shops with
     * 2 and 1 checked goods give 3, and null input gives 0.
     */
    public static int getNum(Collection<PreviewShopBean> datas) {
        int num = 0;
        if (datas == null || datas.isEmpty()) {
            return num;
        }
        for (PreviewShopBean shopBean : datas) {
            Collection<PreviewGoodsBean> goods = shopBean.getGoodsList();
            if (goods == null || goods.isEmpty()) {
                continue;
            }
            for (PreviewGoodsBean ordGoods : goods) {
                if (ordGoods.isCheck()) {
                    num++;
                }
            }
        }
        return num;
    }
}
