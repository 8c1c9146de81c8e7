/*
 * Shows one seckill item: it is launched through show with an item id and a seckillType state
 * code. It then requests the item detail and fills in the name, price, stock, an image carousel
 * with indicator dots, and a WebView that has two tabs. seckillType controls the buy button's
 * look. Only type 1 starts the panic-buying flow, which leads to a regular or virtual order-commit
 * screen. Once the detail arrives, a Timer thread posts message 2 every five seconds, and the
 * main-thread handler uses it to advance the carousel. onDestroy stops the timer and clears
 * pending messages so that no page change runs after teardown.
 */
package cn.com.jalmevan.activity.seckill;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.DetailKVAdapter2;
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

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class SeckliiGoodsDetailActivity extends BasicActivity implements View.OnClickListener
{

    private RelativeLayout leftLayout;
    private View leftLine;
    private TextView leftText;
    private RelativeLayout rightLayout;
    private View rightLine;
    private TextView rightText;
    private WebView wv_ids;

    private TextView tvName, tvNum, tvPrice;

    private TopView topV;
    private TextView ibtn;
    private TextView countTv;

    private ViewPager vp_main_kv;
    private ImageView[] imageIndex;
    private LinearLayout layoutIndex;
    private DetailKVAdapter2 kvAdapter;
    /**
     * The timer thread writes vp_index and the main-thread handler reads it on message 2.
     */
    private Timer timer;
    private int vp_index;

    private SeckillGoodsDetail gDetailBean;
    /**
     * Created lazily on the first tap of the buy button while seckillType is 1, then reused for
     * later taps.
     */
    private PanicBuyingHelper panicBuyingHelper;

    private int id;
    /**
     * 1 means buying is open. Values 2–5 are display-only states whose labels and hints come from
     * initView and getTitle.
     */
    private int seckillType;
    /**
     * Path fragment inside the content HTML. The content tab prefixes every occurrence of it with
     * the stored base image path.
     */
    private String mes_content = "/data/upload/editor";

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * timer's messages are applied there. Only what == 2 is acted on; it smooth-scrolls to
     * vp_index.
     */
    final Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 2)
            {
                vp_main_kv.setCurrentItem(vp_index, true);
            }
        }
    };

    /**
     * The extras "id" and "seckillType" packed here are the ones onInitParams reads back.
     */
    public static void show(Activity activity, int id, int seckillType)
    {
        Intent intent = new Intent(activity, SeckliiGoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("seckillType", seckillType);
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle)
    {
        // Bundle.getInt returns 0 for a missing key, and that leaves the button unstyled because
        // the switch below has no case 0.
        id = bundle.getInt("id");
        seckillType = bundle.getInt("seckillType");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_seckill_goods_detail);
    }

    @Override
    protected void initView()
    {
        topV = (TopView) findViewById(R.id.topview);
        topV.setAppTitle("商品详情");

        countTv = ((TextView) findViewById(R.id.iv_collection_sall_count));
        wv_ids = (WebView) findViewById(R.id.wv_ids);
        wv_ids.getSettings().setDefaultTextEncodingName("UTF-8");

        leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        leftLayout.setOnClickListener(this);
        leftLine = findViewById(R.id.left_line);
        leftText = (TextView) findViewById(R.id.left_text);


        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        rightLayout.setOnClickListener(this);
        rightLine = findViewById(R.id.right_line);
        rightText = (TextView) findViewById(R.id.right_text);

        tvName = (TextView) findViewById(R.id.goods_name);
        tvPrice = (TextView) findViewById(R.id.goods_price);
        tvNum = (TextView) findViewById(R.id.goods_num);

        ibtn = (TextView) findViewById(R.id.ibtn);
        vp_main_kv = (ViewPager) findViewById(R.id.vp_main_kv);
        layoutIndex = (LinearLayout) findViewById(R.id.ll_viewpager_index);
        timer = new Timer();


        // Values outside 1–5 leave the layout's default background and text on the button.
        switch (seckillType)
        {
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

        ibtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                if (seckillType != 1)
                {
                    // getTitle returns an empty string for types outside 2–5, so such a type shows
                    // a hint with no message.
                    DialogOrWindowUtil.showAppHintWindow(SeckliiGoodsDetailActivity.this, getTitle(seckillType), true, "确定", "",
                            new DialogOrWindowUtil.OnDialogCallBackListener()
                            {
                                @Override
                                public void execute(Object obj)
                                {
                                }

                                @Override
                                public void cancel()
                                {
                                }
                            });
                }
                else
                {
                    if (panicBuyingHelper == null)
                    {
                        PanicBuyingHelper.PanicBuyListner panicBuyListner = new PanicBuyingHelper.PanicBuyListner()
                        {
                            @Override
                            public void onSuccess(RobHandleResponseBean.RobHandleBean robHandleBean, int buyNum, int id, int goodsType, String message)
                            {
                                orderReview(robHandleBean, id, goodsType);
                            }

                            @Override
                            public void onResult(int buyNum, int id, int goodsType, String message)
                            {
                                // onResult only surfaces the message when buyNum is 0. A
                                // successful purchase goes through onSuccess to orderReview
                                // instead.
                                if (buyNum == 0)
                                {
                                    Tips.showTips("" + message);
                                }
                            }
                        };
                        panicBuyingHelper = new PanicBuyingHelper(SeckliiGoodsDetailActivity.this, panicBuyListner);
                    }
                    panicBuyingHelper.panicBuying(id, 1);
                }
            }
        });


        setTabState(true);

        getGoodsDetailTask();
    }


    /**
     * Maps the non-buyable states to hint text: 2 not started, 3 ended, 4 sold out, 5 already
     * bought today. Any other value yields "".
     */
    private String getTitle(int type)
    {
        String msg = "";
        switch (type)
        {
            case 2:
                msg = "活动还未开始";
                break;

            case 3:
                msg = "活动已结束";
                break;

            case 4:
                msg = "商品已被抢光了";
                break;

            case 5:
                msg = "您今天已经抢过";
                break;
        }

        return msg;
    }


    /**
     * Passes the goods id and the rob result bean to the order-commit screen, which is picked by
     * goodsType.
     */
    private void orderReview(RobHandleResponseBean.RobHandleBean robHandleBean, int id, int goodsType)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putSerializable("bean", robHandleBean);
        Intent intent;
        // goodsType 2 is a virtual goods order
        if (goodsType == 2)
        {
            intent = new Intent(mActivity, CommitVirtualOrderActivity.class);
        }
        else
        {
            intent = new Intent(mActivity, CommitOrderActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * The selected tab gets a visible underline and the #FF4A39 text colour, and the other tab
     * gets a hidden underline and light_black text.
     */
    private void setTabState(boolean isLeft)
    {
        if (isLeft)
        {
            leftLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.INVISIBLE);
            leftText.setTextColor(Color.parseColor("#FF4A39"));
            rightText.setTextColor(getResources().getColor(R.color.light_black));
        }
        else
        {
            leftLine.setVisibility(View.INVISIBLE);
            rightLine.setVisibility(View.VISIBLE);
            rightText.setTextColor(Color.parseColor("#FF4A39"));
            leftText.setTextColor(getResources().getColor(R.color.light_black));
        }
    }

    /**
     * Builds the spec-tab HTML: for item number 1001 and a format of "<p>红色</p>" the result is
     * "商品编号：1001<br /><p>红色</p>". A null bean gives "", so tapping the left tab before the detail
     * loads shows an empty page.
     */
    private String connectFormat(SeckillGoodsDetail goods)
    {
        String content = "";
        if (goods == null)
            return content;

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("商品编号：");
        stringBuffer.append(goods.getItem_number());
        stringBuffer.append("<br />");
        content = stringBuffer.toString() + goods.getFormat();

        return content;
    }

    /**
     * Creates one indicator dot per image with a 40px left margin. The first dot is marked current
     * (gray) and the rest white, matching page 0. The dots are appended to layoutIndex's existing
     * children.
     */
    private void addBottomCircle(int size)
    {
        imageIndex = new ImageView[size];

        for (int i = 0; i < size; i++)
        {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(40, 0, 0, 0);
            imageView.setLayoutParams(lp);
            imageIndex[i] = imageView;
            if (i == 0)
            {
                imageIndex[i].setBackgroundResource(R.drawable.home_kv_gray);
            }
            else
            {
                imageIndex[i].setBackgroundResource(R.drawable.home_kv_wh);
            }
            layoutIndex.addView(imageView);
        }
    }

    /**
     * 获取商品详情任务
     */
    private void getGoodsDetailTask()
    {
        // The progress dialog is dismissed either in success's finally block or in fail.
        showProgressDialog();
        JSONObject data = new JSONObject();
        try
        {
            data.put("id", id);
            // If the stored user id or school id is not numeric, the exception skips the remaining
            // puts, and the request goes out carrying only "id".
            int uid = Integer.valueOf(PersonSharePreference.getUserID());
            int schoolId = Integer.parseInt(PersonSharePreference.getUserSchoolID());
            data.put("uid", uid);
            // The login token is sent encrypted with AES256Cipher rather than as stored.
            data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
            data.put("school_id", schoolId);
        }
        catch (Exception e)
        {
        }

        VolleyTask task = new VolleyTask(Constants.URL_SECKILL_DETAIL);
        task.initPOST(data, true, new DataTaskListener()
        {
            @Override
            public void success(String data)
            {
                try
                {
                    // The anonymous TypeReference subclass keeps the generic type, so Jackson can
                    // build SuperBean with a SeckillGoodsDetail payload.
                    SuperBean<SeckillGoodsDetail> superBean = new ObjectMapper().readValue(data, new TypeReference<SuperBean<SeckillGoodsDetail>>()
                    {

                    });
                    if (superBean == null || superBean.getData() == null)
                    {
                        // The early return still runs the finally block, so the progress dialog is
                        // dismissed.
                        return;
                    }
                    gDetailBean = superBean.getData();
                    tvName.setText(gDetailBean.getTitle());
                    tvPrice.setText("￥ " + gDetailBean.getPrice());
                    tvNum.setText(gDetailBean.getStock_num() + "件");
                    // The adapter and the page listener are only installed when there is at least
                    // one image. This keeps the listener's modulo from dividing by zero.
                    if (gDetailBean.getImages().size() > 0)
                    {
                        kvAdapter = new DetailKVAdapter2(SeckliiGoodsDetailActivity.this, gDetailBean.getImages());
                        vp_main_kv.setAdapter(kvAdapter);
                        vp_main_kv.setOnPageChangeListener(new viewPageChangeListener(gDetailBean.getImages().size()));
                    }

                    addBottomCircle(gDetailBean.getImages().size());

                    // This runs every 5000 ms after an initial 5000 ms delay on the Timer's own
                    // thread. It only computes the next index (current item 3 gives 4) and posts
                    // message 2, and the handler does the page change on the main thread.
                    timer.schedule(new TimerTask()
                    {
                        @Override
                        public void run()
                        {
                            android.os.Message message = new android.os.Message();
                            message.what = 2;
                            vp_index = vp_main_kv.getCurrentItem();
                            vp_index += 1;
                            handler.sendMessage(message);
                        }
                    }, 5000, 5000);

                    // Shows the spec tab's content first, matching setTabState(true) in initView.
                    wv_ids.loadData(connectFormat(gDetailBean), "text/html;charset=UTF-8", null);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    dismissProgressDialog();
                }
            }

            @Override
            public void fail(VolleyTaskError error)
            {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Define ViewPager Scroll listener
     *
     */
    private class viewPageChangeListener implements ViewPager.OnPageChangeListener
    {
        /**
         * The image count, used to fold the selected page index back onto the indicator dots.
         */
        int size;

        public viewPageChangeListener(int size)
        {
            this.size = size;
        }

        @Override
        public void onPageScrollStateChanged(int arg0)
        {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
        }

        @Override
        public void onPageSelected(int arg0)
        {
            // Pages past the image count wrap onto the dots. With 3 images, page 4 gives 4 % 3 =
            // 1, so dot 1 turns gray and dots 0 and 2 turn white.
            arg0 = arg0 % size;
            imageIndex[arg0].setBackgroundResource(R.drawable.home_kv_gray);

            for (int i = 0; i < arg0; i++)
            {
                imageIndex[i].setBackgroundResource(R.drawable.home_kv_wh);
            }

            for (int i = arg0 + 1; i < size; i++)
            {
                imageIndex[i].setBackgroundResource(R.drawable.home_kv_wh);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.left_layout:
                setTabState(true);
                wv_ids.loadData(connectFormat(gDetailBean), "text/html;charset=UTF-8", null);
                break;
            // If the detail has not loaded yet, gDetailBean is null. The NullPointerException from
            // getContent is caught and only the tab highlight changes.
            case R.id.right_layout:
                setTabState(false);
                try
                {
                    String content = gDetailBean.getContent();
                    String base_iamge_url = PersonSharePreference.getBaseImagePath();
                    // Each "/data/upload/editor" in the HTML becomes the base image path followed
                    // by that fragment, so the WebView can resolve the images.
                    content = content.replace(mes_content, base_iamge_url + mes_content);
                    wv_ids.loadData(content, "text/html;charset=UTF-8", null);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling first stops new posts. Clearing the handler's queue then drops any message 2
        // already waiting, so the pager is not touched after destroy.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
