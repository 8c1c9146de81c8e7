/*
 * Shows the details of one point-goods redemption order and lets the user cancel it. The order id
 * and goods type arrive in the launch Bundle. initView builds the screen and then calls
 * getOrderDetail. That POST parses the response into convertRecordDetailBean, and showView fills
 * the views from it. For goods type 1, showActionStatus turns the order status into the button's
 * text, background and clickability. A confirmed cancel goes through cancelOrder. It marks the
 * order cancelled on this screen and sets the PointMarketDataCenter flag to 1, which the record
 * list reads in its onResume.
 */
package cn.com.jalmevan.activity.pointmarket;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.app.PointMarketDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PointGoodsConvertRecordDetailActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Order id sent as order_id in both the detail and cancel requests, and shown as the order
     * number.
     */
    private  int orderId;
    private TopView topView;
    private ImageView point_goods_img;
    private TextView point_goods_name;
    private TextView convert_count;
    private TextView all_goods_need_point;
    private LinearLayout get_goods_type_layout;
    private View fenge_line;
    private TextView convert_order_id;
    private LinearLayout convert_entity_goods_layout;
    private TextView convert_address;
    private TextView convert_phone;
    private TextView goods_redeem_code;
    private View fenge_line2;
/**
 * Goods type chosen by the list: 2 hides the pickup, address and bottom-button sections, and 1
 * fills address, phone and redeem code and sets the button state. Any other value, including 0
 * from a missing extra, does neither.
 */
private int goodsType;
    private LinearLayout ll_bottom;
    private Button btn_point_goods_convert;
    private LinearLayout redeem_code_layout;

    protected DisplayImageOptions options;
    protected ImageLoadingListener animateFirstListener = new AppMain.AnimateFirstDisplayListener();
    /**
     * Stays null until a detail response parses with non-null data, so showActionStatus and the
     * cancel callback can only run after a successful load.
     */
    private ConvertRecordDetailListBean.ConvertRecordDetailBean convertRecordDetailBean;
    @Override
    protected void onInitParams(Bundle bundle) {
        if(bundle!=null){
            orderId=bundle.getInt("orderId");
          goodsType=  bundle.getInt("goodsType");
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_point_goods_convert_record_detail);
    }

    @Override
    protected void initView() {
        topView = (TopView) findViewById(R.id.topview);
        topView.setAppTitle("兑换记录");

        point_goods_img = (ImageView) findViewById(R.id.point_goods_img);
        point_goods_name = (TextView) findViewById(R.id.point_goods_name);
        convert_count = (TextView) findViewById(R.id.convert_count);
        all_goods_need_point = (TextView)findViewById(R.id.all_goods_need_point);
        get_goods_type_layout = (LinearLayout)findViewById(R.id.get_goods_type_layout);
        fenge_line = findViewById(R.id.fenge_line);
        convert_order_id = (TextView) findViewById(R.id.convert_order_id);
        convert_entity_goods_layout = (LinearLayout)findViewById(R.id.convert_entity_goods_layout);
        convert_address = (TextView)findViewById(R.id.convert_address);
        convert_phone=(TextView)findViewById(R.id.convert_phone);
        goods_redeem_code=(TextView)findViewById(R.id.goods_redeem_code);

        fenge_line2=findViewById(R.id.fenge_line2);
        ll_bottom=(LinearLayout)findViewById(R.id.ll_bottom);
        btn_point_goods_convert=(Button)findViewById(R.id.btn_point_goods_convert);
        btn_point_goods_convert.setOnClickListener(this);
        // Must come after setOnClickListener, because Android makes a view clickable when a click
        // listener is set; the button stays inert until showActionStatus sees status 4.
        btn_point_goods_convert.setClickable(false);
        redeem_code_layout=(LinearLayout)findViewById(R.id.redeem_code_layout);

       // Shows the order number at once, before the detail response arrives; showView writes the
       // same value again.
       convert_order_id.setText("" + orderId);

        //加载图
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_frame_icon)
                .showImageForEmptyUri(R.drawable.default_frame_icon)
                .showImageOnFail(R.drawable.default_frame_icon).cacheInMemory(true).cacheOnDisc(true)
                .considerExifParams(true).build();

