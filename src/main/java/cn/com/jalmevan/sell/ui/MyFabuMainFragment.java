/*
 * Screen of the user's published goods with four radio tabs; each tab replaces the content area
 * with a MyFabuFragment for status 1, 2, 3 or 4. updateNum requests the totals and writes them
 * into the tab labels, with a wait dialog shown until the request ends. The fragment registers
 * with EventBus in onCreate and unregisters in onDestroy, so a SellUserCenterFaBuEvent posted in
 * between, such as from MyFabuFragment.updata, reloads the counts on the main thread.
 */
package cn.com.jalmevan.sell.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.bean.SellGoodsTotal;
import cn.com.jalmevan.sell.interfaces.EventType;
import cn.com.jalmevan.utils.RequestParemUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFabuMainFragment extends BaseFragment implements View.OnClickListener {

    private RadioGroup radioGroup;
    private RadioButton radio_chushou, radio_shenhe, radio_jujue, radio_shouchu;
    /**
     * A single Bundle is reused for every tab's arguments; showFragment overwrites "key-int"
     * before attaching it each time.
     */
    private Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fabu_goods;
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.sell_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        topBanner.setBackColor(getResources().getColor(R.color.sell_yellow));
        topBanner.setCentreTextColor(getResources().getColor(R.color.black));
        setCenter("俺发布的宝贝");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = new Bundle();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radio_chushou = (RadioButton) findViewById(R.id.radio_chushou);
        radio_shenhe = (RadioButton) findViewById(R.id.radio_shenhe);
        radio_jujue = (RadioButton) findViewById(R.id.radio_jujue);
        radio_shouchu = (RadioButton) findViewById(R.id.radio_shouchu);
        // check() only sets the checked state and does not call the click listener, so the first
        // list fragment is shown here directly.
        radioGroup.check(R.id.radio_chushou);
        showFragment(1);
        radio_chushou.setOnClickListener(this);
        radio_shenhe.setOnClickListener(this);
        radio_jujue.setOnClickListener(this);
        radio_shouchu.setOnClickListener(this);

        // Counts are requested after the first list is shown, and the labels keep their earlier
        // text until the request succeeds.
        updateNum();
    }


    //type 1 出售中2待审核3被拒绝4已售出
    private void showFragment(int type) {
        // A fresh fragment is built on every call, so tapping the tab that is already checked
        // rebuilds and reloads its list.
        MyFabuFragment myFabuFragment = (MyFabuFragment) Fragment.instantiate(mActivity, MyFabuFragment.class.getName(), null);
        bundle.putInt("key-int", type);
        myFabuFragment.setArguments(bundle);
        replace(R.id.content, myFabuFragment);
    }


    private void updateNum() {
        showWaitDialog("加载中");

        // Labels change only in onSuccess, while the wait dialog is dismissed in onEnd.
        request(RequestParemUtils.getGoodsTotal(), new LodingRequestListner<SellGoodsTotal>(SellGoodsTotal.class) {
            @Override
            public boolean onSuccess(SellGoodsTotal sellGoodsTotal) throws Exception {
                // For example, a selling total of 5 makes the first tab read "出售中 5"; the other
                // three tabs follow the same label-plus-count pattern.
                radio_chushou.setText("出售中 " + sellGoodsTotal.getSellingTotal());
                radio_shenhe.setText("待审核 " + sellGoodsTotal.getPendingTotal());
                radio_jujue.setText("被拒绝 " + sellGoodsTotal.getRefauseTotal());
                radio_shouchu.setText("已售出 " + sellGoodsTotal.getBuyTotal());
                return super.onSuccess(sellGoodsTotal);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
            }
        });
    }

    /**
     * Back closes the whole activity rather than popping this fragment.
     */
    @Override
    public void onBackPressed() {
        mActivity.finish();
    }

    @Override
    protected String getPageName() {
        return "俺来卖-俺发布的宝贝";
    }

    /**
     * Click listeners fire on every tap, including a tap on the tab that is already checked, and
     * the check() call in initView does not trigger them.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.radio_chushou) {  //出售中
            showFragment(1);
        } else if (id == R.id.radio_shenhe) {   //待审核
            showFragment(2);
        } else if (id == R.id.radio_jujue) {    //被拒绝
            showFragment(3);
        } else if (id == R.id.radio_shouchu) {      //已售出
            showFragment(4);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate; without it the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because updateNum touches views and the wait dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataEventBus(EventType.SellUserCenterFaBuEvent type) {
        updateNum();
    }
}
