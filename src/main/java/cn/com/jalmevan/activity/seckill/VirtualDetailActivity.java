/*
 * Shows the detail screen for one flash-sale item and lets the user try to buy it. The screen is
 * opened through show with an item id and a status code. initView finds the views and calls
 * initData, which styles the buy button from the status and then requests the item detail from the
 * server. The response fills in the name, price, stock and image. Tapping the button with status 1
 * runs a purchase through PanicBuyingHelper, and a success opens an order confirmation screen. Any
 * other status only shows a hint dialog.
 */
package cn.com.jalmevan.activity.seckill;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.RobHandleResponseBean;
import cn.com.jalmevan.activity.beans.SeckillGoodsDetail;
import cn.com.jalmevan.activity.beans.SuperBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * 虚拟物品详情界面
 *
 */
public class VirtualDetailActivity extends BasicActivity {

    /**
     * Item id from the "id" extra. It is sent as "id" in the detail request and passed to
     * panicBuying when the button is tapped.
     */
    private int id;
    /**
     * 虚拟物品状态
     */
    private int seckillType;

    private TopView topV;
    ImageView icon;
    TextView tvName;
    TextView tvNum;
    TextView tvPrice;
    TextView ibtn;
    /**
     * Built on the first tap of the buy button with status 1, then reused on later taps so its
     * listener is set only once.
     */
    private PanicBuyingHelper panicBuyingHelper;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }
    
    /**
     * Stores type under "seckillType" and id under "id", the same keys onInitParams reads back.
     * For example, type 4 makes the button read "抢光了".
     */
    public static void show(Activity activity,int id,int type){
        Intent intent=new Intent(activity,VirtualDetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt("seckillType", type);
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Relies on seckillType and id already being set by onInitParams and on the views found in
     * initView. Codes 1 to 5 each set the button's background, text and colour. Any other code
     * leaves the button as the layout defines it, but the click listener is still attached.
     */
    private void initData() {
        switch (seckillType) {
            case 1:
                ibtn.setBackgroundResource(R.drawable.seckill_ing);
                ibtn.setText("抢购");
                ibtn.setTextColor(Color.WHITE);
                break;
            case 2:
                ibtn.setBackgroundResource(R.drawable.seckill_start);
                ibtn.setText("未开始");
                ibtn.setTextColor(Color.RED);
                break;
            case 3:
                ibtn.setBackgroundResource(R.drawable.seckill_end);
                ibtn.setText("已结束");
                ibtn.setTextColor(Color.WHITE);
                break;
            case 4:
                ibtn.setBackgroundResource(R.drawable.seckill_none);
                ibtn.setText("抢光了");
                ibtn.setTextColor(Color.GRAY);
                break;
            case 5:
                ibtn.setBackgroundResource(R.drawable.seckill_ed);
                ibtn.setText("已抢过");
                ibtn.setTextColor(Color.BLACK);
                break;
        }
        ibtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                // Any status but 1 only opens a hint dialog whose text comes from getTitle. Both
                // dialog callbacks are empty, so closing the dialog changes nothing.
                if(seckillType!=1){
                    DialogOrWindowUtil.showAppHintWindow(VirtualDetailActivity.this, getTitle(seckillType),true,"确定","", new DialogOrWindowUtil.OnDialogCallBackListener() {
                        
                        @Override
                        public void execute(Object object) {
                        }
                        @Override
                        public void cancel() {
                        }
                    });
                }else{
                    /**
                     * 1实物,2虚拟类
                     */
                    if(panicBuyingHelper==null){
                        PanicBuyingHelper.PanicBuyListner panicBuyListner = new PanicBuyingHelper.PanicBuyListner() {
                            
                            @Override
                            public void onSuccess(RobHandleResponseBean.RobHandleBean robhandleBean, int num,
                                    int id, int type,String typeName) {
                                    // The listener's id is passed as orderReview's num and its
                                    // type as orderReview's seckillType. A type of 2 therefore
                                    // leads to the virtual order screen.
                                    orderReview(robhandleBean,id,type);
                            }
                            
                            @Override
                            public void onResult(int flag, int id, int type,String message) {
                                // Only flag 0 shows the server message. Other flags give no
                                // feedback on this screen.
                                if(flag==0){//没有抢到的情况
                                    Tips.showTips(""+message);
                                }
                            }
                        };
                        panicBuyingHelper = new PanicBuyingHelper(VirtualDetailActivity.this, panicBuyListner);
                    }
                    // The second argument is always 2 (virtual) here, whatever seckillType this
                    // screen was opened with.
                    panicBuyingHelper.panicBuying(id,2);
                }
            }
        });
        // The detail request starts after the button is set up, so the button responds before the
        // data arrives.
        getGoodsDetailTask();
    }
    
    /**
     * Returns an empty string for code 1 and for any code not listed. Code 1 never reaches here,
     * because the click handler only calls this for other codes.
     */
    private String getTitle(int type){
        String title="";
        switch (type) {
            case 2:
                title="活动还未未开始";
                break;
            case 4:
                title="商品已被抢光了";
                break;
            case 5:
                title="您今天已经抢过";
                break;
            case 3:
                title="活动已结束";
                break;
        }
        return title;
    }
    
    /**
     * 下单商品确认，不是提交订单
     */
    private void orderReview(RobHandleResponseBean.RobHandleBean robHandleBean, int num, int seckillType) {
        Bundle bundle =new Bundle();
        bundle.putInt("id", num);
        bundle.putSerializable("bean", robHandleBean);
        Intent intent=null;
        if(seckillType==2){
            intent=new Intent(mActivity,CommitVirtualOrderActivity.class);
        }else{
            intent=new Intent(mActivity,CommitOrderActivity.class); //实物下单
        }
        intent.putExtras(bundle);
        startActivity(intent);

    }
    
    
    /**
     * 获取商品详细
     */
    private void getGoodsDetailTask() {
        // The dialog is dismissed in both callbacks: in success through the finally block and in
        // fail directly.
        showProgressDialog();
        JSONObject data = new JSONObject();
        try {
            data.put("id", id);
            // If reading the user id or school id throws, the empty catch skips every field after
            // the failing step. The request is still sent, but with fewer fields.
            int uid=Integer.valueOf(PersonSharePreference.getUserID());
            int schoolID=Integer.parseInt(PersonSharePreference.getUserSchoolID());
            data.put("uid", uid);
            // The login token goes out encrypted with AES256Cipher, not in plain form.
            data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
            data.put("school_id", schoolID);
        } catch (Exception e1) {
        }
        VolleyTask task = new VolleyTask(Constants.URL_SECKILL_DETAIL);
        task.initPOST(data, true, new DataTaskListener() {
            @Override
            public void success(String data) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    SuperBean<SeckillGoodsDetail> superBean = mapper.readValue(data, new TypeReference<SuperBean<SeckillGoodsDetail>>() {});
                    // Returning here still runs the finally block, so the progress dialog closes
                    // even when the response has no data.
                    if (superBean == null || superBean.getData() == null) {
                        return;
                    }
                    SeckillGoodsDetail gDetailBean = superBean.getData();
                    tvName.setText(gDetailBean.getTitle());
                    // A price of 9.9 shows as "￥ 9.9", and a stock of 3 shows as "3件".
                    tvPrice.setText("￥ "+gDetailBean.getPrice());
                    tvNum.setText(gDetailBean.getStock_num()+"件");
                    // The image URL is the host constant followed by the path from the response.
                    ImageLoader.getInstance().displayImage(Constants.HEAD_IMAGE_HOST + gDetailBean.getTitle_image_path(), icon);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dismissProgressDialog();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        // Bundle.getInt returns 0 for a missing key. A status of 0 matches no case in initData, so
        // the button keeps its layout look.
        id=bundle.getInt("id");
        seckillType=bundle.getInt("seckillType");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_virtual_detail);
    }

    @Override
    protected void initView() {
        topV=(TopView)findViewById(R.id.topview);
        topV.setAppTitle("商品详情");
        icon=(ImageView)findViewById(R.id.goods_icon);
        tvName=(TextView)findViewById(R.id.goods_name);
        tvNum=(TextView)findViewById(R.id.goods_num);
        tvPrice=(TextView)findViewById(R.id.goods_price);
        ibtn=(TextView)findViewById(R.id.tvBtn);
        initData();
    }
}
