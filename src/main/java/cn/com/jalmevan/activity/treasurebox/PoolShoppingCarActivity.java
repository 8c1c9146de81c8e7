/*
 * Shows the pool-goods shopping cart held in the shared map of TboxDataCenter, and lets the user
 * check items, delete them and settle the checked ones. Each onResume copies map entries with a
 * positive count into goodsList. When there are any, it posts the checked items to the cart
 * endpoint, and any returned non-zero price that differs overwrites the local price in the bean,
 * the map and the database. updateBottomView then sums the map into the count and price fields,
 * which settleOrder reads when the settle button posts the order. EventBus is registered in
 * setupViews and unregistered in onDestroy, so the onEventMainThread handlers run only while the
 * screen exists.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.PoolShoppingCarAdapter;
import cn.com.jalmevan.activity.beans.PoolGoodsBean;
import cn.com.jalmevan.activity.beans.PoolGoodsListBean;
import cn.com.jalmevan.activity.beans.PoolSettleOrderResponseBean;
import cn.com.jalmevan.activity.user.beans.event.ContinueBuyEvent;
import cn.com.jalmevan.activity.user.beans.event.EventShopCarClose;
import cn.com.jalmevan.activity.user.beans.event.EventUpdateAllSelect;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TimeUtils;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lidroid.xutils.exception.DbException;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoolShoppingCarActivity extends BasicActivity implements View.OnClickListener {

    //去逛逛
    private TextView tbox_noshop_btn;
    //购物车无商品
    private RelativeLayout car_noshop_layout;

    //有商品时候
    private RelativeLayout car_haveshop_layout;
    private ImageView iv_all_select;//全选
    //结算还是完成
    private Button btn_pay_view_buy;
    //总价格显示
    private TextView tv_pay_view_amount;
    private ListView lv_shopping_car;
    private LinearLayout priceLayout;
    //头view
    private TopView topView;
    private PoolShoppingCarAdapter shopCarAdapter;
    /**
     * Holds the same bean objects that are stored in the shared map, so a price set on one of them
     * here is also seen through the map; it is refilled on each resume.
     */
    private List<PoolGoodsBean> goodsList = new ArrayList<PoolGoodsBean>();
    //编辑状态
    private boolean isEdit = false;
    private ImageView rightImg;//删除按钮
    /**
     * These three fields are reset and recomputed by updateBottomView over every map entry:
     * all_count counts every unit, while select_count and price count only the units of entries
     * whose is_shopping_car flag is set; settleOrder sends the last computed values.
     */
    private int all_count = 0;//所有的商品
    private int select_count = 0;//选中的商品数
    double price = 0;//所有被选中的商品的费用

    /**
     * Starts the cart screen from the given activity without extras, since all its data comes from
     * the shared map.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, PoolShoppingCarActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle params) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The three onEventMainThread methods below are the handlers this registration enables;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_pool_shopping_layout);
    }

    @Override
    protected void initView() {
        topView = (TopView) findViewById(R.id.topview);
        topView.setAppTitle("购物车");
        rightImg = topView.getRightImg();
        rightImg.setImageResource(R.drawable.shopcar_delete_icon);
        // The delete icon is hidden by getLocalInfo and updateBottomView whenever the cart is
        // empty.
        rightImg.setOnClickListener(this);

        findViewById(R.id.select_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.count_show_layout).setVisibility(View.GONE);



        car_haveshop_layout = (RelativeLayout) findViewById(R.id.car_haveshop_layout);
        car_noshop_layout = (RelativeLayout) findViewById(R.id.car_noshop_layout);
        tbox_noshop_btn = (TextView)findViewById(R.id.tbox_noshop_btn);
        tbox_noshop_btn.setOnClickListener(this);

        iv_all_select = (ImageView) findViewById(R.id.tbox_iv_all_select);
        tv_pay_view_amount = (TextView) findViewById(R.id.tv_pay_view_amount);
        btn_pay_view_buy = (Button) findViewById(R.id.btn_pay_view_buy);
        btn_pay_view_buy.setOnClickListener(this);

        lv_shopping_car = (ListView) findViewById(R.id.lv_shopping_car);
        shopCarAdapter = new PoolShoppingCarAdapter(this,dbutils);
        // The adapter reports a change of selection or count; the arguments are ignored, and the
        // rows and bottom bar are simply redrawn.
        shopCarAdapter.setGoodsActionListener(new PoolShoppingCarAdapter.GoodsActionListener() {
            @Override
            public void selectCount(int goodsid, int count) {
                updateListView();
            }
        });
        lv_shopping_car.setAdapter(shopCarAdapter);

        priceLayout = (LinearLayout) findViewById(R.id.price_layout);

        iv_all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is set to checked first; updateBottomView below sets it back to
                // unchecked if any map entry still lacks the is_shopping_car flag after the
                // adapter call.
                iv_all_select.setImageResource(R.drawable.choose_focus);
                shopCarAdapter.setCheckAllSelect();
                updateBottomView();
            }
        });
        // A cart code is created from the current time only when none is stored; both the cart
        // request and the settle request send it as "code", so later visits reuse the same value.
        if(PersonSharePreference.getPoolCarCode()  == 0 ){
            PersonSharePreference.setPoolCarCode(TimeUtils.getCurrentTimeInLong());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the shared map every time the screen returns, so changes made on other
        // screens show up; the server price check is skipped for an empty cart, whose layout
        // getLocalInfo has already switched to the empty one.
        getLocalInfo();
        if(goodsList != null && goodsList.size() >0 ){
            makeCarInfo();
        }
    }

    private void getLocalInfo() {
        goodsList.clear();
        Map<String, PoolGoodsBean> mapGoods = TboxDataCenter.getInstance().getPoolListGoods();
        for (String key : mapGoods.keySet()) {
            PoolGoodsBean goodsBean = mapGoods.get(key);
            // Entries with a count of zero stay in the map but are not listed.
            if (goodsBean.getCount() > 0) {
                goodsList.add(goodsBean);
            }
        }
        if (goodsList.size() > 0) {
            car_noshop_layout.setVisibility(View.GONE);
            car_haveshop_layout.setVisibility(View.VISIBLE);
            rightImg.setVisibility(View.VISIBLE);
        } else {
            car_noshop_layout.setVisibility(View.VISIBLE);
            car_haveshop_layout.setVisibility(View.GONE);
            rightImg.setVisibility(View.GONE);
        }
    }

    /**
     * 组装购物车中商品信息，用于查询价格调整
     */
    private void makeCarInfo() {
        // Sums price times count over the checked entries that have a positive count; for example
        // 2.5 × 3 and 1.2 × 2 give a sum of 9.9 and a total of 5.
        double tboxAllprice = 0;
        int tbox_all_count = 0;
        JSONObject cart = new JSONObject();
        try {
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setMaximumFractionDigits(2);
            nf.setGroupingUsed(false);
            JSONArray goodsArray = new JSONArray();
            for (String key : TboxDataCenter.getInstance().getPoolListGoods().keySet()) {
                PoolGoodsBean goodsBean = TboxDataCenter.getInstance().getPoolListGoods().get(key);
                if (goodsBean.isIs_shopping_car() && goodsBean.getCount() > 0) {
                    // A zero price still adds its count to the total but nothing to the sum.
                    if (0.0f != goodsBean.getPrice()) {
                        tboxAllprice = tboxAllprice + goodsBean.getPrice() * goodsBean.getCount();
                    }
                    tbox_all_count += goodsBean.getCount();
                    JSONObject goods = new JSONObject();
                    goods.put("id", goodsBean.getGoods_id());
                    goods.put("price", String.valueOf(goodsBean.getPrice()));
                    goods.put("num", goodsBean.getCount());
                    goodsArray.put(goods);
                }
            }
            cart.put("code", PersonSharePreference.getPoolCarCode());
            // The sum is limited to two fraction digits, with a point and no grouping separators
            // in any locale; for example 1234.5 is sent as "1234.5".
            cart.put("sum", String.valueOf(nf.format(tboxAllprice)));
            cart.put("total", tbox_all_count);
            cart.put("goods", goodsArray);
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the cart fails, no request is sent and nothing further on screen is
            // refreshed.
            return;
        }
        // The cart is nested as a JSON string rather than an object; a failure while adding these
        // fields is only printed, and the request is still sent with whatever was added.
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("uid",PersonSharePreference.getUserID());
            jobj.put("build_id",PersonSharePreference.getGnomesManagerBuildId());
            jobj.put("school_id",PersonSharePreference.getUserSchoolID());
            jobj.put("cart", cart.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both callbacks below dismiss this dialog before doing anything else.
        showProgressDialog();
        VolleyTask vt = new VolleyTask(Constants.TBOX_ORDERMASTER_CART);
        vt.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                dismissProgressDialog();
                List<PoolGoodsBean> tempBoxGoodsList = new ArrayList<PoolGoodsBean>();
                try {
                    // A parse failure leaves the temporary list empty, so no price changes.
                    PoolGoodsListBean poolGoodsListBean = new ObjectMapper().readValue(data, PoolGoodsListBean.class);
                    if (poolGoodsListBean != null && poolGoodsListBean.getData()!=null) {
                        tempBoxGoodsList.addAll(poolGoodsListBean.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A reply without prices still shows the cart with its local prices.
                updateLocalInfo( tempBoxGoodsList);
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                // The two known network messages get a short tip, and any other message goes to a
                // hint window with a single confirm label; in both cases the cart is then drawn
                // with its local prices.
                if (error.getMessage().equals(
                        "网络不给力哦~")
                        || error.getMessage().equals(
                        getResources().getString(R.string.common_net_error_unknown))) {
                    Tips.showTips(mActivity, error.getMessage());
                } else {
                    DialogOrWindowUtil.showAppHintWindow(mActivity,
                                    error.getMessage(), true, "我知道了", "",
                                    null);
                }
                updateBottomView();
                shopCarAdapter.setList(goodsList);
            }
        });
    }

    /**
     * 更新本次的调价信息
     *
     * @param tempPoolGoodsList
     */
    private void updateLocalInfo(List<PoolGoodsBean> tempPoolGoodsList) {
        try{
            // Matches each listed bean to the reply by goods id, and the break means only the
            // first matching reply entry is used; a local 3.0 with a reply of 2.8 becomes 2.8,
            // while a reply of 0 counts as no price and keeps 3.0.
            for (int i = 0; i < goodsList.size(); i++) {
                PoolGoodsBean poolGoodsBean = goodsList.get(i);
                for (int j = 0; j < tempPoolGoodsList.size(); j++) {
                    PoolGoodsBean tempGoodsBean = tempPoolGoodsList.get(j);
                    if (poolGoodsBean.getGoods_id().equals(tempGoodsBean.getGoods_id())) {
                        if (poolGoodsBean.getPrice() != tempGoodsBean.getPrice() && tempGoodsBean.getPrice() != 0) {
                            try {
                                poolGoodsBean.setPrice(tempGoodsBean.getPrice());
                                // The map is keyed by the goods id as a string, the same key form
                                // deleteGoods uses.
                                TboxDataCenter.getInstance().getPoolListGoods().put(poolGoodsBean.getGoods_id() + "", poolGoodsBean);
                                AppMain.getApp().getDbutils().saveOrUpdate(poolGoodsBean);
                            } catch (DbException e) {
                                // The bean and the map already hold the new price when the
                                // database write fails; only a toast reports it.
                                Toast.makeText(mActivity, "比对出错了", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                }
            }
        }catch (Exception e){
        }
        // Any other exception ends the matching early, but the bottom bar and list are still
        // refreshed.
        updateBottomView();
        shopCarAdapter.setList(goodsList);
    }

    /**
     * 确认订单
     */
    private void settleOrder() {
        // Unlike makeCarInfo, sum and total are not recomputed here but come from price and
        // select_count as last set by updateBottomView, and goods are listed when their count is
        // non-zero rather than positive.
        JSONObject cart = new JSONObject();
        try {
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setMaximumFractionDigits(2);
            nf.setGroupingUsed(false);
            cart.put("code", PersonSharePreference.getPoolCarCode());
            cart.put("sum", String.valueOf(nf.format(price)));
            cart.put("total", select_count);
            JSONArray goodsArray = new JSONArray();
            for (String key : TboxDataCenter.getInstance().getPoolListGoods().keySet()) {
                PoolGoodsBean goodsBean = TboxDataCenter.getInstance().getPoolListGoods().get(key);
                if (goodsBean.isIs_shopping_car() && goodsBean.getCount() != 0) {
                    JSONObject goods = new JSONObject();
                    goods.put("id", goodsBean.getGoods_id());
                    goods.put("price", String.valueOf(goodsBean.getPrice()));
                    goods.put("num", goodsBean.getCount());
                    goodsArray.put(goods);
                }
            }
            cart.put("goods", goodsArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        JSONObject jobj = new JSONObject();
        String uid = PersonSharePreference.getUserID();
        try {
            jobj.put("cart", cart.toString());
            jobj.put("uid", uid);
            jobj.put("build_id", PersonSharePreference.getGnomesManagerBuildId());
            jobj.put("school_id", PersonSharePreference.getUserSchoolID());
            // The dialog is shown only once the payload is complete.
            showProgressDialog();
            VolleyTask vt = new VolleyTask(Constants.TBOX_ORDERMASTER_SETTLE);
            vt.initPOST(jobj, true, new DataTaskListener() {

                @Override
                public void success(String data) {

                    dismissProgressDialog();
                    try {
                        PoolSettleOrderResponseBean poolSettleOrderResponseBean = new ObjectMapper().readValue(data, PoolSettleOrderResponseBean.class);
                        // A reply without data does nothing more; with data, the settle details go
                        // as a serializable extra under "SettleOrder" to the stock fill-in screen,
                        // and this cart is not finished.
                        if (poolSettleOrderResponseBean != null && poolSettleOrderResponseBean.getData() != null) {
                            PoolSettleOrderResponseBean.PoolSettleOrderBean poolSettleOrderBean = poolSettleOrderResponseBean.getData();
                            Intent intent = new Intent(mActivity , TempleManagerFillInStockActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("SettleOrder",poolSettleOrderBean);
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                        }

                    } catch (Exception e) {
                        // A reply that cannot be parsed shows a generic unknown-error tip.
                        e.printStackTrace();
                        Tips.showTips(mActivity, "未知错误");
                    }
                }

                @Override
                public void fail(VolleyTaskError error) {
                    dismissProgressDialog();
                    Tips.showTips(mActivity, error.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void doNext() {
        // Builds a new list of the entries with a positive count and hands it to the adapter,
        // without touching the layouts or the bottom bar.
        goodsList = new ArrayList<PoolGoodsBean>();
        Map<String, PoolGoodsBean> mapGoods = TboxDataCenter.getInstance().getPoolListGoods();
        for (String key : mapGoods.keySet()) {
            PoolGoodsBean goodsBean = mapGoods.get(key);
            if (goodsBean.getCount() > 0) {
                goodsList.add(goodsBean);
            }
        }
        shopCarAdapter.setList(goodsList);
    }

    /**
     * 更新界面
     */
    private void updateListView() {
        // Redraws the rows from the adapter's current data, then recomputes the bottom bar from
        // the map.
        shopCarAdapter.notifyDataSetChanged();
        updateBottomView();
    }


    /**
     * 更新底部的操作界面
     */

    private void updateBottomView() {
        // Totals restart from zero over the whole map, including entries that getLocalInfo left
        // out because their count is zero; those add nothing.
        all_count = 0;
        select_count = 0;
        price = 0;
        try {
            for (String key : TboxDataCenter.getInstance().getPoolListGoods().keySet()) {
                PoolGoodsBean goodsBean = TboxDataCenter.getInstance().getPoolListGoods().get(key);
                all_count += goodsBean.getCount();
                if (goodsBean.isIs_shopping_car()) {
                    select_count += goodsBean.getCount();
                    if (0.0f != goodsBean.getPrice()) {
                        price = price + goodsBean.getPrice() * goodsBean.getCount();
                    }
                } else {
                    // A single unchecked entry switches the select-all icon to unchecked, and this
                    // loop never sets it back to checked.
                    iv_all_select.setImageResource(R.drawable.choose_nomal);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // In edit mode the amount and button text are left as they were, though the count and
        // price fields are still updated.
        if(!isEdit){
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(2);
            // Formatted with the default locale's separators and up to two fraction digits, so in
            // a US locale a price of 1234.5 shows as ￥1,234.5.
            tv_pay_view_amount.setText("￥" + nf.format(price));
            if (select_count == 0)
            {
                btn_pay_view_buy.setText("结算");
            }
            else
            {
                btn_pay_view_buy.setText("结算(" + select_count + ")");
            }
        }
        // Visibility here follows all_count from the map rather than goodsList, so it reflects
        // deletions made through the adapter's list.
        if (all_count > 0) {
            car_noshop_layout.setVisibility(View.GONE);
            car_haveshop_layout.setVisibility(View.VISIBLE);
            rightImg.setVisibility(View.VISIBLE);
        } else {
            car_noshop_layout.setVisibility(View.VISIBLE);
            car_haveshop_layout.setVisibility(View.GONE);
            rightImg.setVisibility(View.GONE);
        }
    }


    public void onEventMainThread(EventUpdateAllSelect evUSel) {
        // Only the icon changes; the totals are not recomputed.
        if (evUSel.isIs_all()) {
            iv_all_select.setImageResource(R.drawable.choose_focus);
        } else {
            iv_all_select.setImageResource(R.drawable.choose_nomal);
        }
    }

    public void onEventMainThread(EventShopCarClose shopCarClose) {
        // The cart closes only when the event carries the close flag.
        if (shopCarClose.isIs_close()) {
            finish();
        }
    }

    public void onEventMainThread(ContinueBuyEvent event) {
        // Closes the cart whatever the event holds.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 删除选中的商品
     */

    private void deleteGoods() {
        // Works on the adapter's own list and walks it backwards, so removing index i never shifts
        // an entry still to be visited; with checked items at 0 and 2 in a list of three, index 2
        // goes first and index 0 stays valid.
        List<PoolGoodsBean> mList = shopCarAdapter.getmList();
        boolean flag = false;
        try {
            for (int i = mList.size() - 1; i >= 0; i--) {
                PoolGoodsBean goods = mList.get(i);
                if (goods.isIs_shopping_car()) {
                    mList.remove(i);
                    // The count is zeroed on the map's bean before it leaves the map and the
                    // database, so goodsList, which may still hold that bean, sees it as empty.
                    TboxDataCenter.getInstance().getPoolListGoods().get("" + goods.getGoods_id()).setCount(0);
                    TboxDataCenter.getInstance().getPoolListGoods().remove("" + goods.getGoods_id());
                    dbutils.delete(goods);
                    flag = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The refresh and tip happen only if at least one item was removed; an exception stops the
        // loop, but items already removed stay removed.
        if (flag) {
            updateListView();
            Tips.showTips(PoolShoppingCarActivity.this, "删除成功");
        }

    }

    @Override
    public void onClick(View v) {
        // Deletion runs only after the user confirms, and cancel does nothing.
        if (v == rightImg) {
            //确定删除货物
            DialogOrWindowUtil.showAppHintWindow(mActivity, "确定删除吗？", false,
                    "确定", "取消",
                    new DialogOrWindowUtil.OnDialogCallBackListener() {
                        @Override
                        public void execute(Object obj) {
                           deleteGoods();
                        }


                        @Override
                        public void cancel() {

                        }
                    });
        } else if (v == btn_pay_view_buy) {
            // select_count comes from the last updateBottomView; with nothing checked, an
            // empty-cart tip is shown instead of sending a request.
            if (select_count == 0) {
                Tips.showTips(getString(R.string.homeactivity_empty_shopcar),PoolShoppingCarActivity.this);
            } else {
                settleOrder();
            }
        }else if(v == tbox_noshop_btn){
            // The browse button on the empty layout just closes the cart.
            finish();
        }
    }

}
