/*
 * Shows one points-market item and lets the user exchange a chosen quantity of it for points.
 * onInitParams reads the two ids from the launch bundle, and initView binds the views and starts
 * getGoodsDetailTask. That task's success callback parses the JSON into gDetailBean and calls
 * showView, which fills either the physical-goods layout (image carousel and HTML tabs) or the
 * virtual-goods layout. The plus and minus icons edit a count that exists only as the text of
 * tv_goods_select_count. The convert button confirms price times count, then calls exchangeGoods,
 * which posts the same ids plus the count and an encrypted login token. A Timer and a Handler
 * advance the carousel every five seconds, and onDestroy stops both.
 */
package cn.com.jalmevan.activity.pointmarket;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.PointDetailKVAdapter;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * HandlerLeak is suppressed because handler is an anonymous inner Handler holding this activity;
 * onDestroy removes its pending messages so none arrive after destruction.
 */
@SuppressLint("HandlerLeak")
public class PointGoodsDetailActivity extends BasicActivity implements View.OnClickListener {
    private TopView topV;
    /**
     * Sent under the key "id" in both the detail and the exchange request, next to goodsId as
     * "goods_id".
     */
    private int id;
    private int goodsId;
    private ImageView iv_goods_stock;
    private TextView point_goods_name, goods_need_point, goods_stock;
    /**
     * Its text is the only store of the chosen quantity; every click branch parses it with
     * Integer.valueOf, so it must always hold a plain integer.
     */
    private TextView tv_goods_select_count;
    private ImageView iv_goods_reduction, iv_goods_add;
    // ImageLoad
    private ImageLoadingListener animateFirstListener = new AppMain.AnimateFirstDisplayListener();
    /**
     * Built in initView and used only for the virtual item's title image.
     */
    DisplayImageOptions options;
    private RelativeLayout leftLayout;
    private View leftLine;
    private TextView leftText;
    private RelativeLayout rightLayout;
    private View rightLine;
    private TextView rightText;
    private WebView wv_ids;
    private LinearLayout goods_detail_layout;
    private ViewPager vp_main_kv;
    private PointDetailKVAdapter kvAdapter;
    private LinearLayout layoutIndex;
    /**
     * Created in initView, scheduled only in the physical-goods branch of showView, cancelled in
     * onDestroy.
     */
    private java.util.Timer timer;
    /**
     * Path fragment searched for in the content HTML; the right tab prefixes every occurrence with
     * the base image path, e.g. src="/data/upload/editor/a.png" becomes
     * src="<base>/data/upload/editor/a.png".
     */
    private String mes_content = "/data/upload/editor";
    // 指示图片
    private ImageView[] imageIndex;

    /**
     * gDetailBean stays null until a response with a data object arrives, which is why the click
     * branches check it before use.
     */
    private PointGoodsDetailListBean gDetailListBean;
    private PointGoodsDetailListBean.PointGoodsDetailBean gDetailBean;
    private Button btn_point_goods_screen;
    private RelativeLayout entity_layout, virtual_layout;
    private ImageView virtual_goods_img, virtual_goods_detail_stock;

    @Override
    protected void onInitParams(Bundle paramsBundle) {
        // Bundle.getInt returns 0 for a missing key, so a launch without these extras requests ids
        // of 0.
        id = paramsBundle.getInt("id");
        goodsId = paramsBundle.getInt("goodsId");
    }

    @Override
    protected void setupViews(Bundle arg0) {
        setContentView(R.layout.activity_point_goods_detail);
    }