// The virtual-coupon case hides every section tied to physical pickup, including ll_bottom, which
// holds the cancel button, so such orders cannot be cancelled here.
if(goodsType==2){//如果是虚拟券的
    get_goods_type_layout.setVisibility(View.GONE);
    fenge_line.setVisibility(View.GONE);
    convert_entity_goods_layout.setVisibility(View.GONE);
    fenge_line2.setVisibility(View.GONE);
    ll_bottom.setVisibility(View.GONE);

}


        // Called last so the views and image options already exist when the asynchronous response
        // is handled.
        getOrderDetail();

    }

    /**
     * Any exception while building the body, such as a non-numeric user id in Integer.valueOf, is
     * ignored, and the request is still sent with whatever fields were added before it.
     */
    private void getOrderDetail(){
        JSONObject data = new JSONObject();
        try {
            data.put("order_id",orderId);
            data.put("school_id", PersonSharePreference.getUserSchoolID() );
            data.put("uid", Integer.valueOf(PersonSharePreference.getUserID()));
        } catch (Exception ex) {
        }
        showProgressDialog();
        VolleyTask task = new VolleyTask(Constants.POINT_HOST_POINTS_ORDERDETAIL);
        task.initPOST(data, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                dismissProgressDialog();
                try {

                    // On a parse failure, or when data is null, the exception is only printed and
                    // the screen keeps the values initView set.
                    ConvertRecordDetailListBean gDetailListBean = new ObjectMapper().readValue(data, ConvertRecordDetailListBean.class);
                    if (gDetailListBean != null&&gDetailListBean.getData()!=null) {
                        convertRecordDetailBean=gDetailListBean.getData();
                        showView();

                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(PointGoodsConvertRecordDetailActivity.this, error.getMessage());
            }
        });
    }


    /**
     * Sends only order_id and uid; the progress dialog is dismissed on both the success and the
     * failure path.
     */
    private void cancelOrder(){
        JSONObject data = new JSONObject();
        try {
            data.put("order_id",orderId);
            data.put("uid", Integer.valueOf(PersonSharePreference.getUserID()));
        } catch (Exception ex) {
        }
        showProgressDialog();
        VolleyTask task = new VolleyTask(Constants.POINT_HOST_POINTS_CANCELORDER);
        task.initPOST(data, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                dismissProgressDialog();
                try {

                    JSONObject result = new JSONObject(data);
                    // Only a flag of "1" counts as success; any other flag gives no feedback. A
                    // missing flag key throws JSONException, which is caught below.
                    if(result!=null&&result.getString("flag").equals("1")){
                        DialogOrWindowUtil.showAppHintWindow(mActivity, "订单取消成功，积分已返还",true,"我知道了","", new DialogOrWindowUtil.OnDialogCallBackListener() {
                            @Override
                            public void execute(Object obj) {
                                // Runs after the user dismisses the success hint. It records
                                // status 2 (cancelled) locally, raises the shared flag to 1 so the
                                // list can mark its row cancelled, and redraws the button.
                                convertRecordDetailBean.setOrder_status(2);
                                PointMarketDataCenter.getInstance().setRecordChangePointion(1);
                                showActionStatus();

                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }











                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(PointGoodsConvertRecordDetailActivity.this, error.getMessage());
            }
        });
    }







        /**
         * Fills the shared fields for every goods type, but the pickup details and the button
         * state only for type 1.
         */
        private void showView(){
            if(convertRecordDetailBean==null){
                Tips.showTips("信息获取错误");
                finish();
            }else {
                String base_iamge_url=PersonSharePreference.getBaseImagePath();
                // The image URL is the stored base path concatenated directly with the order's
                // relative image path, so any separator must already be in one of them.
                ImageLoader.getInstance().displayImage(base_iamge_url + convertRecordDetailBean.getTitle_image_path(), point_goods_img, options, animateFirstListener);
                point_goods_name.setText(convertRecordDetailBean.getTitle());
                convert_count.setText("" + convertRecordDetailBean.getBuy_num());
                all_goods_need_point.setText("" + convertRecordDetailBean.getPoints_total());
                convert_order_id.setText("" + orderId);

// For goods type 1, the address, phone and redeem code come from the response; for other types the
// button keeps the non-clickable state from initView.
if(goodsType==1){//兑换的是实体商品时
    convert_address.setText(convertRecordDetailBean.getPlace_to_get());
    convert_phone.setText(convertRecordDetailBean.getTel());
    goods_redeem_code.setText("" + convertRecordDetailBean.getExchange_code());

    showActionStatus();

}




            }

      }



        /**
         * Maps order status to the button: 2 is cancelled, 4 can be cancelled, and 8 means
         * redeemed. Any other status leaves the button and the redeem-code background as they
         * were.
         */
        private void showActionStatus(){
            if(convertRecordDetailBean.getOrder_status()==2){
                btn_point_goods_convert.setBackgroundResource(R.drawable.money_fail_next);;
                btn_point_goods_convert.setClickable(false);
                redeem_code_layout.setBackgroundResource(R.drawable.redeem_code_bg_nor);
                btn_point_goods_convert.setText("已取消");
            }else if(convertRecordDetailBean.getOrder_status()==4){
                // The only branch that makes the button clickable, so cancellation can only start
                // from status 4.
                btn_point_goods_convert.setClickable(true);
                btn_point_goods_convert.setText("取消订单");
                redeem_code_layout.setBackgroundResource(R.drawable.redeem_code_bg);
            }else if(convertRecordDetailBean.getOrder_status()==8){
                btn_point_goods_convert.setClickable(false);
                btn_point_goods_convert.setBackgroundResource(R.drawable.money_fail_next);;
                btn_point_goods_convert.setText("兑换成功");
                redeem_code_layout.setBackgroundResource(R.drawable.redeem_code_bg_nor);

            }








        }










    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * A click only opens a confirmation dialog; cancelOrder runs only if the user picks the
     * confirm choice.
     */
    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.btn_point_goods_convert){//取消订单
            DialogOrWindowUtil.showAppHintWindow(mActivity, "确定取消该订单",false,"确定","取消", new DialogOrWindowUtil.OnDialogCallBackListener() {
                @Override
                public void execute(Object obj) {
                    cancelOrder();
                }

                @Override
                public void cancel() {

                }
            });




        }
    }
}
