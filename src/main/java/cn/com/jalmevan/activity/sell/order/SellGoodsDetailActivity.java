/*
 * Shows one goods listing and lets the signed-in user act on it. The goods id arrives in the
 * launch Intent, and three POST requests fill the screen: the detail (seller, prices, photos,
 * voice note, praise avatars), the comment list, and the report reasons. The same three requests
 * run again when a SellGoodsDetailEvent asks for a refresh. Taps on praise, favourite, letter,
 * publish, the top-right menu and the bottom button go through login, which either runs action
 * with a numeric type or asks the user to sign in. Fields such as obj_uid, isPraise, isStore,
 * voiceUrl and goodsDetail are written by the detail response and read by later taps, so those
 * actions depend on the detail having loaded.
 */
package cn.com.jalmevan.activity.sell.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.activity.beans.SuperBean;
import cn.com.jalmevan.activity.other.ChatActivity;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.sell.SellCommonData;
import cn.com.jalmevan.activity.sell.adapter.ReportAdapter;
import cn.com.jalmevan.activity.sell.beans.CommentBean;
import cn.com.jalmevan.activity.sell.beans.CommentBean.DataBean;
import cn.com.jalmevan.activity.sell.beans.GoodsDetailBean;
import cn.com.jalmevan.activity.sell.beans.ReportBean;
import cn.com.jalmevan.activity.sell.user.PersonInfoActivity;
import cn.com.jalmevan.activity.sell.views.IsuseData;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.activity.user.mine.MessageActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.common.util.UpAndDownVoice;
import cn.com.jalmevan.events.HomeRefresh;
import cn.com.jalmevan.events.SellGoodsDetailEvent;
import cn.com.jalmevan.views.HorizontalListView;
import cn.com.jalmevan.views.SellTopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener only for the no-comment text, the all-comments text and the
 * popup's copy text. Every other clickable view gets a MyOnClickListener instance, which
 * dispatches on the view id.
 */
@SuppressWarnings("SuspiciousNameCombination")
public class SellGoodsDetailActivity extends BasicActivity implements OnClickListener {

    private SellTopView topView = null;
    private Button sellBtn = null;
    private LinearLayout storeClickll = null;
    private LinearLayout praiseClickll = null;
    private ImageView storeIv = null;
    private ImageView praiseIv = null;
    private TextView storeTxtTv = null;
    private TextView praiseTxtTv = null;
    private EditText input = null;
    private Button btnPublish = null;
    private TextView letterTv = null;
    private TextView schoolTv = null;
    private ImageView headIv = null;
    private TextView timeTv = null;
    private TextView nameTv = null;
    private TextView titleTv = null;
    private TextView priceTv = null;
    private TextView initPriceTv = null;
    private TextView statusTv = null;
    private TextView contentTv = null;

    private ImageView praiseArrowIv = null;
    private TextView praiseTv = null;
    private TextView voiceTv = null;
    private RelativeLayout rlVoiceFrame = null;

    private ListView commentListView = null;
    private HorizontalListView praiseListView = null;
    private LinearLayout commentLayout;
    private TextView noCommentText, allCommentText;
    private PopupWindow popupWindow;
    private TextView copyText;
    /**
     * Holds the text picked by the most recent long click on the title or the description. The
     * copy action in onClick copies whatever is stored here.
     */
    private String copyContent = "";

    private RelativeLayout rlViewPagerFrame = null;
    private ViewPager mViewPager = null;
    private TextView indexTv = null;
    /**
     * Image URLs for the pager, rebuilt on each detail load from the resources whose type is 1.
     * MyPagerAdapter and MyOnPageChangeListener both read this same list object.
     */
    private List<String> photoList = new ArrayList<String>();

    private MediaPlayer mMediaPlayer = null;
    /**
     * Path of the voice resource taken from the detail. An empty value means none was found, and
     * the voice tap checks for that before it plays anything. The download thread may prefix the
     * value to make it absolute.
     */
    private String voiceUrl = "";

    private String goods_id = "";
    /**
     * The seller's user id as a string, set from the detail response and empty until then.
     * Comparing it with the signed-in user's id decides the bottom button's text, whether the
     * owner menu appears, and whether the letter tap opens messages or a chat.
     */
    private String obj_uid = "";
    public static final int retCode = 6035;
    /**
     * Fallback report reasons. They are used when the report-list request fails, when it returns
     * an empty array, or when its reply cannot be parsed.
     */
    private String[] defaultReportTag = {"反动", "色情", "虚假", "低俗", "广告"};
    private List<ReportBean> reportList = new ArrayList<ReportBean>();

    private List<DataBean> list = new ArrayList<CommentBean.DataBean>();

    private GoodsCommentAdapter commentAdapter = null;
    /**
     * isPraise and isStore mirror the server's flags for the current user, 0 when not set and 1
     * when set. Each is sent as the remove field, so every toggle request carries the state that
     * was current before the tap.
     */
    private int isPraise = 0;
    private int isStore = 0;

    /**
     * action(6) tells the seller mode from the buyer mode by comparing the button text with these
     * two constants. The text that getGoodsDetail sets on the button therefore also acts as the
     * mode flag.
     */
    private static final String BTN_I_WANT_BUY = "俺要买";
    private static final String BTN_WHO_BUY = "谁想买";

    /**
     * Local path for the cached voice note. It starts as the record directory when an SD card is
     * present, and getGoodsDetail appends the last segment of the voice URL to it. Without an SD
     * card it starts empty, so only the file name ends up here.
     */
    private String voicePath = "";


