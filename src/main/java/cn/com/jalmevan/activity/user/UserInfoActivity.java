/*
 * Shows the signed-in user's profile screen with two tabs, a buyer centre and a trends panel, and
 * keeps them filled from the server. setupViews binds the layout and registers a broadcast
 * receiver, and initView binds the rest, colours the chosen tab and starts the profile and
 * pay-status requests. onResume refills the name and summary from preferences and refreshes order
 * counts each time the screen returns. The receiver and the EventBus subscription stay live until
 * onDestroy releases both. Server replies write back to PersonSharePreference and to the buyer
 * view, which other parts of the screen then read.
 */
package cn.com.jalmevan.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.AppintCloudBack;
import cn.com.jalmevan.activity.order.beans.OrderCountBean;
import cn.com.jalmevan.activity.setting.SettingActivity;
import cn.com.jalmevan.activity.user.beans.UserBean;
import cn.com.jalmevan.activity.user.mine.MessageActivity;
import cn.com.jalmevan.activity.user.view.MyCenterView;
import cn.com.jalmevan.activity.user.view.MyTrendsView;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.HttpDataListener;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.task.XUtilsHttpTask;
import cn.com.jalmevan.common.task.XUtilsTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint({"HandlerLeak", "SdCardPath"})
public class UserInfoActivity extends BasicActivity implements View.OnClickListener {
    // Background containers that setTabViewState recolours whenever the tab changes.
    private RelativeLayout topLayout;
    private LinearLayout headLayout;
    private ImageView settingImg;
    private TextView buyText;
    private TextView saleText;
    private MyCenterView buyView;
    private MyTrendsView saleview;
    private ImageView headImg;
    private TextView nameText;
    private TextView summaryText;
    // Chosen tab: true starts on the buyer centre, false on the trends panel; it is set once from
    // the launch extras and is not changed by later tab clicks.
    private boolean isBuy;
    // Keeps the last avatar bitmap that loaded without rounding; nothing in this class reads it
    // back.
    private Bitmap headBitmap;
    private ImageView msgStatusImg;
    private RelativeLayout msgLayout;// 消息

    private ImageView zhimaIv = null;
    private TextView zhimaTv = null;
    private LinearLayout inviteCodeLl = null;
    private TextView inviteCode = null;// 邀请码
    private RelativeLayout headRl = null;
    private View headLine;

