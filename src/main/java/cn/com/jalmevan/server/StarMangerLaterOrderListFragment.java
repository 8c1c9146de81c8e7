/*
 * Shows a pull-to-refresh list of manager orders in one of two modes, chosen by the "key-int"
 * argument. pageType 0 requests late orders filtered by lateOrderType; any other value requests
 * warning orders filtered by warnOrderType. The base fragment builds each request through
 * getRequestParem, which reads the current filter, keyword, search mode and school list. The radio
 * buttons and the search dialog therefore only update those fields and then trigger a refresh.
 * Tapping a row's log action fetches that order's progress log and shows it in a dialog.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.index.model.StarManagerOrderListData;
import cn.com.jalmevan.model.home.SchoolManagerBean;
import cn.com.jalmevan.model.home.StarProgressLogData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.server.bean.ManageOrderBean;
import cn.com.jalmevan.takeout.main.TakeoutFlowStatusDialogFragment;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

public class StarMangerLaterOrderListFragment
        extends BasePullRecyclerViewFragment<StarManagerOrderListData, ManageOrderBean> {

    /**
     * Only one of the two radio groups is made visible, depending on pageType; both still get a
     * listener.
     */
    private RadioGroup lateRadioGroup;
    private RadioButton lateAllRB, lateWeisongdaRB;
    private RadioGroup warnRadioGroup;
    private RadioButton warnReadyRB, warn15MinRB;
    private TextView searchBtn;
    /**
     * Search text sent with the list request, where null means no keyword. It is set by the search
     * dialog and cleared on every radio change and in the pull-down click hook.
     */
    private String keword;

    private StarManagerOrderNewAdapter mAdapter;

    private SchoolManagerBean schoolManagerBean;

    /**
     * 0 selects the late-order title, radio group and request; any other value selects the warning
     * group and request. It is read from the "key-int" argument in onCreate.
     */
    private int pageType = 0;
    /**
     * Filter sent with the late-order request: 0 for the all button and 1 for the other button. It
     * starts at 1.
     */
    private int lateOrderType = 1;
    /**
     * Filter sent with the warning request: 1 for the ready button and 2 for the 15-minute button.
     * It starts at 1.
     */
    private int warnOrderType = 1;

    /**
     * Search mode sent with the request: 0 until a search is made, 1 after an ID search, 2 after a
     * phone search. Clearing the keyword does not reset it, so it keeps the last search's value.
     */
    private int isById = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the bean stays null and pageType stays 0, so the page shows the
        // late-order list and sends a null school list.
        if (getArguments() != null) {
            schoolManagerBean = (SchoolManagerBean) getArguments().getSerializable("key-bean");
            pageType = getArguments().getInt("key-int");
        }
        if (mActivity != null) {
            mActivity.setSystemBar(false, true, Color.parseColor("#4F94EF"));
        }
    }

    @Override
    public void initToolBar() {
        topBanner.setCentreTextColor(Color.WHITE);
        topBanner.setBgColor(Color.parseColor("#4F94EF"));
        topBanner.getRightText().setEllipsize(TextUtils.TruncateAt.END);
        topBanner.getRightText().setMaxEms(6);
        topBanner.getRightText().setPadding(0, 0, 0, 0);
        topBanner.setRightTextColor(Color.WHITE);

        // A pageType other than 0 or 1 leaves the centre title unset.
        if (pageType == 0) {
            setCenter("超时订单");
        } else if (pageType == 1) {
            setCenter("订单预警");
        }
        // The school name goes in the right-hand text, which the settings above cut to six ems
        // with an ending ellipsis.
        if (schoolManagerBean != null) {
            setRight(schoolManagerBean.getSchoolName(), null);
        }
        setLeft(R.drawable.star_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter is built on the base class's shared list, so rows show whatever the pull
        // loader puts there. The third argument is 0 here and 1 in the refund list.
        mAdapter = new StarManagerOrderNewAdapter(mActivity, list, 0);

        mAdapter.setOnCustomClickListener(new StarManagerOrderNewAdapter.OnCustomClickListener() {
            @Override
            public void onLogClick(ManageOrderBean bean) {
                getStarProgressLog(bean.getOrderId());
            }

            @Override
            public void onActionClick(ManageOrderBean bean) {

            }
        });

        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.star_fragment_manager_order_later;
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        // The cast assumes the recycler's parent is a RelativeLayout; only the left and right
        // margins are changed.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        params.setMargins(DisplayUtils.getQToPx(R.dimen.q30), 0, DisplayUtils.getQToPx(R.dimen.q30), 0);
        recyclerView.setLayoutParams(params);

        searchBtn = (TextView) findViewById(R.id.tvSearch);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks store the key and set isById to the search kind before
                // refreshing, so the reload's getRequestParem call carries both.
                StarManagerInputKeyDialogFragment.newInstance(new StarManagerInputKeyDialogFragment.OnCompleteListenter() {

                    @Override
                    public void onTelSearch(String key) {
                        keword = key;
                        isById = 2;
                        onAutoPullDown();
                    }

                    @Override
                    public void onIdSearch(String key) {
                        keword = key;
                        isById = 1;
                        onAutoPullDown();
                    }
                }).show(getFragmentManager(), "orderSearch");
            }
        });

        lateRadioGroup = (RadioGroup) findViewById(R.id.rg_late);
        lateAllRB = (RadioButton) findViewById(R.id.rb_late_all);
        lateWeisongdaRB = (RadioButton) findViewById(R.id.rb_late_weisongda);

        // Each change bolds only the checked button, maps it to lateOrderType, scrolls to the top
        // and drops the keyword before reloading.
        lateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                lateAllRB.setTypeface(null, Typeface.NORMAL);
                lateWeisongdaRB.setTypeface(null, Typeface.NORMAL);
                if (checkedId == R.id.rb_late_all) {
                    lateAllRB.setTypeface(null, Typeface.BOLD);
                    lateOrderType = 0;
                } else if (checkedId == R.id.rb_late_weisongda) {
                    lateWeisongdaRB.setTypeface(null, Typeface.BOLD);
                    lateOrderType = 1;
                }
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }

                // The reload after a filter switch therefore sends no keyword, though isById keeps
                // its last value.
                keword = null;
                onAutoPullDownReal();
            }
        });

        warnRadioGroup = (RadioGroup) findViewById(R.id.rg_warn);
        warnReadyRB = (RadioButton) findViewById(R.id.rb_warn_ready);
        warn15MinRB = (RadioButton) findViewById(R.id.rb_warn_15min);

        // Works like the late-order group, mapping the checked button to warnOrderType 1 or 2
        // instead.
        warnRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                warnReadyRB.setTypeface(null, Typeface.NORMAL);
                warn15MinRB.setTypeface(null, Typeface.NORMAL);
                if (checkedId == R.id.rb_warn_ready) {
                    warnReadyRB.setTypeface(null, Typeface.BOLD);
                    warnOrderType = 1;
                } else if (checkedId == R.id.rb_warn_15min) {
                    warn15MinRB.setTypeface(null, Typeface.BOLD);
                    warnOrderType = 2;
                }
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }

                keword = null;
                onAutoPullDownReal();
            }
        });

        // Only the group matching pageType is visible, so only that group's field can change; the
        // other keeps its starting value of 1.
        if (pageType == 0) {
            lateRadioGroup.setVisibility(View.VISIBLE);
            warnRadioGroup.setVisibility(View.GONE);
        } else {
            lateRadioGroup.setVisibility(View.GONE);
            warnRadioGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Both branches send the school list filtered to the QueryBusinessData permission, or null
        // with no bean, plus the current filter, keyword and search mode. For example, on the
        // warning page after picking the 15-minute button and running an ID search, the request
        // carries warnOrderType 2, the typed key and isById 1.
        if (pageType == 0) {
            return RequestParemUtils.getStarOrderLateList(schoolManagerBean != null ? schoolManagerBean.getCstSchoolList(SchoolManagerBean.PermissionType.QueryBusinessData) : null, lateOrderType, keword, isById);
        } else {
            return RequestParemUtils.getStarOrderWarnList(schoolManagerBean != null ? schoolManagerBean.getCstSchoolList(SchoolManagerBean.PermissionType.QueryBusinessData) : null, warnOrderType, keword, isById);
        }
    }

    @Override
    public Class getDataClass() {
        return StarManagerOrderListData.class;
    }

    @Override
    protected boolean onPullDownClickCst() {
        // The keyword is reset before the base pull-down handling, so that refresh sends no search
        // text.
        keword = null;
        return super.onPullDownClickCst();
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ManageOrderBean>() {
            @Override
            public void onClick(int position, ManageOrderBean bean) {
            }
        };
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        setNoData("");
        setNoData("暂时没有符合条件的订单", R.drawable.icon_nodata_monkey);
    }

    /**
     * Requests one order's log through a loading-dialog listener. A null or empty log list shows a
     * toast; otherwise the list opens in a flow-status dialog on the child fragment manager.
     */
    private void getStarProgressLog(String orderId) {
        RequestParem requestParem = RequestParemUtils.getStarOrderProgressLog(orderId);
        IonNetInterface.get().doRequest(requestParem, new LdingDialogRequestListner<StarProgressLogData>(StarProgressLogData.class) {
            @Override
            public boolean onSuccess(StarProgressLogData result) throws Exception {
                if (NoNullUtils.isEmptyOrNull(result.getProgressLogResultVOList())) {
                    AlyToast.show("暂无日志");
                } else {
                    TakeoutFlowStatusDialogFragment.newInstances(result.getProgressLogResultVOList())
                            .show(getChildFragmentManager(), "flow_status");
                }
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Failures are reported here with the server's message, after the base end
                // handling has run.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

}
