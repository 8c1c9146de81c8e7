/*
 * Hosts three GrabOrderItemListFragment pages in a ViewPager, for STATUS_GRABED, STATUS_GET and
 * STATUS_FINISH, and keeps them in step with a row of radio buttons. Clicking a button moves the
 * pager. Selecting a page checks its button, reloads that page with the current sex filter and
 * makes it report count changes. A bottom dialog, opened from the top-bar icon shown for the first
 * page, sets mSex and reloads the first page. Tab badges come from a separate count request, sent
 * at start and whenever a listening page refreshes or grabs an order.
 */
package cn.com.jalmevan.usercenter.graborder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.GrabListNum;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class GrabOrderListFragment extends BaseFragment implements View.OnClickListener {
    //待抢单为1
    public static final int STATUS_TOGRAB = 1;
    //已抢单
    public static final int STATUS_GRABED = 5;
    //产品已送达
    public static final int STATUS_PRODUCT_FINISH = 6;
    public static final int STATUS_GET = 7;
    //已完成
    public static final int STATUS_FINISH = 8;


    private ViewPager mViewPager;
    private FragmentAdapter mFragmentAdapter;
    private RadioButton mRbOrderGrabed;
    private RadioButton mRbOrderGet;
    private RadioButton mRbOrderFinish;
    private TextView mTvGetNum;
    private TextView mTvGrabedNum;
    /**
     * Buttons are kept in page order, so index i matches mStatusList[i] and pager position i.
     */
    private RadioButton[] mRbList;

    /**
     * The filter given to every page. "-1" is also what the all option sets; the man and woman
     * options set "1" and "2".
     */
    private String mSex = "-1";
    /**
     * The page order of the pager. Each entry becomes the status of one item fragment.
     */
    private int[] mStatusList = {STATUS_GRABED, STATUS_GET, STATUS_FINISH};
    private List<Fragment> mFragmentList = new ArrayList<>();

    private MyDialog mSelctDialog;

    private int mToGrabNum = 0;
    private int mGrabedNum = 0;
    /**
     * The tab to open, read from the key-int argument. The default of 0 keeps the first page.
     */
    private int index = 0;
    private TextView tvCloudManage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            index = data.getInt("key-int", index);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.graborder_fragment_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvCloudManage = (TextView) findViewById(R.id.tvCloudManage);
        tvCloudManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toCloudManageActivity(mActivity);
            }
        });


        mViewPager = findViewById(R.id.viewpager);

        mRbOrderGrabed = findViewById(R.id.rb_grabed);
        mRbOrderGrabed.setOnClickListener(this);
        mRbOrderGet = findViewById(R.id.rb_get);
        mRbOrderGet.setOnClickListener(this);
        mRbOrderFinish = findViewById(R.id.rb_finish);
        mRbOrderFinish.setOnClickListener(this);
        mRbList = new RadioButton[]{mRbOrderGrabed, mRbOrderGet, mRbOrderFinish};
        mTvGrabedNum = findViewById(R.id.tv_grabed_num);
        for (int i = 0; i < mStatusList.length; i++) {
            // Every page starts with the initial "-1" filter. Later filters reach a page only
            // through refresh.
            mFragmentList.add(GrabOrderItemListFragment.getInstance(mStatusList[i], mSex));
        }
        //第一页不会触发onPageSelected，需要先设置数量监听
        ((GrabOrderItemListFragment) mFragmentList.get(0)).setmNumListener(new GrabOrderItemListFragment.NumListener() {
            @Override
            public void updateGrabOrderNum() {
                loadTopayNum();
            }
        });
        mTvGetNum = findViewById(R.id.tv_get_num);
        mFragmentAdapter = new FragmentAdapter(getActivity().getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.setCurrentItem(0);

        // Only indexes 1 and 2 pass this check. Both click the second button after 500 ms, and
        // that click moves the pager through onClick.
        if (index > 0 && index < mStatusList.length) {
            mRbOrderGet.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRbOrderGet.performClick();
                }
            }, 500);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the buttons in step when the page changes by swipe as well as after a
                // button click.
                for (int i = 0; i < mRbList.length; i++) {
                    boolean isChecked = i == position;
                    mRbList[i].setChecked(isChecked);
                }
                // The filter icon appears only on the first page, the only one whose request uses
                // mSex. Other pages clear the right slot.
                if (position == 0) {
                    topBanner.setRight(R.drawable.grab_select, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rightClick();
                        }
                    });
                } else {
                    topBanner.setRight(null, "", null);
                }
                // Each selected page replaces its listener and is then reloaded with the current
                // filter. Apart from the first page, which got a listener above, a page that was
                // never selected has no listener.
                if (mFragmentList.get(position) instanceof GrabOrderItemListFragment) {
                    ((GrabOrderItemListFragment) mFragmentList.get(position)).setmNumListener(new GrabOrderItemListFragment.NumListener() {
                        @Override
                        public void updateGrabOrderNum() {
                            loadTopayNum();
                        }
                    });
                }
                ((GrabOrderItemListFragment) mFragmentList.get(position)).refresh(mSex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first count load, made apart from any page refresh.
        loadTopayNum();
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });

            topBanner.setCentre(null, "抢单池", null);
        }
    }

    /**
     * The dialog object is created once and reused, but its content view is inflated again on
     * every call. Each option updates the title icon, stores the filter and reloads only the first
     * page before it closes the dialog.
     */
    private void rightClick() {
        if (mSelctDialog == null)
            mSelctDialog = new MyDialog(getActivity());

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_sex, null);
        TextView tv_man = v.findViewById(R.id.tv_sex_man);
        TextView tv_women = v.findViewById(R.id.tv_sex_women);
        TextView tv_all = v.findViewById(R.id.tv_sex_all);
        TextView tv_cancel = v.findViewById(R.id.tv_sex_cancel);
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topBanner.setCentre(R.drawable.icon_order_man, "抢单池", null);
                mSex = "1";
                ((GrabOrderItemListFragment) mFragmentList.get(0)).refresh(mSex);
                mSelctDialog.dismiss();
            }
        });
        tv_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topBanner.setCentre(R.drawable.icon_order_woman, "抢单池", null);
                mSex = "2";
                ((GrabOrderItemListFragment) mFragmentList.get(0)).refresh(mSex);
                mSelctDialog.dismiss();
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topBanner.setCentre(null, "抢单池", null);
                mSex = "-1";
                ((GrabOrderItemListFragment) mFragmentList.get(0)).refresh(mSex);
                mSelctDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelctDialog.dismiss();
            }
        });
        mSelctDialog.showBottom(v);
    }

    private void loadTopayNum() {
        RequestParem param = RequestParemUtils.getGrabNum();
        // The robbed total fills the grabbed badge and the delivered total fills the get badge.
        // When the result is not a success, both badges are hidden by passing 0.
        IonNetInterface.get().doRequest(param, new RequestListner<GrabListNum>(GrabListNum.class) {
            @Override
            public boolean onSuccess(GrabListNum resultNetData) throws Exception {
                //更新数量
                mToGrabNum = resultNetData.getRobTotal();
                setOrderNumHint(resultNetData.getRobbedTotal(), mTvGrabedNum);
                mGrabedNum = resultNetData.getRobbedTotal();
                setOrderNumHint(resultNetData.getDeliveredTotal(), mTvGetNum);
                return super.onSuccess(resultNetData);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    setOrderNumHint(0, mTvGrabedNum);
                    setOrderNumHint(0, mTvGetNum);
                }
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * Values below 1 hide the badge, 1 to 99 are shown as they are, and 100 or more show "99". For
     * example, 250 shows 99, and 0 or a negative count hides the badge.
     */
    private void setOrderNumHint(int num, TextView tvNum) {
        if (num < 1) {
            tvNum.setVisibility(View.GONE);
        } else if (num < 100) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(num + "");
        } else {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText("99");
        }
    }

    /**
     * Checks only the clicked button and moves the pager to its index. When the page actually
     * changes, onPageSelected reloads it.
     */
    private void onRadioButtonClick(View view) {
        boolean isChecked = false;
        int len = mRbList.length;
        for (int i = 0; i < len; i++) {
            isChecked = view == mRbList[i];
            mRbList[i].setChecked(isChecked);
            if (isChecked) {
                mViewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // All three radio buttons route through here.
        onRadioButtonClick(v);
    }

    @Override
    protected String getPageName() {
        return "俺来买-抢单池";
    }

}