    // Starts the screen with the starting tab stored under the "isbuy" key, which onInitParams
    // reads back.
    public static void show(Activity context, boolean isBuy) {
        Intent i = new Intent(context, UserInfoActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("isbuy", isBuy);
        i.putExtras(b);
        context.startActivity(i);
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState) {
        // Reads the same "isbuy" key that show() writes, so both must use the same spelling.
        isBuy = savedInstanceState.getBoolean("isbuy");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.user_info_layout);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        headLayout = (LinearLayout) findViewById(R.id.head_layout);
        settingImg = (ImageView) findViewById(R.id.setting_img);
        settingImg.setOnClickListener(this);
        headLine = findViewById(R.id.userinfo_line);
        buyView = (MyCenterView) findViewById(R.id.mycenterview);
        saleview = (MyTrendsView) findViewById(R.id.mytrendsview);
        headImg = (ImageView) findViewById(R.id.head_img);
        msgStatusImg = (ImageView) findViewById(R.id.msg_status_img);
        msgStatusImg.setVisibility(View.GONE);
        msgLayout = (RelativeLayout) findViewById(R.id.msg_layout);
        msgLayout.setOnClickListener(this);
        buyText = (TextView) findViewById(R.id.my_center_text);
        saleText = (TextView) findViewById(R.id.my_data_text);
        inviteCode = (TextView) findViewById(R.id.userinfo_invite_code);
        inviteCodeLl = (LinearLayout) findViewById(R.id.invite_code_ll);
        headRl = (RelativeLayout) findViewById(R.id.head_rl);
        // The receiver is created here and released in onDestroy; any broadcast with the
        // "memberCenter" action re-runs the order-count request while the screen exists.
        receiver = new OrderStatusRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("memberCenter");
        this.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both unregister calls need the matching registrations in setupViews and initView to have
        // happened first.
        this.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    // Recolours every header part for one tab and swaps which of the two panels is visible. It
    // reads nameText and summaryText, which only initView binds, so it must not be called before
    // initView.
    private void setTabViewState(boolean isBuy) {
        // The buyer tab highlights buyText and the header line and dims saleText; the else branch
        // does the reverse with a second colour scheme.
        if (isBuy) {
            saleview.setVisibility(View.GONE);
            buyView.setVisibility(View.VISIBLE);
            topLayout.setBackgroundColor(getResources().getColor(R.color.app_top_title));
            headLayout.setBackgroundColor(getResources().getColor(R.color.app_top_title));
            saleText.setTextColor(getResources().getColor(R.color.userinfo_gray));
            saleText.setBackgroundColor(getResources().getColor(R.color.app_top_title));
            buyText.setTextColor(getResources().getColor(R.color.light_black));
            buyText.setBackgroundColor(Color.parseColor("#EEC104"));
            headLine.setBackgroundColor(Color.parseColor("#EEC104"));
            nameText.setTextColor(Color.parseColor("#4c3d00"));
            summaryText.setTextColor(Color.parseColor("#5b4901"));
            ((TextView) findViewById(R.id.app_title)).setTextColor(Color.parseColor("#4c3d00"));


            headRl.setBackgroundColor(getResources().getColor(R.color.app_top_title));
        } else {
            saleview.setVisibility(View.VISIBLE);
            buyView.setVisibility(View.GONE);
            topLayout.setBackgroundColor(Color.parseColor("#FF5172"));
            headLayout.setBackgroundColor(Color.parseColor("#FF5172"));
            buyText.setTextColor(getResources().getColor(R.color.white));
            buyText.setBackgroundColor(Color.parseColor("#FF5172"));
            saleText.setTextColor(getResources().getColor(R.color.white));
            saleText.setBackgroundColor(Color.parseColor("#EA502E"));
            headLine.setBackgroundColor(Color.parseColor("#EA502E"));
            nameText.setTextColor(getResources().getColor(R.color.white));
            summaryText.setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.app_title)).setTextColor(getResources().getColor(R.color.white));

            headRl.setBackgroundColor(Color.parseColor("#FF5172"));
        }
    }

    @Override
    protected void initView() {
        nameText = (TextView) findViewById(R.id.name_text);
        summaryText = (TextView) findViewById(R.id.summary_text);
        zhimaIv = (ImageView) findViewById(R.id.user_info_zhima);
        zhimaTv = (TextView) findViewById(R.id.user_info_zhima_score);
        buyText.setOnClickListener(this);
        saleText.setOnClickListener(this);
        headImg.setOnClickListener(this);
        setTabViewState(isBuy);
        getUserInfoTask();

        getIsOpenPayAYJ();
        // Registration pairs with the unregister in onDestroy, and is what lets onEventMainThread
        // receive AppintCloudBack events.
        EventBus.getDefault().register(this);
    }

    public void onEvent(String eventbus) {
    }

    // Runs on the main thread when an AppintCloudBack event is posted; it marks the pay service as
    // opened in the same way a successful getIsOpenPayAYJ reply does.
    public void onEventMainThread(AppintCloudBack event) {
        PersonSharePreference.setAYJIsOpen(1);
        buyView.setAYJText("已开通");
    }

    // Asks the server whether the pay service is opened for this user. The request carries the
    // user id, the merchant constant, and msgKey, which is the user id joined to the merchant and
    // encoded with AES256Cipher under a fixed key.
    private void getIsOpenPayAYJ() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("openId", PersonSharePreference.getUserID());
            obj.put("merchant", Constants.AYJ_MERCHANT);
            obj.put("msgKey", AES256Cipher.AES_Encode(PersonSharePreference.getUserID()
                    + Constants.AYJ_MERCHANT, Constants.AYJ_KEY));
        } catch (Exception e) {
        }
        XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_IS_OPEN_PAY);
        task.PostRequestAYJ(true, obj, new HttpDataListener() {
            @Override
            public void success(String data) {
                // Any success reply counts as opened, because the body is not inspected; a failure
                // stores 0 and shows the activation prompt instead.
                PersonSharePreference.setAYJIsOpen(1);
                buyView.setAYJText("已开通");
            }

            @Override
            public void fail(XUtilsTaskError error) {
                PersonSharePreference.setAYJIsOpen(0);
                buyView.setAYJText("打白条消费（需激活）");
            }
        }, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fills the header from preferences right away, so values saved by an earlier
        // getUserInfoTask show before any new request returns.
        nameText.setText(PersonSharePreference.getUserNickName());
        summaryText.setText(PersonSharePreference.getUserEnounce());
        getListStatusData();
        buyView.displayTDG();
    }

    // Posts the user id to the order-statistics endpoint and hands the parsed counts to the buyer
    // view.
    private void getListStatusData() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("uid", PersonSharePreference.getUserID());
        } catch (Exception e) {

        }


        VolleyTask task = new VolleyTask(Constants.ORDER_STATUS_STATISTIC);
        task.initPOST(obj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                // Starts as an empty list, so a reply without a valid "data" array still calls
                // setOrderCount, with no entries.
                ArrayList<OrderCountBean> list = new ArrayList<>();
                try {
                    JSONObject obj = new JSONObject(data);
                    // The counts are read from the reply's "data" field, which holds a JSON array
                    // string of OrderCountBean.
                    list = new ObjectMapper().readValue(obj.getString("data"),
                            new TypeReference<ArrayList<OrderCountBean>>() {
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                buyView.setOrderCount(list);
            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });

    }

    private OrderStatusRefreshReceiver receiver;

    // Inner, non-static receiver so it can call getListStatusData on this activity.
    public class OrderStatusRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getListStatusData();
        }
    }

    // Loads the full profile, stores it in preferences, then refreshes the header, the
    // credit-score badge and the invite code.
    private void getUserInfoTask() {
        JSONObject data = new JSONObject();
        try {
            data.put("uid", PersonSharePreference.getUserID());
        } catch (Exception e) {
        }

        VolleyTask task = new VolleyTask(Constants.USER_DETAILINFO);
        task.initPOST(data, new DataTaskListener() {

            @Override
            public void success(String data) {
                try {
                    // The whole reply body is mapped to UserBean; if mapping fails, the catch
                    // leaves the screen unchanged.
                    UserBean user = new ObjectMapper().readValue(data, UserBean.class);
                    if (user != null) {
                        // Must come before setUserinfo, because setUserinfo takes the avatar path
                        // from preferences rather than from the bean.
                        PersonSharePreference.setUserInfo(user);
                        setUserinfo(user);
                        buyView.displayTDG();
                        // A score above 0 lights the badge and shows text such as "芝麻分  650" for a
                        // score of 650; 0 or less shows the plain badge and hides the text.
                        if (user.getZm_score() > 0) {
                            zhimaIv.setBackgroundResource(R.drawable.zhimaxy_press);
                            zhimaTv.setText("芝麻分  " + user.getZm_score());
                            zhimaTv.setVisibility(View.VISIBLE);
                        } else {
                            zhimaIv.setBackgroundResource(R.drawable.zhimaxy_normal);
                            zhimaTv.setVisibility(View.GONE);
                            zhimaTv.setVisibility(View.GONE);
                        }


                        // Only user groups "2" and "3" get the invite-code row, and the code shown
                        // is the user id; other groups leave the row as the layout sets it.
                        if (PersonSharePreference.getUserGroup().equals("2") ||
                                PersonSharePreference.getUserGroup().equals("3")) {
                            inviteCodeLl.setVisibility(View.VISIBLE);
                            inviteCode.setText(PersonSharePreference.getUserID());
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });
    }

    // Sets the name and summary from the bean and loads the avatar in the background, rounding it
    // before display.
    private void setUserinfo(UserBean user) {
        nameText.setText(user.getNickname());
        summaryText.setText(user.getEnounce());
        String headURL = PersonSharePreference.getUserAvatar();
        if (!TextUtils.isEmpty(headURL)) {

            // A relative path is joined to the base image path; for example "avatar/1.jpg" becomes
            // the base path followed by "avatar/1.jpg", while a full http or https link is used as
            // given.
            if (!headURL.startsWith("http://") && !headURL.startsWith("https://")) {
                headURL = PersonSharePreference.getBaseImagePath() + headURL;
            }

            ImageLoader.getInstance().loadImage(headURL, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    // A null bitmap leaves the current avatar in place.
                    if (loadedImage != null) {
                        headBitmap = loadedImage;
                        headImg.setImageBitmap(Tools.toRoundBitmap(loadedImage));
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        // Only a result code of 591251 with non-null data is handled; the "image" extra is shown
        // as a rounded avatar, and any exception while reading it is ignored.
        if (resultCode == 591251 && i != null) {
            try {
                Bitmap bitmap = (Bitmap) i.getExtras().getParcelable("image");
                headImg.setImageBitmap(Tools.toRoundBitmap(bitmap));
            } catch (Exception e) {

            }
        }
        super.onActivityResult(requestCode, resultCode, i);
    }

    @Override
    public void onClick(View v) {
        // The tab clicks only recolour and swap panels; they do not update isBuy.
        if (v == saleText) {
            setTabViewState(false);
        } else if (v == buyText) {
            setTabViewState(true);
        } else if (v == headImg) {
            // the avatar click has no action
        } else if (v == msgLayout) {
            MessageActivity.show(this);
        } else if (v == settingImg) {
            SettingActivity.show(this);
        }
    }
}
