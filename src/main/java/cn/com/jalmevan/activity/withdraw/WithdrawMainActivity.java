/*
 * Shows the user's two income balances, cloud and moon, as two swipeable pages, and lets the user
 * open a detail list or a withdrawal request. initView inflates both pages into a ViewPager with a
 * row of indicator dots. The page index plus one is kept in type, which decides which balance is
 * fetched, which dot is lit and which amount withdrawCheck tests. Each fetch posts the stored user
 * id, parses the reply with Jackson and caches the withdrawable and monthly amounts, which onClick
 * later passes to the apply screen as strings. Balances are fetched again on every onResume and
 * every page change.
 */
package cn.com.jalmevan.activity.withdraw;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.IncomeInfoResponseBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.ViewPagerAdapter;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 提现主界面（云端，月球）
 */
public class WithdrawMainActivity extends BasicActivity implements View.OnClickListener {
    private TopView topview;
    private TextView rightView;

    private ViewPager viewPager = null;
    private List<View> pageViews = null;

    private LinearLayout dianView = null;
    private ArrayList<ImageView> imageViews = null;

    private IncomeInfoResponseBean.IncomeInfoBean senderInfoBean;
    private IncomeInfoResponseBean.IncomeInfoBean moonInfoBean;

    Button cloud_btn_withdraw_amount;
    TextView cloud_can_withdraw_amount;
    TextView cloud_tv_has_in_amount;
    TextView cloud_tv_has_withdraw_amount;

    Button gnomes_btn_withdraw_amount;
    TextView gnomes_can_withdraw_amount;
    TextView gnomes_tv_has_in_amount;
    TextView gnomes_tv_has_withdraw_amount;
    /**
     * Selected page as 1 for cloud or 2 for moon; it picks which endpoint onResume and
     * onPageSelected call and which amount withdrawCheck tests, and it is sent to the next screen
     * under the key "type".
     */
    private int type = 1;