    @Override
    protected void initView() {
        topV = (TopView) findViewById(R.id.topview);
        topV.setAppTitle("商品详情");

        iv_goods_stock = (ImageView) findViewById(R.id.goods_detail_stock);
        point_goods_name = (TextView) findViewById(R.id.point_goods_name);
        goods_need_point = (TextView) findViewById(R.id.goods_need_point);
        goods_stock = (TextView) findViewById(R.id.goods_stock);
        iv_goods_reduction = (ImageView) findViewById(R.id.iv_goods_reduction);
        tv_goods_select_count = (TextView) findViewById(R.id.tv_goods_select_count);
        iv_goods_add = (ImageView) findViewById(R.id.iv_goods_add);
        iv_goods_reduction.setOnClickListener(this);
        iv_goods_add.setOnClickListener(this);

        wv_ids = (WebView) findViewById(R.id.wv_ids);
        wv_ids.getSettings().setDefaultTextEncodingName("UTF-8");

        // Tab.
        leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        leftLayout.setOnClickListener(this);
        leftLine = findViewById(R.id.left_line);
        leftText = (TextView) findViewById(R.id.left_text);
        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        rightLayout.setOnClickListener(this);
        rightLine = findViewById(R.id.right_line);
        rightText = (TextView) findViewById(R.id.right_text);

        vp_main_kv = (ViewPager) findViewById(R.id.vp_main_kv);
        layoutIndex = (LinearLayout) findViewById(R.id.ll_viewpager_index);
        timer = new Timer();
        // The left tab starts selected, matching showView, which loads the format HTML into the
        // WebView for physical goods.
        setTabState(true);

        btn_point_goods_screen = (Button) findViewById(R.id.btn_point_goods_convert);
        btn_point_goods_screen.setOnClickListener(this);
        goods_detail_layout = (LinearLayout) findViewById(R.id.goods_detail_layout);
        entity_layout = (RelativeLayout) findViewById(R.id.rl_main_kv);
        virtual_layout = (RelativeLayout) findViewById(R.id.virtual_layout);
        virtual_goods_img = (ImageView) findViewById(R.id.virtual_goods_img);
        virtual_goods_detail_stock = (ImageView) findViewById(R.id.virtual_goods_detail_stock);

        // The same placeholder drawable covers loading, empty URI and failure, and images are
        // cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_frame_icon)
                .showImageForEmptyUri(R.drawable.default_frame_icon)
                .showImageOnFail(R.drawable.default_frame_icon)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();

        // The request starts only after every view is bound, because showView writes to them
        // directly.
        getGoodsDetailTask();
    }

