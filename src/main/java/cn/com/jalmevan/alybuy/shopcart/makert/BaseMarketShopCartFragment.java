/*
 * Abstract cart fragment that wires a shared cart layout: a header with a category label and an
 * edit toggle, a list fed by the subclass adapter, a select-all row, a total price, a pay button,
 * a delete-all button and a fee tips bar. Subclasses supply the adapter, the item click listener,
 * and the pay and delete-all actions. The isEdit flag is shared state: true shows "编辑" with pay
 * visible, false shows "完成" with delete-all visible, and subclasses read it through isShowEdit.
 * load calls showEditText, which touches tvEdit, so initView must run first. After the base class
 * stores loaded data, onLoadAsList syncs the select-all state and total, or hides the fragment
 * when there is nothing to show.
 */
package cn.com.jalmevan.alybuy.shopcart.makert;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.shopcart.BaseShopCartFragment;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.dao.IShopCartModle;
import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.model.goods.MarketFeeTipBeanData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * package:cn.com.jalmevan.alybuy.shopcart.makert<br>
 * ClassName: BaseMarketShopCartFragment<br>
 * Description: 购物车基本封装<br>
 */

public abstract class BaseMarketShopCartFragment<T extends IShopCartModle> extends BaseShopCartFragment<T> {

    private RelativeLayout tipsLayout;
    private TextView tipsContent;
    private TextView goMarket;
    private Button mBtnDeleteAll;
    /**
     * True is normal mode (label "编辑", pay shown). A tv_edit click toggles it and every load
     * resets it to true.
     */
    private boolean isEdit = true;
    /**
     * Mirrors the select-all checkbox. The check layout click flips it, and onLoadAsList
     * recomputes it from the items.
     */
    protected boolean isAllchecked = false;
    private ListViewForScrollView listView;
    protected TextView tvCateroy;
    protected CheckedTextView checkedTextView;
    private RelativeLayout checkLayout;
    private TextView tvTotalMoney;
    private TextView tvPay;
    private TextView tvEdit;
    protected ImageView ivCategroy;
    protected BaseListAdapter<T> adapter;


    @Override
    public void load() {

        // Returns to normal mode on each reload, so a refreshed cart never opens with delete-all
        // showing.
        isEdit = true;
        showEditText(isEdit);
        super.load();
    }

