/*
 * Builds the order-receiving screen for a collector account: it fetches the collector's info from
 * the server, then shows the receive, delivery or pick-up panel according to the permission flags
 * returned. initSuccessView looks up every view and wires click handlers that only open other
 * screens through JumpUtils and TakeoutJumpUtils, then starts loadCollectInfo. Pull-to-refresh and
 * the base reload hook send the same request. On success the bean is stored in collectorInfoBean,
 * and initView picks a starting mode into status and registers the radio-group listener.
 * initReceive, initStar and initPickUp each set the texts and panel visibility for one mode, and
 * the listener that calls them is only set inside initView, so none runs before a bean has
 * arrived.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.server.bean.CollectorInfoBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.usercenter.model.AuthUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

/**
 * 分餐员
 */
public class ReceiveOrderFragment extends BaseLodingFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Values of status that initView switches on: 0 when both the collect and delivery flags are
     * 1, 1 collect only, 2 delivery only, 3 pick-up only.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_RECEIVE = 1;
    public static final int TYPE_STAR = 2;
    public static final int TYPE_PICKUP = 3;

    private RadioButton rbStar;
    private RadioButton rbReceive;
    private RadioButton rbPickUp;
    private RadioGroup radiogroup;
    private TextView tvTitle;
    private TextView tvInfoFirst;
    private TextView tvInfoSecond;
    private NestedScrollView fencanLayout;
    private TextView tvModel;
    private LinearLayout allowLayout;
    private TextView buttonLuma;
    private TextView tvToReceive;
    private TextView tvScan;
    private LinearLayout pickUpLayout;
    private TextView tvToReceivePickUp;
    private TextView tvReceiveFast;
    private TextView buttonScan;
    /**
     * Last bean from loadCollectInfo; null until the first success, and read by isPickUp, initView
     * and initReceive.
     */
    private CollectorInfoBean collectorInfoBean;
    /**
     * Starting mode chosen by initView, one of the TYPE_ constants. It is never reset between
     * loads, so when no permission branch assigns it, it keeps 0 on the first load or the previous
     * value on later loads.
     */
    private int status;
    private TextView buttonSaoma;
    private TextView buttonScanQuick;
    private TextView tvQudanLoop;
    private CstSwipeRefreshLayout cstSwipeRefreshLayout;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.tab_receiveorder_fragment;
    }

    /**
     * Shared by the first load, pull-to-refresh and onReloadData; each successful response
     * rebuilds the whole mode setup from scratch.
     */
    private void loadCollectInfo() {
        RequestParem parem = ReqParamUtils.collectorInfo();

        IonNetInterface.get()
                .doRequest(parem, new BaseTagRequestLisenter<CollectorInfoBean>(this, CollectorInfoBean.class) {
                    @Override
                    public boolean onSuccess(CollectorInfoBean collectorInfoBean) throws Exception {
                        // Publishes the batch-mode flag to the app-wide Constant before the UI is
                        // rebuilt, so code reading it sees the value from the latest response.
                        Constant.isWestManFloorOpen = collectorInfoBean.getHasBatchMode();
                        ReceiveOrderFragment.this.collectorInfoBean = collectorInfoBean;
                        // Must follow the field assignment above, because initView and isPickUp
                        // read collectorInfoBean rather than the parameter.
                        initView();
                        return super.onSuccess(collectorInfoBean);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        // Stops the spinner started by autoRefresh or a pull and re-enables
                        // pulling; nothing here depends on onSuccess having run, so it never
                        // touches collectorInfoBean.
                        super.onEnd(e);
                        showSuccessView();
                        cstSwipeRefreshLayout.setRefreshing(false);
                        cstSwipeRefreshLayout.setEnabled(true);
                    }
                });
    }

    //是否具有自提权限
    private boolean isPickUp() {
        // Permission flags are ints compared with 1; any other value, including 0, means no
        // pick-up. Dereferences collectorInfoBean, so it is only valid after a successful load.
        return collectorInfoBean.getPickUpPermission() == 1;
    }

    private void initView() {
        // Under the SaaS flag the delivery tab gets the 配送员 label instead of the layout's text.
        if (AuthUtils.isIsLunchManSaas() ) {
            rbStar.setText("配送员");
        }
        if (collectorInfoBean.getInCollectTime() == 1) {
            tvModel.setText("提示：现在是收单模式");

        } else {
            tvModel.setText("提示：现在是抢单模式");
        }
        // The checks run in order and later ones overwrite status: delivery gives 2, collect then
        // replaces it with 1, both together give 0, and pick-up alone gives 3. Example: delivery
        // 1, collect 1, pick-up 1 ends at 0; delivery 0, collect 0, pick-up 1 ends at 3.
        if (collectorInfoBean.getDeliveryPermission() == 1) {
            status = 2;
            rbStar.setVisibility(View.VISIBLE);
        } else {
            rbStar.setVisibility(View.GONE);
        }
        if (collectorInfoBean.getCollectPermission() == 1) {
            status = 1;
            rbReceive.setVisibility(View.VISIBLE);
        } else {
            rbReceive.setVisibility(View.GONE);
        }

        if (collectorInfoBean.getDeliveryPermission() == 1 && collectorInfoBean.getCollectPermission() == 1) {
            status = 0;
        }

        if (isPickUp()) {
            rbPickUp.setVisibility(View.VISIBLE);
            // Pick-up becomes the starting mode only when neither other permission is granted;
            // otherwise its tab is just shown alongside the others.
            if (collectorInfoBean.getDeliveryPermission() == 0 && collectorInfoBean.getCollectPermission() == 0) {
                status = 3;
            }
        } else {
            rbPickUp.setVisibility(View.GONE);
        }

        // Set before the switch below so the toggle() inside each init method routes through this
        // listener. RadioButton.toggle only checks an unchecked button, so the nested call made
        // when the check changes stops after one level instead of looping.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_receive) {
                    initReceive();
                } else if (checkedId == R.id.rb_star) {
                    initStar();
                } else if (checkedId == R.id.rb_pickUp) {
                    initPickUp();
                }
            }
        });

        // With both permissions the group is shown and the starting tab follows collect time:
        // receive during collect time, delivery otherwise. Single-permission modes show the group
        // only when the pick-up tab is also present, and otherwise show a plain title.
        switch (status) {
            case TYPE_ALL:
                radiogroup.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                if (collectorInfoBean.getInCollectTime() == 1) {
                    initReceive();
                } else {
                    initStar();
                }
                break;
            case TYPE_RECEIVE:
                if (isPickUp()) {
                    radiogroup.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                } else {
                    radiogroup.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                }
                initReceive();
                break;
            case TYPE_STAR:
                if (isPickUp()) {
                    radiogroup.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                } else {
                    radiogroup.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                }
                initStar();
                break;
            case TYPE_PICKUP:
                radiogroup.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                initPickUp();
                break;
        }
    }

    /**
     * Receive panel. Outside collect time with status 0 the user can still switch tabs, so a
     * dialog explains the mode and its confirm button moves to the delivery tab. With status 1 the
     * allowLayout panel replaces fencanLayout instead.
     */
    private void initReceive() {
        // When this changes the checked button, the radio-group listener re-enters this method
        // once, and that inner run finishes before the rest of this call continues.
        rbReceive.toggle();
        tvTitle.setText("分餐员");
        tvInfoFirst.setText("批量收取一家店铺的订单");
        tvInfoSecond.setText("扫小票，或输用户手机收单");
        buttonLuma.setVisibility(View.GONE);
        buttonSaoma.setVisibility(View.GONE);
        buttonScan.setVisibility(View.GONE);
        buttonScanQuick.setVisibility(View.GONE);
        tvQudanLoop.setVisibility(View.GONE);
        if (collectorInfoBean.getInCollectTime() == 1) {
            allowLayout.setVisibility(View.GONE);
            fencanLayout.setVisibility(View.VISIBLE);
        } else {
            if (status == 0) {
                DialogUtil.showAppHintDialog(mActivity, "确定", "", "现在不是收单模式", "", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object tag) {
                        // Checking the delivery tab fires the group listener, which runs initStar.
                        rbStar.toggle();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                allowLayout.setVisibility(View.GONE);
                fencanLayout.setVisibility(View.VISIBLE);
                // Returns before hiding pickUpLayout, so on this path the pick-up panel keeps
                // whatever visibility it had.
                return;
            } else {
                allowLayout.setVisibility(View.VISIBLE);
                fencanLayout.setVisibility(View.GONE);
            }
        }
        pickUpLayout.setVisibility(View.GONE);
    }

    /**
     * Delivery panel: the only mode that shows the scan, code-entry, quick-scan and loop buttons,
     * and it hides all three panels.
     */
    private void initStar() {
        rbStar.toggle();
        if (AuthUtils.isIsLunchManSaas()) {
            tvTitle.setText("配送员");
        } else {
            tvTitle.setText("西游侠");
        }
        tvInfoFirst.setText("一键收单");
        tvInfoSecond.setText("可通过收入客户手机后4位查询订单\n扫描配送单二维码查询订单");
        buttonLuma.setVisibility(View.VISIBLE);
        buttonSaoma.setVisibility(View.VISIBLE);
        buttonScan.setVisibility(View.VISIBLE);
        buttonScanQuick.setVisibility(View.VISIBLE);
        tvQudanLoop.setVisibility(View.VISIBLE);
        fencanLayout.setVisibility(View.GONE);
        allowLayout.setVisibility(View.GONE);
        pickUpLayout.setVisibility(View.GONE);
    }

    /**
     * 自提管理
     */
    private void initPickUp() {
        // Shows only pickUpLayout and hides every action button that initStar makes visible.
        rbPickUp.toggle();
        tvTitle.setText("自提管理");
        tvInfoFirst.setText("将自提餐品从档口收集到自提点");
        tvInfoSecond.setText("点击待收订单或输入手机尾号收取");
        buttonLuma.setVisibility(View.GONE);
        buttonSaoma.setVisibility(View.GONE);
        buttonScan.setVisibility(View.GONE);
        buttonScanQuick.setVisibility(View.GONE);
        tvQudanLoop.setVisibility(View.GONE);
        fencanLayout.setVisibility(View.GONE);
        allowLayout.setVisibility(View.GONE);
        pickUpLayout.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        rbStar = (RadioButton) findViewById(R.id.rb_star);
        rbReceive = (RadioButton) findViewById(R.id.rb_receive);
        rbPickUp = (RadioButton) findViewById(R.id.rb_pickUp);
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvInfoFirst = (TextView) findViewById(R.id.tvInfoFirst);
        tvInfoSecond = (TextView) findViewById(R.id.tvInfoSecond);
        // fencanLayout is bound to the gridlayout id.
        fencanLayout = (NestedScrollView) findViewById(R.id.gridlayout);
        tvModel = (TextView) findViewById(R.id.tvModel);
        allowLayout = (LinearLayout) findViewById(R.id.allowLayout);
        buttonLuma = (TextView) findViewById(R.id.button_luma);
        tvToReceive = (TextView) findViewById(R.id.tvToReceive);
        tvScan = (TextView) findViewById(R.id.tvScan);
        pickUpLayout = (LinearLayout) findViewById(R.id.pickUpLayout);
        tvToReceivePickUp = (TextView) findViewById(R.id.tvToReceivePickUp);
        tvReceiveFast = (TextView) findViewById(R.id.tvReceiveFast);

        // The listeners below only navigate. Their integer arguments are passed through unchanged,
        // and several targets are opened with different values by different buttons, such as 0 and
        // 1 for the same receive screen.
        tvToReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toToReceiveOrderFragment(mActivity, 0);
            }
        });

        tvReceiveFast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakeoutJumpUtils.toStarScanQrCodeActivity(mActivity, 5, 0, null);
            }
        });
        TextView tvReceiveFast2 = (TextView) findViewById(R.id.tvReceiveFast2);
        SpannableString styledText2 = new SpannableString("扫码枪快速处理订单(设备操作)");
        // Colors indices 9 to 14. The nine-character lead-in fills indices 0 to 8, so the span
        // covers the six-character parenthesized suffix; changing the text means changing these
        // offsets.
        styledText2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4a61")), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReceiveFast2.setText(styledText2);
        tvReceiveFast2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toToReceiveOrderHongFragment(mActivity, 0);
            }
        });

        tvToReceivePickUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toToReceiveOrderFragment(mActivity, 1);
            }
        });

        findViewById(R.id.tvReceiveed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toCollectOrderListFragment(mActivity, 7, 0L, "", 0);
            }
        });

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });

        buttonLuma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toReceiveOrderListActivity(mActivity, "", 0);
            }
        });

        findViewById(R.id.buttonLunma).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toReceiveOrderListActivity(mActivity, "", 2);
            }
        });

        // buttonSaoma, buttonScan, buttonScanQuick and tvQudanLoop are looked up here, still
        // before any response can reach initView.
        buttonSaoma = (TextView) findViewById(R.id.button_saoma);
        buttonSaoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toStarScanQrCodeActivity(mActivity, 0, 0);
            }
        });

        buttonScan = (TextView) findViewById(R.id.button_saoma_new);
        buttonScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toReceiveOrderCheckFragment(mActivity);

            }
        });

        findViewById(R.id.buttonSaoma).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toStarScanQrCodeActivity(mActivity, 0, 2);
            }
        });

        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toStarScanQrCodeActivity(mActivity, 0, 1);
            }
        });

        findViewById(R.id.tvPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toReceiveOrderListActivity(mActivity, "", 1);
            }
        });
        buttonScanQuick = (TextView) findViewById(R.id.tvSaomaqiangQuick);
        SpannableString styledText = new SpannableString("扫码枪快速处理订单(设备操作)");
        // Same offsets as tvReceiveFast2; they only fit this exact text.
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4a61")), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        buttonScanQuick.setText(styledText);
        buttonScanQuick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toToReceiveOrderHongFragment(mActivity, 1);
            }
        });
        tvQudanLoop = (TextView) findViewById(R.id.tvQudanLoop);
        tvQudanLoop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakeoutJumpUtils.toStarScanQrCodeActivity(mActivity, 6, 0, null);
            }
        });

        cstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.pull_resylerview_srf);
        cstSwipeRefreshLayout.setOnRefreshListener(this);
        cstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        // post runs autoRefresh on a later pass of the main thread, after this method returns.
        // Together with the direct call below, a freshly built view sends two collector-info
        // requests.
        cstSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
        // Direct first load; its onEnd switches the base fragment from loading to the success
        // view.
        loadCollectInfo();
    }

    //自动刷新一下
    private void autoRefresh(){
        // Shows the spinner by hand, because setRefreshing does not call onRefresh itself.
        cstSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the bean, and initView then re-derives status and the visible
        // panels.
        loadCollectInfo();
    }

    @Override
    public void onReloadData() {
        // Base-class retry hook; it sends the same request as the first load.
        loadCollectInfo();
    }
}