    /**
     * Posts goods_id, id, school_id and uid; a failed request shows the error and closes the
     * screen, and a success hands the parsed data to showView.
     */
    private void getGoodsDetailTask() {
        JSONObject data = new JSONObject();
        try {
            data.put("goods_id", goodsId);
            data.put("id", id);
            data.put("school_id", PersonSharePreference.getUserSchoolID());
            data.put("uid", Integer.valueOf(PersonSharePreference.getUserID()));
        } catch (Exception e) {

        }
        // Both callbacks dismiss this dialog before doing anything else.
        showProgressDialog();
        VolleyTask task = new VolleyTask(
                Constants.POINT_HOST_POINTS_GOODSDETAIL);
        task.initPOST(data, true, new DataTaskListener() {

            @Override
            public void success(String se) {
                dismissProgressDialog();
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    // When the response has no data object, nothing is shown and the screen stays
                    // empty; parse exceptions are only printed.
                    gDetailListBean = mapper.readValue(se,
                            PointGoodsDetailListBean.class);
                    if (gDetailListBean != null
                            && gDetailListBean.getData() != null) {
                        gDetailBean = gDetailListBean.getData();
                        showView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(PointGoodsDetailActivity.this,
                        error.getMessage());
                // Closing the activity on failure leaves no half-empty detail page open.
                finish();
            }
        });
    }

    /**
     * goods_type 1 selects the physical layout with carousel and HTML; any other value selects the
     * single-image virtual layout.
     */
    private void showView() {
        if (gDetailBean == null) {
            Tips.showTips(mActivity, "信息获取失败");
            return;
        }
        if(gDetailBean.getGoods_type() == 1){
            goods_detail_layout.setVisibility(View.VISIBLE);
            entity_layout.setVisibility(View.VISIBLE);
            virtual_layout.setVisibility(View.GONE);
            // kv图
            if (gDetailBean.getImages().size() > 0) {
                kvAdapter = new PointDetailKVAdapter(this, gDetailBean.getImages());
                vp_main_kv.setAdapter(kvAdapter);
                vp_main_kv.setOnPageChangeListener(new viewPageChangeListener(gDetailBean.getImages().size()));
            }
            addBottomCircle(gDetailBean.getImages().size());
            // The first tick fires after 5000 ms and then every 5000 ms. The task runs on the
            // Timer's thread, so it only stores current item plus one in vp_index and posts
            // message 2; the handler performs the page change on the main thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 2;
                    // Switch to the next image
                    vp_index = vp_main_kv.getCurrentItem();
                    vp_index++;
                    handler.sendMessage(message);
                }
            }, 5000, 5000);
            // sold-out flag
            if (gDetailBean.getRest_total() == 0) {
                iv_goods_stock.setVisibility(View.VISIBLE);
            } else {
                iv_goods_stock.setVisibility(View.GONE);
            }
            // json数据中获取html格式数据，数据中的HTML标签会被解析出来，显示在相应的界面上
            wv_ids.loadData(gDetailBean.getFormat(), "text/html;charset=UTF-8",
                    null);
        }else{
            goods_detail_layout.setVisibility(View.GONE);
            entity_layout.setVisibility(View.GONE);
            virtual_layout.setVisibility(View.VISIBLE);

            // The full image URL is the stored base image path with title_image_path appended.
            String base_iamge_url = PersonSharePreference.getBaseImagePath();
            ImageLoader.getInstance().displayImage(base_iamge_url + gDetailBean.getTitle_image_path(), virtual_goods_img, options, animateFirstListener);
            // sold-out flag
            if (gDetailBean.getRest_total() == 0) {
                virtual_goods_detail_stock.setVisibility(View.VISIBLE);
            } else {
                virtual_goods_detail_stock.setVisibility(View.GONE);
            }
        }
        // Concatenating with "" turns the int price into a string for setText.
        goods_need_point.setText("" + gDetailBean.getPrice());
        point_goods_name.setText(gDetailBean.getTitle());
        goods_stock.setText(gDetailBean.getRest_total() + "件");
        // Button states: current_status 1 with user_points 1 enables exchange; current_status 1
        // with any other user_points disables it with the insufficient-points text; any other
        // current_status disables it with the sold-out text.
        if(gDetailBean.getCurrent_status() == 1){
            if(gDetailBean.getUser_points() == 1){
                btn_point_goods_screen.setClickable(true);
                btn_point_goods_screen.setEnabled(true);
                btn_point_goods_screen.setText("立即兑换");
                btn_point_goods_screen
                        .setBackgroundResource(R.drawable.red_button_style);
            }else{
                btn_point_goods_screen.setClickable(false);
                btn_point_goods_screen.setEnabled(false);
                btn_point_goods_screen.setText("积分不足");
                btn_point_goods_screen
                        .setBackgroundResource(R.drawable.money_fail_next);
            }
        }else{
            btn_point_goods_screen.setClickable(false);
            btn_point_goods_screen.setEnabled(false);
            btn_point_goods_screen.setText("已兑换完");
            btn_point_goods_screen
                    .setBackgroundResource(R.drawable.money_fail_next);
        }
    }

    /**
     * total is the quantity read from tv_goods_select_count. The request repeats the detail ids
     * and adds total and a login_token made by passing the stored user token through
     * AES256Cipher.encrypt.
     */
    private void exchangeGoods(int total) {
        JSONObject data = new JSONObject();
        try {
            data.put("id", id);
            data.put("goods_id", goodsId);
            data.put("school_id", PersonSharePreference.getUserSchoolID());
            data.put("uid", Integer.valueOf(PersonSharePreference.getUserID()));
            data.put("total", total);
            data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(),
                    "AES_KEY_PLACEHOLDER"));
        } catch (Exception e) {

        }
        showProgressDialog();
        VolleyTask task = new VolleyTask(
                Constants.POINT_HOST_POINTS_EXCHANGEGOODS);
        task.initPOST(data, true, new DataTaskListener() {

            @Override
            public void success(String se) {
                dismissProgressDialog();
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    PointGoodsExchangeResponseBean exchangeResponseBean = mapper
                            .readValue(se, PointGoodsExchangeResponseBean.class);
                    if (exchangeResponseBean != null
                            && exchangeResponseBean.getData() != null) {
                        PointGoodsExchangeResponseBean.PointGoodsExchangeBean exchangeBean = exchangeResponseBean
                                .getData();
                        int goods_type = exchangeBean.getGoods_type();
                        // For goods_type 1 a window with the exchange code appears only when the
                        // code is non-zero; with a code of 0 the screen stays as it is.
                        if (goods_type == 1) {
                            int exchage_code = exchangeBean.getExchage_code();
                            if (exchage_code != 0) {
                                DialogOrWindowUtil.showExchangeGoodsWindow(mActivity,
                                        exchage_code + "", true, new DialogOrWindowUtil.OnDialogCallBackListener() {
                                            @Override
                                            public void cancel() {

                                            }

                                            @Override
                                            public void execute(Object obj) {
                                                // Confirming the window opens the exchange record
                                                // list and closes this detail screen.
                                                Intent intent = new Intent(mActivity, PointGoodsConvertRecordListActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                            }
                        } else {
                            // The title comes from gDetailBean of the earlier detail response,
                            // because the exchange response carries no title.
                            DialogOrWindowUtil.showAppHintWindow(mActivity, "恭喜你兑换成功\n获取" + gDetailBean.getTitle(), true, "我知道了", "", new DialogOrWindowUtil.OnDialogCallBackListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void execute(Object obj) {
                                    Intent intent = new Intent(mActivity, PointGoodsConvertRecordListActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                // The two network-error messages appear as a short tip; any other server message
                // appears in a dialog with no callback, and the activity stays open.
                if (error.getMessage().equals("网络不给力哦~") || error.getMessage().equals(getResources().getString(R.string.common_net_error_unknown))) {
                    Tips.showTips(PointGoodsDetailActivity.this,
                            error.getMessage());
                } else {
                    DialogOrWindowUtil.showAppHintWindow(mActivity, error.getMessage(), true, "我知道了", "", null);
                }
            }
        });
    }

    /**
     * Written by the timer task and read by the handler when it receives message 2.
     */
    private int vp_index;

    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                // The true argument makes the move a smooth scroll rather than a jump.
                vp_main_kv.setCurrentItem(vp_index, true);
            }
        }
    };

    /**
     * 添加圆点
     */
    private void addBottomCircle(int count) {
        imageIndex = new ImageView[count];
        for (int i = 0; i < count; i++) {
            // ImageView对象初始化并添加
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(40, 0, 0, 0);
            imageView.setLayoutParams(linearParams);
            imageIndex[i] = imageView;
            if (i == 0) {
                // 初始背景
                imageIndex[i]
                        .setBackgroundResource(R.drawable.home_kv_gray);
            } else {
                // 初始背景
                imageIndex[i]
                        .setBackgroundResource(R.drawable.home_kv_wh);
            }
            layoutIndex.addView(imageIndex[i]);
        }
    }

    /**
     * 设置Tab颜色
     */
    private void setTabState(boolean isLeftTab) {
        if (isLeftTab) {
            leftLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.INVISIBLE);
            leftText.setTextColor(Color.parseColor("#FF4A39"));
            rightText.setTextColor(getResources().getColor(R.color.light_black));
        } else {
            leftLine.setVisibility(View.INVISIBLE);
            rightLine.setVisibility(View.VISIBLE);
            rightText.setTextColor(Color.parseColor("#FF4A39"));
            leftText.setTextColor(getResources().getColor(R.color.light_black));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                setTabState(true);
                // Reloads the format HTML only after a detail has loaded and its format is
                // non-empty; otherwise only the tab colours change.
                if(gDetailBean != null && !TextUtils.isEmpty(gDetailBean.getFormat())){
                    wv_ids.loadData(gDetailBean.getFormat(), "text/html;charset=UTF-8",
                            null);
                }
                break;
            case R.id.right_layout:
                setTabState(false);
                // Any exception here, for example while gDetailBean or its content is still null,
                // is printed and the WebView keeps its previous page.
                try {
                    String mesStr = gDetailBean.getContent();
                    String base_iamge_url = PersonSharePreference
                            .getBaseImagePath();
                    mesStr = mesStr.replace(mes_content, base_iamge_url
                            + mes_content);
                    wv_ids.loadData(mesStr, "text/html;charset=UTF-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_point_goods_convert:
                // A count of 0 stops with a tip. Otherwise the dialog shows price times count,
                // e.g. price 50 and count 3 give 150 points, and confirming re-reads the count for
                // exchangeGoods.
                if(Integer.valueOf(tv_goods_select_count.getText().toString()) == 0){
                    Tips.showTips("请选择兑换数量");
                    return;
                }
                if(gDetailBean != null){
                    final int allPoint = gDetailBean.getPrice() * Integer.valueOf(tv_goods_select_count.getText().toString());
                    DialogOrWindowUtil.showAppHintWindow(mActivity, "确定消耗" + allPoint + "积分\n兑换" + gDetailBean.getTitle(), false, "确定", "取消", new DialogOrWindowUtil.OnDialogCallBackListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void execute(Object obj) {
                            exchangeGoods(Integer.valueOf(tv_goods_select_count.getText().toString()));
                        }
                    });
                }

                break;
            case R.id.iv_goods_reduction:
                // The count never goes below 0: at 0 the click returns without changes.
                if (Integer.valueOf(tv_goods_select_count.getText().toString()) == 0) {
                    return;
                } else {
                    tv_goods_select_count.setText((Integer.valueOf(tv_goods_select_count.getText().toString()) - 1) + "");
                }
                break;
            case R.id.iv_goods_add:
                // Quantity stops at rest_total on the way up; clicking before the detail has
                // loaded does nothing.
                if (gDetailBean == null || Integer.valueOf(tv_goods_select_count.getText().toString()) == gDetailBean.getRest_total()) {
                    return;
                } else {
                    // Each click adds one until the count equals rest_total, e.g. with rest_total
                    // 2 the count goes 0, 1, 2 and further clicks return.
                    tv_goods_select_count.setText((Integer.valueOf(tv_goods_select_count.getText().toString()) + 1) + "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so no new messages are posted, queued ones are then
        // cleared, and only then does the base class run.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 设置选中的小圆点
     */
    private class viewPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The image count; pos % size maps a page position to a dot index, e.g. size 3 and pos 4
         * give dot 1.
         */
        int size;

        public viewPageChangeListener(int size) {
            this.size = size;
        }

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Marks the selected dot gray, and the two loops set every dot before and after it to
         * white, so exactly one dot is gray.
         */
        public void onPageSelected(int pos) {
            pos = pos % size;
            imageIndex[pos].setBackgroundResource(R.drawable.home_kv_gray);
            for (int i = 0; i < pos; i++) {
                imageIndex[i]
                        .setBackgroundResource(R.drawable.home_kv_wh);
            }
            for (int i = pos + 1; i < size; i++) {
                imageIndex[i]
                        .setBackgroundResource(R.drawable.home_kv_wh);
            }
        }
    }

}