    /**
     * Launches this screen for one listing. The id travels under the key goods_id, which
     * onInitParams reads back.
     */
    public static void show(Activity mActivity, String goods_id) {
        Intent intent = new Intent(mActivity, SellGoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goods_id);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        // goods_id comes only from the launching bundle, and every request below sends it.
        goods_id = bundle.getString("goods_id");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sell_goods_detail);
        // One MediaPlayer is kept and reused for every playback by playerMediaStart.
        this.mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stopping on completion makes isPlaying false, so the next tap on the voice frame
                // takes the play branch. playerMediaStart resets the player before each reuse.
                mp.stop();
            }
        });

        // voicePath starts from IsuseData.recordPath only when external storage is present.
        if (DeviceUtil.isHasSDCard()) {
            voicePath = IsuseData.recordPath;
        }
    }

    @Override
    protected void initView() {

        // The popup has to exist before the long-click listeners below can show it.
        initPopupWindow();

        topView = (SellTopView) findViewById(R.id.topview);
        topView.setAppTitle("商品详情");
        topView.getRightImg().setImageResource(R.drawable.title_right_more);
        topView.getRightImg().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The more button goes through login with type 5, so the edit, delete and report
                // menu opens only for a signed-in user.
                login(5);
            }
        });

        praiseClickll = (LinearLayout) findViewById(R.id.sell_goods_detail_praise_ll);
        letterTv = (TextView) findViewById(R.id.sell_goods_detail_letter);
        storeClickll = (LinearLayout) findViewById(R.id.sell_goods_detail_store_ll);
        sellBtn = (Button) findViewById(R.id.bottom_sell);

        // Each of these views gets its own MyOnClickListener. The listener holds no state and
        // switches on the view id, so one shared instance would behave the same way.
        praiseClickll.setOnClickListener(new MyOnClickListener());
        letterTv.setOnClickListener(new MyOnClickListener());
        storeClickll.setOnClickListener(new MyOnClickListener());
        sellBtn.setOnClickListener(new MyOnClickListener());

        storeIv = (ImageView) findViewById(R.id.sell_goods_detail_store);
        praiseIv = (ImageView) findViewById(R.id.sell_goods_detail_praise);
        storeTxtTv = (TextView) findViewById(R.id.sell_goods_detail_store_txt);
        praiseTxtTv = (TextView) findViewById(R.id.sell_goods_detail_praise_txt);
        noCommentText = (TextView) findViewById(R.id.no_comment_text);
        noCommentText.setOnClickListener(this);
        allCommentText = (TextView) findViewById(R.id.all_comment_text);
        allCommentText.setOnClickListener(this);

        input = (EditText) findViewById(R.id.sell_goods_detail_input);
        btnPublish = (Button) findViewById(R.id.sell_goods_detail_publish);
        btnPublish.setOnClickListener(new MyOnClickListener());

        rlViewPagerFrame = (RelativeLayout) findViewById(R.id.sell_goods_detail_viewpager_frame);
        // The photo frame is as wide as the screen and 17/19 of that as tall, using integer
        // arithmetic. For example, a screen 1080 pixels wide gives 1080 * 17 / 19 = 18360 / 19 =
        // 966 pixels.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                DeviceUtil.getScreenPixelsWidth(), DeviceUtil.getScreenPixelsWidth() * 17 / 19);
        rlViewPagerFrame.setLayoutParams(linearParams);

        indexTv = (TextView) findViewById(R.id.sell_goods_detail_viewpager_index);
        mViewPager = (ViewPager) findViewById(R.id.sell_goods_detail_viewpager);

        schoolTv = (TextView) findViewById(R.id.sell_goods_detail_school);
        headIv = (ImageView) findViewById(R.id.sell_goods_detail_head);
        headIv.setOnClickListener(new MyOnClickListener());
        timeTv = (TextView) findViewById(R.id.sell_goods_detail_time);
        nameTv = (TextView) findViewById(R.id.sell_goods_detail_name);

        titleTv = (TextView) findViewById(R.id.sell_goods_detail_title);
        titleTv.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // A long click toggles the copy popup under the title and records the trimmed
                // title text. Returning false leaves the long click unconsumed.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(v);
                }
                copyContent = titleTv.getText().toString().trim();
                return false;
            }
        });
        priceTv = (TextView) findViewById(R.id.sell_goods_detail_price);
        initPriceTv = (TextView) findViewById(R.id.sell_goods_detail_init);
        statusTv = (TextView) findViewById(R.id.sell_goods_detail_status);
        contentTv = (TextView) findViewById(R.id.sell_goods_detail_content);
        contentTv.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Works the same way as the title's toggle, but the recorded text is the
                // description.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(v);
                }
                copyContent = contentTv.getText().toString().trim();
                return false;
            }
        });

        praiseTv = (TextView) findViewById(R.id.sell_goods_detail_count);
        praiseArrowIv = (ImageView) findViewById(R.id.sell_goods_detail_arrow);
        commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
        commentLayout.setOnClickListener(new MyOnClickListener());

        praiseArrowIv.setOnClickListener(new MyOnClickListener());
        voiceTv = (TextView) findViewById(R.id.sell_goods_detail_voice);
        rlVoiceFrame = (RelativeLayout) findViewById(R.id.sell_goods_detail_voice_frame);
        rlVoiceFrame.setOnClickListener(new MyOnClickListener());

        commentListView = (ListView) findViewById(R.id.sell_goods_detail_comment_listview);
        praiseListView = (HorizontalListView) findViewById(R.id.sell_goods_detail_praise_listview);
        // The three requests are started one after another, and nothing here waits for one to
        // finish before starting the next.
        getGoodsDetail();
        getCommentList();
        getReportList();

        // 向事件总线注册对象
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the full-width copy popup once. The copy text is the only view in it with a click
     * listener, and that click is routed to this activity's onClick.
     */
    private void initPopupWindow() {
        View popview = getLayoutInflater().inflate(R.layout.sell_home_popwindow, null);

        popupWindow = new PopupWindow(popview, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a background for outside touches to dismiss it on older platform
        // versions, which is why setOutsideTouchable comes with a background here.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        copyText = (TextView) popview.findViewById(R.id.copy_text);
        copyText.setOnClickListener(this);
    }

    // 处理事件
    public void onEvent(String event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMediaPlayer = null;
        // 反注册对象
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers DataBean posts to this method on the main thread, choosing it by its
     * onEventMainThread name, so the view updates here need no handler.
     */
    public void onEventMainThread(DataBean dataBean) {
        // A newly posted comment arrives on the event bus and is put at the front of the list.
        // If getCommentList has not loaded a non-empty list yet, the adapter is created here.
        list.add(0, dataBean);
        if (commentAdapter == null) {
            commentAdapter = new GoodsCommentAdapter(this);
            commentListView.setAdapter(commentAdapter);
            noCommentText.setVisibility(View.GONE);
            allCommentText.setVisibility(View.VISIBLE);
        }
        commentAdapter.setList(list);
    }

    /**
     * A refresh event reloads the detail, the comments and the report reasons, then posts
     * HomeRefresh so other subscribers can reload too. An event whose isRefresh is false is
     * ignored.
     */
    public void onEventMainThread(SellGoodsDetailEvent sgdv) {
        if (sgdv.isRefresh()) {
            getGoodsDetail();
            getCommentList();
            getReportList();
            HomeRefresh hr = new HomeRefresh();
            hr.setRefresh(true);
            EventBus.getDefault().post(hr);
        }
    }

    /**
     * Sends the comment with the goods id and the current user id. On success the list is fetched
     * again from the server rather than having the text inserted locally; the input box is cleared
     * and the keyboard hidden. On failure the typed text stays in the box for another try.
     */
    private void postComment(String comment) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("goods_id", goods_id);
            jobj.put("uid", PersonSharePreference.getUserID());
            jobj.put("comment", comment);
        } catch (JSONException e) {

            // A JSONException only means a field was not added. The request is still sent.
            e.printStackTrace();
        }
        showProgressDialog();
        VolleyTask tv = new VolleyTask(Constants.URL_GOODS_COMMENT);
        tv.initPOST(jobj, new DataTaskListener() {

            @Override
            public void success(String data) {
                dismissProgressDialog();
                getCommentList();
                input.setText("");
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(error.getMessage(), 1, SellGoodsDetailActivity.this);
            }
        });
    }

    /**
     * Disables the favourite control until the response comes back, so a second tap cannot send
     * another request with the same remove value. The icon, label and isStore change only on
     * success. With isStore 0 the request carries remove 0 and success sets isStore to 1 with the
     * favourited icon; with isStore 1 it is the reverse.
     */
    private void clickStore() {
        storeClickll.setEnabled(false);
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("goods_id", goods_id);
            jobj.put("uid", PersonSharePreference.getUserID());
            jobj.put("remove", isStore);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        VolleyTask tv = new VolleyTask(Constants.URL_STORE_REQUEST);
        tv.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                if (isStore == 0) {
                    storeIv.setBackgroundResource(R.drawable.sell_goods_fav_focus);
                    isStore = 1;
                    storeTxtTv.setText("取消收藏");
                } else if (isStore == 1) {
                    storeIv.setBackgroundResource(R.drawable.sell_goods_fav_unfocus);
                    isStore = 0;
                    storeTxtTv.setText("收藏");
                }
                // The control is re-enabled on both success and failure, so a failed request never
                // leaves it stuck.
                storeClickll.setEnabled(true);
            }

            @Override
            public void fail(VolleyTaskError error) {
                storeClickll.setEnabled(true);
                Tips.showTips(error.getMessage(), 1, SellGoodsDetailActivity.this);
            }
        });
    }

    /**
     * Opens a bottom menu whose buttons depend on ownership. The owner sees edit and delete;
     * anyone else sees only report in the second slot, because the first button is hidden. The
     * third button just closes the menu.
     */
    private void clickRightTopBtn() {
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyleBottom);
        dialog.setContentView(R.layout.sell_goods_detail_bottom_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        Button btn1 = (Button) dialog.findViewById(R.id.button1);
        Button btn2 = (Button) dialog.findViewById(R.id.button2);
        Button btn3 = (Button) dialog.findViewById(R.id.button3);

        // bFlag is captured once, when the menu opens, and both button handlers below use it.
        final boolean bFlag = obj_uid.equals(PersonSharePreference.getUserID());
        if (bFlag) {
            btn1.setText("编辑");
            btn2.setText("删除");
        } else {
            btn1.setVisibility(View.GONE);
            btn2.setText("举报");
        }

        btn1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bFlag) {
                    // saveIsuseData copies the listing into the IsuseData singleton before
                    // SellStep1Activity opens, so the edit flow starts from the listing's current
                    // values.
                    saveIsuseData();
                    SellStep1Activity.show(SellGoodsDetailActivity.this);
                    dialog.dismiss();
                }
            }
        });

        btn2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bFlag) {
                    // Delete asks for confirmation first, and only callback index 1 goes on to
                    // deleteGoods.
                    CommonDialogActivity
                            .show(SellGoodsDetailActivity.this, "确定要删除吗？", new CommonDialogActivity.ClickCallBack() {
                        @Override
                        public void callback(int index) {
                            if (index == 1) {
                                deleteGoods();
                            }
                        }
                    });
                    dialog.dismiss();
                } else {
                    // Non-owners get the report dialog in place of delete.
                    displayReportDialog();
                    dialog.dismiss();
                }
            }
        });

        btn3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Lists the reasons in reportList through ReportAdapter. On submit, the handler reads
     * isChecked from the same ReportBean objects the adapter was given.
     */
    private void displayReportDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyleCenter);
        dialog.setContentView(R.layout.sell_goods_report_dialog);
        dialog.setCanceledOnTouchOutside(true);

        Button btnSubmit = (Button) dialog.findViewById(R.id.sell_goods_report_submit);
        Button btnCancel = (Button) dialog.findViewById(R.id.sell_goods_report_cancel);
        ListView listView = (ListView) dialog.findViewById(R.id.sell_goods_report_listview);

        ReportAdapter adapter = new ReportAdapter(reportList, this);
        listView.setAdapter(adapter);

        btnSubmit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String report = "";
                // Checked reasons are joined by prepending, so each one ends with a comma and they
                // come out in reverse order. For example, checking A and C out of A, B, C gives
                // "C,A,". If nothing is checked the string stays empty, and the dialog stays open
                // with a tip.
                for (int i = 0; i < reportList.size(); i++) {
                    if (reportList.get(i).isChecked()) {
                        report = reportList.get(i).getContent() + "," + report;
                    }
                }
                if (TextUtils.isEmpty(report)) {
                    Tips.showTips("请选择举报内容", 1, SellGoodsDetailActivity.this);
                } else {
                    reportGoodsResponse(report);
                    dialog.dismiss();
                }
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Gate for every action that needs a user. When signed in, it runs action with the given type
     * right away. Otherwise it asks the user to sign in and opens LoginActivity on index 1; the
     * requested action is not resumed afterwards, so the user has to tap again.
     */
    private void login(final int iType) {
        if (PersonSharePreference.isLogin()) {
            action(iType);
        } else {
            CommonDialogActivity.show(this, "请先登录", new CommonDialogActivity.ClickCallBack() {
                @Override
                public void callback(int index) {
                    if (index == 1) {
                        LoginActivity.show(SellGoodsDetailActivity.this, true);
                    }
                }
            });
        }
    }

    /**
     * Type codes used by the callers: 1 praise, 2 letter, 3 publish comment, 4 favourite, 5
     * top-right menu, 6 bottom button. Any other code does nothing.
     */
    private void action(int iType) {
        if (iType == 1) {
            clickPraise();
        } else if (iType == 2) {

            // The seller's own letter tap opens their message list; anyone else opens a chat with
            // the seller.
            if (obj_uid.equals(PersonSharePreference.getUserID())) {
                MessageActivity.show(this);
            } else {
                ChatActivity.Show(this, obj_uid);
            }
        } else if (iType == 3) {
            // Only an empty string is refused. Text made only of spaces is still posted.
            if (!TextUtils.isEmpty(input.getText().toString())) {
                postComment(input.getText().toString());
            } else {
                Tips.showTips(getString(R.string.sellcommentactivity_no_comment), 1, this);
            }
        } else if (iType == 4) {
            clickStore();
        } else if (iType == 5) {
            clickRightTopBtn();
        } else if (iType == 6) {
            // The seller's button opens the list of interested buyers, and a buyer's button opens
            // the leave-message dialog.
            if (sellBtn.getText().toString().equals(BTN_WHO_BUY)) {
                SellWhoBuyActivity.show(this, goods_id);
            } else if (sellBtn.getText().toString().equals(BTN_I_WANT_BUY)) {
                leaveMessageDialog();
            }
        }
    }

    // 播放录音
    private void playerMediaStart(String name) {
        // reset puts the player back in its idle state, which setDataSource requires after an
        // earlier playback or stop. prepare runs synchronously on the calling thread. Any failure
        // is printed and swallowed, so a bad path simply plays nothing.
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(name);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 开始播放
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        // The handler is created with the activity on the main thread, so messages from the
        // download thread are handled where MediaPlayer is driven and tips can be shown. Code 1
        // carries the path returned by the download, and an empty path is reported as a failed
        // download.
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String voiceName = (String) msg.obj;
                    if ("".equals(voiceName)) {
                        Tips.showTips("语音接收失败，请检查网络", 1, SellGoodsDetailActivity.this);
                    } else {
                        playerMediaStart(voiceName);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Unlike clickStore, success here does not flip isPraise locally. It reloads the whole detail,
     * which resets isPraise, the icon, the count and the avatar row from the server. The control
     * stays disabled and a progress dialog shows until the request ends.
     */
    private void clickPraise() {
        praiseClickll.setEnabled(false);
        showProgressDialog();
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("goods_id", goods_id);
            jobj.put("uid", PersonSharePreference.getUserID());
            jobj.put("remove", isPraise);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyTask tv = new VolleyTask(Constants.URL_CLICK_PRAISE);
        tv.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                getGoodsDetail();
                dismissProgressDialog();
                praiseClickll.setEnabled(true);
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(error.getMessage(), 1, SellGoodsDetailActivity.this);
                praiseClickll.setEnabled(true);
            }
        });
    }

    /**
     * Buyer's form for a phone number and a message. Submit is refused with a tip unless
     * Tools.isMobilehone accepts the number and the message is non-empty, and the dialog closes
     * only after a valid submit.
     */
    private void leaveMessageDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyleCenter);
        dialog.setContentView(R.layout.sell_leave_message_dialog);
        dialog.setCanceledOnTouchOutside(true);

        final EditText phoneInput = (EditText) dialog.findViewById(R.id.phone);
        final EditText messageInput = (EditText) dialog.findViewById(R.id.message);
        TextView submit = (TextView) dialog.findViewById(R.id.submit);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);

        submit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Tools.isMobilehone(phoneInput.getText().toString())) {
                    Tips.showTips(getString(R.string.loginactivity_right_phone), 1,
                            SellGoodsDetailActivity.this);
                } else if (TextUtils.isEmpty(messageInput.getText().toString())) {
                    Tips.showTips("您输入留言内容", 1, SellGoodsDetailActivity.this);
                } else {
                    postLeaveMessage(phoneInput.getText().toString(), messageInput.getText().toString());
                    dialog.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * On success the server's message field is shown as a tip; a reply without that field is
     * ignored silently. The keyboard is hidden through the decor view's window token, a step
     * skipped when there is no decor view.
     */
    private void postLeaveMessage(String phone, String message) {
        showProgressDialog();
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("goods_id", goods_id);
            jobj.put("uid", PersonSharePreference.getUserID());
            jobj.put("mp", phone);
            jobj.put("msg", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyTask tv = new VolleyTask(Constants.URL_LEAVE_MSG);
        tv.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                dismissProgressDialog();
                try {
                    JSONObject jobj = new JSONObject(data);
                    Tips.showTips(jobj.getString("message"), 1, SellGoodsDetailActivity.this);
                } catch (Exception e) {

                }
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(error.getMessage(), 1, SellGoodsDetailActivity.this);
            }
        });
    }

    /**
     * Loads the listing with praise_list set to 1, sending the user's id and login token, with the
     * token encrypted by AES256Cipher. Jackson reads the reply into SuperBean<GoodsDetailBean>,
     * and views are filled only when both basic and praise are present. Otherwise goodsDetail is
     * still replaced but the screen keeps its old values. Parse errors are printed, and the
     * progress dialog is dismissed on every success path.
     */
    private void getGoodsDetail() {
        showProgressDialog();
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("goods_id", goods_id);
            jobj.put("praise_list", 1);
            jobj.put("uid", PersonSharePreference.getUserID());
            jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        VolleyTask tv = new VolleyTask(Constants.URL_GOODS_DETAIL);
        tv.initPOSTNoPretreatment(jobj, new DataTaskListener() {

            @Override
            public void success(String data) {

                ObjectMapper mapper = new ObjectMapper();
                try {
                    SuperBean<GoodsDetailBean> bean = mapper.readValue(data,
                            new TypeReference<SuperBean<GoodsDetailBean>>() {
                            });
                    goodsDetail = bean.getData();
                    if (goodsDetail != null && goodsDetail.getBasic() != null && goodsDetail.getPraise() != null) {
                        ((TextView) findViewById(R.id.notice1_text)).setText(goodsDetail.getNotice1());
                        ((TextView) findViewById(R.id.notice2_text)).setText(goodsDetail.getNotice2());

                        titleTv.setText(goodsDetail.getBasic().getTitle());
                        nameTv.setText(goodsDetail.getBasic().getNickname());
                        priceTv.setText("\uffe5" + goodsDetail.getBasic().getPrice());
                        contentTv.setText(goodsDetail.getBasic().getContent());
                        timeTv.setText(goodsDetail.getBasic().getCreate_time());
                        schoolTv.setText(goodsDetail.getBasic().getSchoolName());
                        // isPraise and isStore take the server values here. Only 0 and 1 change
                        // the icons below; any other value leaves them as they were.
                        isPraise = goodsDetail.getBasic().getIsPraise();
                        isStore = goodsDetail.getBasic().getIsFav();

                        initPriceTv.setText("\uffe5" + goodsDetail.getBasic().getOriginal_price());
                        // Setting this paint flag draws the original price struck through.
                        initPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                        if (isPraise == 0) {
                            praiseIv.setBackgroundResource(R.drawable.sell_goods_praise_unfocus);
                        } else if (isPraise == 1) {
                            praiseIv.setBackgroundResource(R.drawable.sell_goods_praise_focus);
                        }
                        praiseTxtTv.setText("" + goodsDetail.getPraise().getTotal());

                        if (isStore == 0) {
                            storeIv.setBackgroundResource(R.drawable.sell_goods_fav_unfocus);
                            storeTxtTv.setText("收藏");
                        } else if (isStore == 1) {
                            storeIv.setBackgroundResource(R.drawable.sell_goods_fav_focus);
                            storeTxtTv.setText("取消收藏");
                        }

                        // A voice length of "0" leaves the voice label untouched. Any other value
                        // is shown with a double-quote mark appended.
                        if (!"0".equals(goodsDetail.getBasic().getVoice_time())) {
                            voiceTv.setText(goodsDetail.getBasic().getVoice_time() + "\"");
                        }
                        statusTv.setText(goodsDetail.getBasic().getTags());

                        // Concatenating with "" turns the numeric uid into the string that is
                        // compared with PersonSharePreference.getUserID() here, in the menu and in
                        // the letter action.
                        obj_uid = "" + goodsDetail.getBasic().getUid();

                        // The avatar is fetched as a bitmap and set only when one arrives, so a
                        // failed load keeps whatever headIv already showed.
                        ImageLoader.getInstance().loadImage(goodsDetail.getBasic().getAvatar(),
                                new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                                          Bitmap loadedImage) {
                                if (loadedImage != null) {
                                    headIv.setImageBitmap(loadedImage);
                                }
                            }
                        });
                        if (obj_uid.equals(PersonSharePreference.getUserID())) {
                            sellBtn.setText(BTN_WHO_BUY);
                        } else {
                            sellBtn.setText(BTN_I_WANT_BUY);
                        }

                        if (goodsDetail.getResource() != null) {
                            // Photos are rebuilt from scratch on each load. Resources of type 1
                            // are photos and any other type is taken as the voice note, so with
                            // several non-photo resources the last one wins.
                            photoList.clear();

                            for (int i = 0; i < goodsDetail.getResource().size(); i++) {
                                if (goodsDetail.getResource().get(i).getRes_type() == 1) {
                                    photoList.add(goodsDetail.getResource().get(i).getRes_path());
                                } else {
                                    voiceUrl = goodsDetail.getResource().get(i).getRes_path();
                                    // The local file name is the last segment of the URL: "a/b/c"
                                    // adds "c" to voicePath. That path is checked for an existing
                                    // file and passed to UpAndDownVoice on a voice tap.
                                    String[] na = voiceUrl.split("/");
                                    voicePath = voicePath + na[na.length - 1];
                                    rlVoiceFrame.setVisibility(View.VISIBLE);
                                }
                            }

                            // With no photos, the pager and the index label are left untouched.
                            if (photoList != null && photoList.size() > 0) {
                                mViewPager.setAdapter(new MyPagerAdapter(photoList));
                                mViewPager.setCurrentItem(0);
                                mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
                                indexTv.setVisibility(View.VISIBLE);
                                // The label starts at 1/N for the first page, and
                                // MyOnPageChangeListener keeps it current after that.
                                indexTv.setText("1/" + photoList.size());
                            }
                        }

                        // The label shows the full praise total, while the avatar row shows only
                        // the entries from getTop11.
                        praiseTv.setText(goodsDetail.getPraise().getTotal() + "人点赞");
                        HorPraiseAdapter praiseAdapter = new HorPraiseAdapter(SellGoodsDetailActivity.this,
                                                                              goodsDetail.getPraise().getTop11());
                        praiseListView.setAdapter(praiseAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(error.getMessage(), 1, SellGoodsDetailActivity.this);
            }
        });
    }

    /**
     * Holds the last parsed detail, set by getGoodsDetail. saveIsuseData reads it and assumes it
     * and its basic part are non-null, which holds only after a successful load.
     */
    private GoodsDetailBean goodsDetail;

    /**
     * Routes clicks by view id. Actions that need a signed-in user go through login with a type
     * code; opening the seller's profile, the praise list or the comment screen does not.
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sell_goods_detail_praise_ll:
                    login(1);
                    break;
                case R.id.sell_goods_detail_letter:
                    login(2);
                    break;
                case R.id.sell_goods_detail_store_ll:
                    login(4);
                    break;
                case R.id.sell_goods_detail_head:
                    PersonInfoActivity.show(SellGoodsDetailActivity.this, obj_uid);
                    break;
                case R.id.sell_goods_detail_publish:
                    login(3);
                    break;
                case R.id.sell_goods_detail_voice_frame:
                    // An empty voiceUrl means no voice resource was found in the detail. A tap
                    // while playing stops playback; otherwise it plays the cached file or
                    // downloads it.
                    if (!TextUtils.isEmpty(voiceUrl)) {
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            mMediaPlayer.stop();
                        } else {

                            // A cached file at voicePath is played directly. Otherwise the
                            // download runs on a new thread, so the network transfer stays off the
                            // main thread, and its result is handed to mHandler.
                            File f = new File(voicePath);
                            if (f != null && f.exists()) {
                                playerMediaStart(voicePath);
                            } else {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Relative paths are made absolute with the base image
                                        // path. This changes voiceUrl itself, so later taps reuse
                                        // the full URL.
                                        if (!voiceUrl.startsWith("http")) {
                                            voiceUrl = PersonSharePreference.getBaseImagePath() + voiceUrl;
                                        }
                                        String voicePath1 = UpAndDownVoice.downLoadVoiceFromServer(voicePath, voiceUrl);
                                        // What 1 is the only code mHandler acts on. obj is the
                                        // path returned by the download, empty when the download
                                        // failed.
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = voicePath1;
                                        mHandler.sendMessage(msg);
                                    }
                                }).start();
                            }
                        }
                    } else {
                        Tips.showTips("语音路径有问题，无法播放", 1, SellGoodsDetailActivity.this);
                    }
                    break;
                case R.id.sell_goods_detail_arrow:
                    SellPraiseActivity.show(SellGoodsDetailActivity.this, goods_id);
                    break;
                case R.id.comment_layout:
                    SellCommentActivity.show(SellGoodsDetailActivity.this, goods_id);
                    break;
                case R.id.bottom_sell:
                    login(6);
                    break;
            }
        }
    }

    /**
     * Pages for the photo pager, one inflated view per URL. instantiateItem adds the view to the
     * container and returns that same view as the page key. That is why isViewFromObject compares
     * by identity and why destroyItem can remove the key as a view.
     */
    private class MyPagerAdapter extends PagerAdapter {

        private List<String> list = null;
        /**
         * Loading, empty-URL and failed images all show the default frame. Images are cached in
         * memory and on disc, and EXIF orientation is applied.
         */
        DisplayImageOptions options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_frame_icon)
                .showImageForEmptyUri(R.drawable.default_frame_icon).showImageOnFail(R.drawable.default_frame_icon)
                .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();

        private MyPagerAdapter(List<String> list) {
            // Keeps the list it is given rather than a copy, so it reads photoList as that list
            // stands.
            this.list = list;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @SuppressLint("InflateParams")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(SellGoodsDetailActivity.this).inflate(R.layout.sell_goods_detail_vp, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.sell_goods_detail_vp_img);

            ImageLoader.getInstance().displayImage(list.get(position), imageView, options1);
            container.addView(view);
            return view;
        }
    }

    /**
     * Keeps the index label in step with the pager. For example, selecting zero-based page 2 of 5
     * shows 3/5.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mViewPager.setCurrentItem(position);
            indexTv.setText((position + 1) + "/" + photoList.size());
        }
    }

    /**
     * Fills the IsuseData singleton for the edit flow. The three prices and the voice length are
     * parsed from strings, so a non-numeric value throws NumberFormatException out of the menu's
     * click handler. A voice length of 0 marks the draft as having no recording. Resources are
     * added to the singleton's existing list, and tags are split on commas, so "a,b" becomes [a,
     * b].
     */
    private void saveIsuseData() {

        IsuseData.goodsID = "" + goodsDetail.getBasic().getGoods_id();
        IsuseData data = IsuseData.getInstance();
        data.setEdit(true);

        data.setTitle(goodsDetail.getBasic().getTitle());
        data.setSummary(goodsDetail.getBasic().getContent());
        data.setType(goodsDetail.getBasic().getClass_id());

        data.setNew(goodsDetail.getBasic().getIs_new());
        // 设定价格信息
        data.setCurrentPrice(Float.parseFloat(goodsDetail.getBasic().getPrice()));
        data.setOriginalPrice(Float.parseFloat(goodsDetail.getBasic().getOriginal_price()));
        data.setFreightPrice(Float.parseFloat(goodsDetail.getBasic().getFreight_cost()));

        for (int i = 0; i < goodsDetail.getResource().size(); i++) {
            data.getReslist().add(goodsDetail.getResource().get(i));
        }

        int vlength = Integer.parseInt(goodsDetail.getBasic().getVoice_time());
        data.setHasRecording(vlength == 0 ? false : true);
        data.setRecordLength(vlength);

        ArrayList<String> tagList = new ArrayList<>();
        String[] tags = goodsDetail.getBasic().getTags().split(",");
        for (int i = 0; i < tags.length; i++) {
            tagList.add(tags[i]);
        }
        data.setTags(tagList);
    }

    /**
     * Fetches the comments. When the flag is 1 and the data is non-empty, it replaces the shared
     * list and sets a fresh GoodsCommentAdapter; an empty result leaves the previous list and
     * adapter in place. A flag other than 1 shows the server's message.
     */
    private void getCommentList() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("goods_id", goods_id);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        VolleyTask tv = new VolleyTask(Constants.URL_COMMENT_LIST);
        tv.initPOSTNoPretreatment(jobj, new DataTaskListener() {

            @Override
            public void success(String data) {
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    SuperBean<List<DataBean>> bean = mapper.readValue(data,
                            new TypeReference<SuperBean<List<DataBean>>>() {
                            });
                    if (bean.getFlag() == 1) {
                        if (bean != null && bean.getData().size() > 0) {

                            list.clear();
                            list.addAll(bean.getData());
                            commentAdapter = new GoodsCommentAdapter(SellGoodsDetailActivity.this);
                            if (list.size() > 0) {
                                noCommentText.setVisibility(View.GONE);
                                allCommentText.setVisibility(View.VISIBLE);
                            } else {
                                noCommentText.setVisibility(View.VISIBLE);
                                allCommentText.setVisibility(View.GONE);
                            }
                            commentListView.setAdapter(commentAdapter);
                            commentAdapter.setList(list);
                        }
                    } else {
                        Tips.showTips(bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(error.getMessage(), 1, SellGoodsDetailActivity.this);
            }
        });
    }

    /**
     * Avatar row for the users who praised the listing. A null list is replaced by an empty one.
     */
    private class HorPraiseAdapter extends TAdapter<GoodsDetailBean.praiseBean.top11Bean> {
        private LayoutInflater mInflater = null;

        public HorPraiseAdapter(Context mContext, List<GoodsDetailBean.praiseBean.top11Bean> list) {
            super(mContext);
            mInflater = LayoutInflater.from(mContext);
            mList = list == null ? new ArrayList<GoodsDetailBean.praiseBean.top11Bean>() : list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.praise_head_list, null);

                viewHolder.headIv = (ImageView) convertView.findViewById(R.id.praise_head);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String url = "";
            try {
                url = mList.get(position).getUinfo().getAvatar();
                // Relative avatar paths get Constants.HEAD_IMAGE_HOST in front. Any exception
                // while reading the avatar leaves url as an empty string, which is still passed to
                // the loader.
                if (url != null && !url.startsWith("http"))
                    url = Constants.HEAD_IMAGE_HOST + url;
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageLoader.getInstance().displayImage(url, viewHolder.headIv, options2);
            return convertView;
        }

        private class ViewHolder {
            ImageView headIv = null;
        }

    }

    /**
     * Preview that shows at most two comments. The full list is on SellCommentActivity, opened
     * from the all-comments text or the comment layout.
     */
    private class GoodsCommentAdapter extends TAdapter<CommentBean.DataBean> {
        private LayoutInflater mInflater = null;

        public GoodsCommentAdapter(Context mContext) {
            super(mContext);
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // Caps the row count. With 5 comments only 2 rows show; with 0 or 1 comments, or a
            // null list, TAdapter's own count is used.
            return mList == null || mList.size() < 2 ? super.getCount() : 2;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.sell_goods_comment_item, null);

                viewHolder.headIv = (ImageView) convertView.findViewById(R.id.sell_goods_comment_head);
                viewHolder.nameTv = (TextView) convertView.findViewById(R.id.sell_goods_comment_name);
                viewHolder.contentTv = (TextView) convertView.findViewById(R.id.sell_goods_comment_content);
                viewHolder.timeTv = (TextView) convertView.findViewById(R.id.sell_goods_comment_time);
                viewHolder.schoolTv = (TextView) convertView.findViewById(R.id.sell_goods_comment_school);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.timeTv.setText(mList.get(position).getCreate_time());
            viewHolder.contentTv.setText(mList.get(position).getComment());
            viewHolder.nameTv.setText(mList.get(position).getUinfo().getNickname());
            viewHolder.schoolTv.setText(mList.get(position).getSchoolName());
            // The default user icon is set as the background, so it shows behind the avatar while
            // the avatar loads or if it fails.
            viewHolder.headIv.setBackgroundResource(R.drawable.user_icon);
            String avatar = mList.get(position).getUinfo().getAvatar();
            // Comment avatars are completed with Tools.isTrueHttpUrl and the base image path, not
            // the host constant that HorPraiseAdapter uses.
            if (!Tools.isTrueHttpUrl(avatar)) {
                avatar = PersonSharePreference.getBaseImagePath() + avatar;
            }
            ImageLoader.getInstance().displayImage(avatar, viewHolder.headIv, options2);
            // The listener is replaced on every bind and captures the final position, so a
            // recycled row opens the profile of the commenter it currently shows.
            viewHolder.headIv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    PersonInfoActivity.show(SellGoodsDetailActivity.this, mList.get(position).getUinfo().getUid() + "");
                }
            });

            return convertView;
        }

        private class ViewHolder {
            ImageView headIv = null;
            TextView nameTv = null;
            TextView contentTv = null;
            TextView timeTv = null;
            TextView schoolTv = null;
        }

    }

    /**
     * Loads report reasons into reportList, which displayReportDialog reads. A non-empty server
     * list is also stored in SellCommonData. An empty array, a parse error or a failed request
     * fills the list with defaultReportTag, so once any response arrives the report dialog has
     * choices.
     */
    private void getReportList() {

        VolleyTask tv = new VolleyTask(Constants.URL_REPORT_REQUEST);
        tv.initPOST(new JSONObject(), true, new DataTaskListener() {

            @Override
            public void success(String data) {

                // Cleared before parsing, so a refresh replaces the reasons instead of adding to
                // them.
                reportList.clear();
                try {
                    JSONObject obj = new JSONObject(data);
                    JSONArray array = obj.getJSONArray("data");

                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            ReportBean report = new ReportBean();
                            report.setContent(array.getString(i));
                            reportList.add(report);
                        }
                        // Only a server-supplied list is shared through SellCommonData; the
                        // defaults stay local.
                        SellCommonData.getInstance().setReportList(reportList);
                    } else {
                        for (int i = 0; i < defaultReportTag.length; i++) {
                            ReportBean report = new ReportBean();
                            report.setContent(defaultReportTag[i]);
                            reportList.add(report);
                        }
                    }

                } catch (Exception e) {
                    for (int i = 0; i < defaultReportTag.length; i++) {
                        ReportBean report = new ReportBean();
                        report.setContent(defaultReportTag[i]);
                        reportList.add(report);
                    }

                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                // Cleared first as well, so a repeated failure does not stack another set of
                // defaults.
                reportList.clear();
                for (int i = 0; i < defaultReportTag.length; i++) {
                    ReportBean report = new ReportBean();
                    report.setContent(defaultReportTag[i]);
                    reportList.add(report);
                }
                Tips.showTips(error.getMessage(), 1, SellGoodsDetailActivity.this);
            }
        });
    }

    /**
     * On success, posts HomeRefresh for other subscribers and closes this screen. A failure only
     * shows a tip.
     */
    private void deleteGoods() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("goods_id", goods_id);
            jobj.put("uid", PersonSharePreference.getUserID());
        } catch (Exception e) {
        }

        VolleyTask tv = new VolleyTask(Constants.URL_DELETE_GOODS);
        tv.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                HomeRefresh hr = new HomeRefresh();
                hr.setRefresh(true);
                EventBus.getDefault().post(hr);
                SellGoodsDetailActivity.this.finish();
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.showTips(error.getMessage(), 1, SellGoodsDetailActivity.this);
            }
        });
    }

    /**
     * Sends the comma-joined reasons with type 1, and closes the screen after a successful report.
     */
    private void reportGoodsResponse(String tags) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("goods_id", goods_id);
            jobj.put("uid", PersonSharePreference.getUserID());
            jobj.put("tags", tags);
            jobj.put("type", 1);
        } catch (Exception e) {
        }

        VolleyTask tv = new VolleyTask(Constants.URL_REPORT_GOODS_REQUEST);
        tv.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                Tips.showTips("举报成功", 1, SellGoodsDetailActivity.this);
                SellGoodsDetailActivity.this.finish();
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.showTips(error.getMessage(), 1, SellGoodsDetailActivity.this);
            }
        });
    }

    /**
     * Handles the three views wired to the activity itself. The no-comment text does nothing, and
     * the all-comments text opens SellCommentActivity. The popup's copy text copies copyContent,
     * shows a tip and closes the popup.
     */
    @Override
    public void onClick(View v) {
        if (v == noCommentText) {
        } else if (v == allCommentText) {
            SellCommentActivity.show(this, goods_id);
        } else if (v == copyText) {
            Tools.copy(copyContent, this);
            Tips.showTips(this, "复制成功！");
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }
}