    /**
     * These defaults stay in force until a successful response overwrites them, so before any
     * reply withdrawCheck finds no balance and the apply screen is not opened.
     */
    private float cloudAmount = 0;
    private float moonAmount = 0;
    private float cloudMonthAmount = 0;
    private float moonMonthAmount = 0;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw_home);
    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.setAppTitle("俺的收益");
        rightView = topview.getRightTextView();
        rightView.setText("明细");
        rightView.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                drawPoint(arg0);
                // Page index 0 maps to type 1 (cloud) and index 1 to type 2 (moon), so swiping to
                // the second page fetches the moon balance.
                type = arg0 + 1;
                if (type == 1) {
                    getSenderIncomeInfo();
                } else {
                    getMoonIncomeInfo();
                }
            }
        });

        dianView = (LinearLayout) findViewById(R.id.dianView);

        // The order in which pages are added sets the index-to-type mapping, so cloud must stay
        // first and moon second.
        pageViews = new ArrayList<View>();
        View cloudView = View.inflate(this, R.layout.page_cloud_view, null);

        cloud_can_withdraw_amount = (TextView) cloudView.findViewById(R.id.cloud_can_withdraw_amount);
        cloud_btn_withdraw_amount = (Button) cloudView.findViewById(R.id.cloud_btn_withdraw_amount);
        cloud_tv_has_in_amount = (TextView) cloudView.findViewById(R.id.cloud_tv_has_in_amount);
        cloud_tv_has_withdraw_amount = (TextView) cloudView.findViewById(R.id.cloud_tv_has_withdraw_amount);

        cloud_btn_withdraw_amount.setOnClickListener(this);

        pageViews.add(cloudView);


        View gnomesView = View.inflate(this, R.layout.page_gnomes_view, null);
        gnomes_can_withdraw_amount = (TextView) gnomesView.findViewById(R.id.gnomes_can_withdraw_amount);
        gnomes_btn_withdraw_amount = (Button) gnomesView.findViewById(R.id.gnomes_btn_withdraw_amount);
        gnomes_tv_has_in_amount = (TextView) gnomesView.findViewById(R.id.gnomes_tv_has_in_amount);
        gnomes_tv_has_withdraw_amount = (TextView) gnomesView.findViewById(R.id.gnomes_tv_has_withdraw_amount);

        gnomes_btn_withdraw_amount.setOnClickListener(this);
        pageViews.add(gnomesView);
        ViewPagerAdapter adapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        // This must run after pageViews is filled, because it creates one dot per page.
        initPoint();
    }

    /**
     * Requests the cloud balance for the stored user; on success it caches curr as the
     * withdrawable amount and draw_mouth as the monthly amount, then fills the cloud page texts.
     */
    private void getSenderIncomeInfo() {
        JSONObject jobj = new JSONObject();
        try {
            // If the stored id is not a number, Integer.valueOf throws and the method returns
            // before the progress dialog is shown, so no request is sent and the page keeps its
            // old figures.
            int uid = Integer.valueOf(PersonSharePreference.getUserID());
            jobj.put("uid", uid);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        showProgressDialog();
        VolleyTask vt = new VolleyTask(Constants.INCOME_SENDERINFO);
        vt.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                // The dialog is closed before parsing, so it goes away even when the reply cannot
                // be read.
                dismissProgressDialog();
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        // A parse error is only printed; the cached amounts and texts then stay as
                        // they were, including the zero defaults.
                        IncomeInfoResponseBean responseBean = mapper.readValue(data, IncomeInfoResponseBean.class);
                        if (null != responseBean && null != responseBean.getData()) {
                            senderInfoBean = responseBean.getData();
                            cloudAmount = senderInfoBean.getCurr();
                            cloudMonthAmount = senderInfoBean.getDraw_mouth();
                            cloud_can_withdraw_amount.setText(senderInfoBean.getCurr() + "");
                            cloud_tv_has_in_amount.setText(senderInfoBean.getTotal() + "");
                            // The withdrawn figure is derived as total minus curr, so a total of
                            // 100 and curr of 30 show 70.
                            cloud_tv_has_withdraw_amount.setText((senderInfoBean.getTotal() - senderInfoBean.getCurr()) + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                // On failure the error message is shown, and the cached amounts are left
                // untouched.
                dismissProgressDialog();
                Tips.showTips(mActivity, error.getMessage());
            }
        });

    }

    /**
     * Same flow as getSenderIncomeInfo against the moon endpoint, except that the withdrawn figure
     * is taken straight from draw_total instead of being computed.
     */
    private void getMoonIncomeInfo() {
        JSONObject jobj = new JSONObject();
        try {
            int uid = Integer.valueOf(PersonSharePreference.getUserID());
            jobj.put("uid", uid);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        showProgressDialog();
        VolleyTask vt = new VolleyTask(Constants.INCOME_MOONINFO);
        vt.initPOST(jobj, true, new DataTaskListener() {

            @Override
            public void success(String data) {
                dismissProgressDialog();
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        IncomeInfoResponseBean responseBean = mapper.readValue(data, IncomeInfoResponseBean.class);
                        if (null != responseBean && null != responseBean.getData()) {
                            moonInfoBean = responseBean.getData();
                            moonAmount = moonInfoBean.getCurr();
                            moonMonthAmount = moonInfoBean.getDraw_mouth();
                            gnomes_can_withdraw_amount.setText(moonInfoBean.getCurr() + "");
                            gnomes_tv_has_in_amount.setText(moonInfoBean.getTotal() + "");
                            gnomes_tv_has_withdraw_amount.setText(moonInfoBean.getDraw_total() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                dismissProgressDialog();
                Tips.showTips(mActivity, error.getMessage());
            }
        });

    }

    /**
     * Builds one dot per page in dianView and lights the first one to match the ViewPager's
     * starting page; the dots are kept in imageViews in page order so drawPoint can index them.
     */
    private void initPoint() {
        imageViews = new ArrayList<ImageView>();
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(5, 5));
            imageView.setImageResource(R.drawable.default_point);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 18;
            layoutParams.rightMargin = 18;
            // The params passed here decide the dot's layout: wrap_content with 18-pixel margins
            // on each side.
            dianView.addView(imageView, layoutParams);
            if (i == 0)
                imageView.setImageResource(R.drawable.selected_point);
            imageViews.add(imageView);
        }
    }

    /**
     * Lights the dot at index and resets every other one; with index 1 of two dots, dot 0 turns
     * default and dot 1 turns selected. It does nothing before initPoint has created the list.
     */
    public void drawPoint(int index) {
        if (imageViews != null) {
            for (int i = 0; i < imageViews.size(); i++) {
                if (index == i) {
                    imageViews.get(i).setImageResource(R.drawable.selected_point);
                } else {
                    imageViews.get(i).setImageResource(R.drawable.default_point);
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the balance of the current page each time the screen comes back to the front,
        // so the figures are reloaded after returning from the detail or apply screens.
        if (type == 1) {
            getSenderIncomeInfo();
        } else {
            getMoonIncomeInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // Every target screen receives the current type; the withdraw branches also add amount and
        // monthAmount as strings, so a cloudAmount of 12.5 is sent as "12.5".
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        if (v == rightView) {
            Intent intent = new Intent(mActivity, IncomeDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == cloud_btn_withdraw_amount) {
            // The check reads type, not the button, so it tests the balance of the page that is
            // currently selected.
            if (withdrawCheck()) {
                Intent intent = new Intent(mActivity, WithdrawApplyActivity.class);
                bundle.putString("amount", cloudAmount + "");
                bundle.putString("monthAmount", cloudMonthAmount + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }

        } else if (v == gnomes_btn_withdraw_amount) {
            if (withdrawCheck()) {
                bundle.putString("amount", moonAmount + "");
                bundle.putString("monthAmount", moonMonthAmount + "");
                Intent intent = new Intent(mActivity, WithdrawApplyActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    }

    /**
     * Returns true only when the selected page's cached withdrawable amount is above zero;
     * otherwise it shows a hint window and returns false, so a zero or negative balance never
     * opens the apply screen.
     */
    private boolean withdrawCheck() {
        float amount = 0;
        if (type == 1) {
            amount = cloudAmount;
        } else {
            amount = moonAmount;
        }
        if (amount <= 0) {
            DialogOrWindowUtil.showAppHintWindow(mActivity, "暂无可提现金额", true, "我知道了", "", null);
            return false;
        }
        return true;
    }
}