    @Override
    protected void initView(Bundle bundle) {

        ivCategroy = findViewById(R.id.iv_categroy);
        tvCateroy = findViewById(R.id.tv_category);
        tvEdit = findViewById(R.id.tv_edit);

        listView = findViewById(R.id.shopping_listview);

        checkedTextView = findViewById(R.id.check_box);
        checkLayout = findViewById(R.id.check_layout);
        tvPay = findViewById(R.id.tv_pay);
        tvTotalMoney = findViewById(R.id.tv_total_money);
        // The adapter comes from the subclass here, before any data arrives, and is kept in the
        // field so subclasses can refresh it.
        listView.setAdapter(adapter = getAdapter());

        tipsLayout = findViewById(R.id.fee_tips_layout);
        tipsContent = findViewById(R.id.tips_content);
        goMarket = findViewById(R.id.go_market);
        mBtnDeleteAll = findViewById(R.id.btn_delete_all);
        // The item click listener is set only when the subclass returned an adapter.
        if (adapter != null) {
            listView.setOnItemClickListener(getOnItmeClickLister());
        }

        tvEdit.setOnClickListener(onClickListener);
        tvPay.setOnClickListener(onClickListener);
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the local flag first, then hands the new state to the inherited
                // changeStatusALl to apply it to every item.
                isAllchecked = !isAllchecked;
                changeStatusALl(isAllchecked);

            }
        });

        tipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reqTips turns off clickability when the server offers no buy-more prompt, so
                // this jump only fires while the "去凑单" link is shown.
                JumpUtils.toBuyMainActivity(mActivity);
            }
        });

        mBtnDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteAll();
            }
        });
    }

    public void setCheckedAll() {
    }

    /**
     * Linear scan of the inherited list by id equality. Returns the first matching index, or -1
     * when the list is null or nothing matches.
     */
    private int findById(String id) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(id)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Hook that subclasses override to react to the mode switch, for example to rebind rows.
     */
    protected void onClickEdit(boolean isShowEdit) {
        showEditText(isShowEdit);
    }

    /**
     * 点击编辑,完成的操作
     *
     * @param isShowEdit true 显示编辑, false 显示完成
     */
    private void showEditText(Boolean isShowEdit) {

        if (isShowEdit) {
            tvEdit.setText("编辑");
            tvPay.setVisibility(View.VISIBLE);
            mBtnDeleteAll.setVisibility(View.GONE);
        } else {
            tvEdit.setText("完成");
            tvPay.setVisibility(View.GONE);
            mBtnDeleteAll.setVisibility(View.VISIBLE);

        }
    }

    protected boolean isShowEdit() {
        return isEdit;
    }

    /**
     * 列表中是否有选中的商品
     */
    protected boolean isCateroryChecked(List<T> list) {
        if (list != null) {
            for (T modle : list) {
                if (modle.getIsChecked()) {
                    return true;
                }
            }
        }


        return false;
    }

    /**
     * 选中的列表,没有选中时返回 null
     */
    protected List<T> getCheckList() {
        // Collects checked items in list order. It iterates the inherited list directly, so data
        // must already be loaded.
        List<T> temp = new ArrayList<>();

        for (T modle : list) {
            if (modle.getIsChecked()) {
                temp.add(modle);
            }
        }

        // An empty result becomes null, so callers must test for null; three items with none
        // checked give null.
        return temp.isEmpty() ? null : temp;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                //去结算
                case R.id.tv_pay:
                    onClickToPay();
                    break;
                //编辑
                case R.id.tv_edit:
                    // Flips the flag, then routes through onClickEdit rather than showEditText so
                    // subclass overrides also run.
                    isEdit = !isEdit;
                    //更新编辑,完成按钮的状态
                    onClickEdit(isEdit);
                    break;

            }
        }

    };

    protected abstract void onClickToPay();
    protected abstract void onDeleteAll();

    public abstract BaseListAdapter<T> getAdapter();

    public abstract AdapterView.OnItemClickListener getOnItmeClickLister();


    /**
     * 获取页面布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commom_shop_cart;
    }

    @Override
    protected void onLoadAsList(List<T> ts) {
        // The base class handles the data first; the select-all state and price below are derived
        // from the same list.
        super.onLoadAsList(ts);

        if (ts != null && !ts.isEmpty()) {
            isAllchecked = isListAllChecked(ts);
            updateAllCheckedView(isAllchecked);
            updatePrice(ts);
        } else {

            // A null or empty load hides this whole cart section instead of showing an empty list.
            hideFragment(this);
        }

    }

    @Subscribe
    @Override
    public void handleMsg(MsgEvent msgEvent) {
    }

    /**
     * 修改是否全选
     */
    protected void updateAllCheckedView(boolean isAllCheck) {
        // Keeps the flag equal to what the checkbox shows, so the next select-all click flips from
        // the displayed state.
        isAllchecked = isAllCheck;
        checkedTextView.setChecked(isAllCheck);
    }

    /**
     * 更新下总价格
     */
    protected void updatePrice(List<T> ts) {
        // Two decimals, so a total of 12.5 shows as "¥12.50". The format uses the default locale.
        tvTotalMoney.setText(String.format("¥%.2f", getTotalPrice(ts)));
    }


    /**
     * Sums getCnt over all items; counts of 2 and 3 give 5.
     */
    protected int getTotalNum() {
        int num = 0;
        for (T bean : list) {
            num += bean.getCnt();
        }

        return num;
    }

    public void reqTips(String amount) {
        RequestParem parem = ReqParamUtils.getSuperMarketFeeParam(amount);
        parem.setIntercept(false);
        IonNetInterface.get().doRequest(parem, new RequestListner<MarketFeeTipBeanData>(getRequestTag(), MarketFeeTipBeanData.class) {
            @Override
            public boolean onSuccess(MarketFeeTipBeanData bean) throws Exception {
                // With no bean or no data, it returns false and leaves the tips bar as it was.
                if (bean != null && bean.getData() != null) {
                    setVisible(tipsLayout, true);
                    // A buy-more offer shows the "去凑单" link with an arrow and makes the bar
                    // clickable; otherwise the link is hidden and clicks are disabled.
                    if (bean.getData().isShowBuyMore()) {
                        setVisible(goMarket, true);
                        setTextView(goMarket, "去凑单");
                        // The arrow is skipped when the fragment is no longer attached to an
                        // activity.
                        if (getActivity() != null) {
                            Drawable rightDrawable = getActivity().getResources().getDrawable(R.drawable.arrow_gray_right);
                            goMarket.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                        }
                        tipsLayout.setClickable(true);
                    } else {
                        setVisible(goMarket, false);
                        tipsLayout.setClickable(false);
                    }
                    // The message decides final visibility: an empty message hides the bar even
                    // though it was just shown above.
                    if (TextUtils.isEmpty(bean.getData().getMessage())) {
                        setVisible(tipsLayout, false);
                    } else {
                        setTextView(tipsContent, bean.getData().getMessage());
                        setVisible(tipsContent, true);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {

                // A failed result hides the bar. A null result leaves it unchanged.
                if (resultMessage != null && !resultMessage.isSuccess()) {
                    setVisible(tipsLayout, false);
                }

                super.onEnd(resultMessage);
            }
        });
    }


}
