/*
 * Drives a campus management screen with four panels: business summary tiles, order search,
 * delivery statistics by person or by floor, and a pending after-sale count. Loading starts in
 * onReloadData, which fetches the manageable schools and picks the selected one. loadInnerData
 * then shows or hides each panel by that entry's permission flags and fires the matching requests.
 * Every request builds its parameters from selectedSchoolManagerBean, so that field must be set
 * before any loader runs. Picking another school in the title-bar dialog clears the old order
 * results and repeats the same path.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.StarManagerToolsFragmentBinding;
import cn.com.jalmevan.model.home.SchoolManagerBean;
import cn.com.jalmevan.model.home.StarProgressLogData;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.DeliverStatisticsBean;
import cn.com.jalmevan.server.bean.FloorStatisticsBean;
import cn.com.jalmevan.server.bean.ManageOrderBean;
import cn.com.jalmevan.server.bean.StarDeliverSummaryBean;
import cn.com.jalmevan.takeout.main.TakeoutFlowStatusDialogFragment;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能介绍：外卖星管理工具
 */

public class StarManagerToolsFragment extends BaseBindingLoadingFragment<StarManagerToolsFragmentBinding> {

    /**
     * Backs the three-column summary grid; refilled in place by requestDeliverSummary and handed
     * back to commonAdapter.
     */
    private List<StarDeliverSummaryBean.BusinessBean> titleList = new ArrayList<>();
    private CommonAdapter<StarDeliverSummaryBean.BusinessBean> commonAdapter;

    /**
     * Per-person delivery ranking; statisticList is cleared and refilled on each successful
     * getStarDeliverStatisticsList call.
     */
    private CommonAdapter<DeliverStatisticsBean> statisticAdapter;
    private List<DeliverStatisticsBean> statisticList = new ArrayList<>();

    /**
     * Per-building order counts; orderStatisticList is cleared and refilled on each successful
     * getStarOrderStatisticsList call.
     */
    private CommonAdapter<FloorStatisticsBean> orderStatisticAdapter;
    private List<FloorStatisticsBean> orderStatisticList = new ArrayList<>();

    /**
     * Search results; orderList is emptied before each search and when the school changes, so
     * stale results never stay on screen.
     */
    private StarManagerOrderNewAdapter orderAdapter;
    private List<ManageOrderBean> orderList = new ArrayList<>();

    /**
     * Entries offered in the school dialog, rebuilt by requestSchoolManger; when more than one
     * school comes back, its first entry is a synthetic "全部" entry that wraps all of them.
     */
    private List<SchoolManagerBean> schoolList = new ArrayList<>();
    /**
     * Entry whose permission flags and getCstSchoolList decide which panels show and what every
     * request sends; null until the first school list loads.
     */
    private SchoolManagerBean selectedSchoolManagerBean;
    /**
     * School id taken from the "key-id" argument; the first load selects the matching entry if one
     * exists.
     */
    private String defaultSchoolId;
    /**
     * Created on first use by showCustomTitleValueDialog and reused afterwards, so its select
     * listener is registered only once.
     */
    CustomStarManagerSchoolDialog customStarManagerSchoolDialog;

    /**
     * personType and floorType are 0 or 1, set from the radio group choices and sent with the
     * statistics requests.
     */
    private int personType;
    private int floorType;
    /**
     * Which statistics tab is active: 0 for per person, 1 for per floor; starts at 0, so the
     * person list loads first.
     */
    private int rootType;

    @Override
    protected int getBindingLayoutId() {
        return R.layout.star_manager_tools_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, defaultSchoolId stays null and the system bar is left unchanged; the
        // first load then falls back to the first school entry.
        if (getArguments() == null) {
            return;
        }
        // The id is only stored here; requestSchoolManger reads it through the outer-class field,
        // because its own parameter of the same name hides it.
        defaultSchoolId = getArguments().getString("key-id");
        if (mActivity != null) {
            mActivity.setSystemBar(false, true, Color.parseColor("#4F94EF"));
        }
    }

    @Override
    public void initToolBar() {
        topBanner.setCentreTextColor(Color.WHITE);
        topBanner.setBgColor(Color.parseColor("#4F94EF"));
        setLeft(R.drawable.star_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        // The right text shows the selected school name, so it is capped at six ems with an end
        // ellipsis to keep long names from crowding the title.
        topBanner.getRightText().setEllipsize(TextUtils.TruncateAt.END);
        topBanner.getRightText().setMaxEms(6);
        topBanner.getRightText().setCompoundDrawablePadding(5);
        topBanner.getRightText().setPadding(0, 0, 0, 0);
        topBanner.setRightTextColor(Color.WHITE);
        setCenter("校区管理");
    }

    @Override
    protected boolean firstShowLoding() {
        return true;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Each tile shows a value, a description and an optional unit; the unit view is hidden
        // when the unit is empty.
        mBinding.rvBusinessData.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mBinding.rvBusinessData.setAdapter(commonAdapter = new CommonAdapter<StarDeliverSummaryBean.BusinessBean>(mActivity, titleList, R.layout.item_star_business_data) {
            @Override
            public void convert(ViewHolder holder, StarDeliverSummaryBean.BusinessBean businessBean) {
                holder.setText(R.id.tvTitle, businessBean.getData());
                holder.setText(R.id.tvDesc, businessBean.getDesc());
                if (!NoNullUtils.isEmpty(businessBean.getUnit())) {
                    holder.setVisible(R.id.tvUnit, true);
                    holder.setText(R.id.tvUnit, businessBean.getUnit());
                } else {
                    holder.setVisible(R.id.tvUnit, false);
                }
                // Tiles with a positive type get a red value, which marks them as the ones that
                // open an order list when tapped.
                if (businessBean.getType() > 0) {
                    holder.setTextColor(R.id.tvTitle, Color.parseColor("#FFFE4A62"));
                } else {
                    holder.setTextColor(R.id.tvTitle, Color.parseColor("#333333"));
                }
            }
        });
        commonAdapter.setOnItemClickListener(new OnItemClickListener<StarDeliverSummaryBean.BusinessBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, StarDeliverSummaryBean.BusinessBean businessBean, int position) {
                // Type 1 opens the order list in mode 0 and type 2 in mode 1; tiles of any other
                // type ignore clicks.
                if (businessBean.getType() == 1) {
                    TakeoutJumpUtils.toStarMangerLaterOrderListFragment(mActivity, selectedSchoolManagerBean, 0);

                } else if (businessBean.getType() == 2) {
                    TakeoutJumpUtils.toStarMangerLaterOrderListFragment(mActivity, selectedSchoolManagerBean, 1);

                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, StarDeliverSummaryBean.BusinessBean businessBean, int position) {
                return false;
            }
        });

        mBinding.rvOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        // The log button on an order row fetches that order's progress log; the action button has
        // no handler here.
        mBinding.rvOrder.setAdapter(orderAdapter = new StarManagerOrderNewAdapter(mActivity, orderList, 0));
        orderAdapter.setOnCustomClickListener(new StarManagerOrderNewAdapter.OnCustomClickListener() {
            @Override
            public void onLogClick(ManageOrderBean manageOrderBean) {
                getStarProgressLog(manageOrderBean.getOrderId());
            }

            @Override
            public void onActionClick(ManageOrderBean manageOrderBean) {

            }
        });

        mBinding.tvAfterSaleOrderAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handle-complaints permission is checked again at click time, because the
                // selection may have changed since the button was shown.
                if (selectedSchoolManagerBean != null && selectedSchoolManagerBean.getHandleComplaints() == 1) {
                    TakeoutJumpUtils.toStarMangerRefundOrderListFragment(mActivity, selectedSchoolManagerBean);
                }
            }
        });

        mBinding.rvDeliveryStatistics.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvDeliveryStatistics.setAdapter(statisticAdapter = new CommonAdapter<DeliverStatisticsBean>(mActivity, statisticList, R.layout.star_delivery_statistics) {
            @Override
            public void convert(ViewHolder holder, DeliverStatisticsBean deliverStatisticsBean) {
                // Rows carry a 1-based rank taken from the adapter position, so the third row
                // reads "3 " followed by the courier name.
                holder.setText(R.id.tvName, (holder.getAbsoluteAdapterPosition() + 1) + " " + deliverStatisticsBean.getDeliveryName());
                holder.setText(R.id.tvTel, deliverStatisticsBean.getDeliveryTel());
                holder.setText(R.id.tvNum, deliverStatisticsBean.getOrderNum() + "单");
                // The divider above a row is hidden only for position 0, so the list never starts
                // with a separator line.
                holder.setVisible(R.id.top_divider, holder.getAdapterPosition() != 0);
            }
        });

        mBinding.rvOrderStatistics.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvOrderStatistics.setAdapter(orderStatisticAdapter = new CommonAdapter<FloorStatisticsBean>(mActivity, orderStatisticList, R.layout.star_floor_statistics) {
            @Override
            public void convert(ViewHolder holder, FloorStatisticsBean floorStatisticsBean) {
                holder.setText(R.id.tvSchool, floorStatisticsBean.getSchoolName());
                holder.setText(R.id.tvBuild, floorStatisticsBean.getBuildingName());
                holder.setText(R.id.tvNum, floorStatisticsBean.getDeliveryCount() + "单");
                holder.setVisible(R.id.top_divider, holder.getAdapterPosition() != 0);
            }
        });

        mBinding.etOrderSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the keyboard action unconsumed, so the IME does its
                // default handling; searching happens only through the two buttons.
                return false;
            }
        });

        mBinding.btnSearchOrderById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same input box serves both buttons: this one searches it as an order number,
                // the next as a phone number.
                search(mBinding.etOrderSearch.getText().toString().trim(), true);
            }
        });
        mBinding.btnSearchOrderByTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mBinding.etOrderSearch.getText().toString().trim(), false);
            }
        });
        mBinding.rgPerson.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing the person option resets personType and reloads the ranking without
                // error toasts.
                if (checkedId == mBinding.rbShoucan.getId()) {
                    personType = 0;
                } else {
                    personType = 1;
                }
                getStarDeliverStatisticsList(false);
            }
        });

        mBinding.rgFloorOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing the floor option resets floorType and reloads the building counts
                // without error toasts.
                if (checkedId == mBinding.rbFloorDown.getId()) {
                    floorType = 0;
                } else {
                    floorType = 1;
                }
                getStarOrderStatisticsList(false);
            }
        });

        mBinding.rgStatistics.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both tabs are reset to normal weight and the checked one is bolded before any
                // early return, so the bold state follows the tap even when nothing reloads.
                mBinding.rbPersonCheck.setTypeface(null, Typeface.NORMAL);
                mBinding.rbFloorCheck.setTypeface(null, Typeface.NORMAL);
                if (checkedId == R.id.rbPersonCheck) {
                    mBinding.rbPersonCheck.setTypeface(null, Typeface.BOLD);
                    // The switch stops early when that tab is already active, when no school is
                    // selected, or when the selection lacks business-data permission; in those
                    // cases rootType and the option layouts stay as they were.
                    if (rootType == 0) {
                        return;
                    }
                    if (selectedSchoolManagerBean == null) {
                        return;
                    }
                    if (selectedSchoolManagerBean.getQueryBusinessData() != 1) {
                        return;
                    }
                    // Only one option row is visible at a time, matching the list that rootType
                    // says is loaded.
                    mBinding.layoutFloorOption.setVisibility(View.GONE);
                    mBinding.layoutPersonOption.setVisibility(View.VISIBLE);
                    rootType = 0;
                    getStarDeliverStatisticsList(false);
                } else if (checkedId == R.id.rbFloorCheck) {
                    mBinding.rbFloorCheck.setTypeface(null, Typeface.BOLD);
                    if (rootType == 1) {
                        return;
                    }
                    if (selectedSchoolManagerBean == null) {
                        return;
                    }
                    if (selectedSchoolManagerBean.getQueryBusinessData() != 1) {
                        return;
                    }
                    mBinding.layoutFloorOption.setVisibility(View.VISIBLE);
                    mBinding.layoutPersonOption.setVisibility(View.GONE);
                    rootType = 1;
                    getStarOrderStatisticsList(false);
                }
            }
        });
        // The watermark appears only when the logged-in user has a non-empty phone number.
        if (UserInfoSettingUtils.getUserBean() != null && !NoNullUtils.isEmpty(UserInfoSettingUtils.getUserBean().getRealMp())) {
            mBinding.viewWatermark.setTextColor(Color.parseColor("#333333"));
            mBinding.viewWatermark.setTransparency(60);
            mBinding.viewWatermark.setVisibility(View.VISIBLE);
            // The number is passed through UserBean.hideMp before it is shown, so the watermark
            // does not display the raw value.
            mBinding.viewWatermark.show(UserBean.hideMp(UserInfoSettingUtils.getUserBean().getRealMp()));
        } else {
            mBinding.viewWatermark.setVisibility(View.GONE);
        }
        // Starts the whole load chain after all adapters exist, because the request callbacks
        // write into those adapters.
        onReloadData();
    }

    /**
     * Needs selectedSchoolManagerBean to be non-null, because its school list for the order-query
     * permission goes into the request parameters.
     */
    private void getStarDeliverOrderList(String content, boolean isOrderId) {
        // Clears the current results before the request goes out, so a failed search leaves the
        // list empty instead of showing the previous query's orders.
        orderList.clear();
        orderAdapter.setList(orderList);
        RequestParem requestParem = RequestParemUtils.getStarDeliverOrderList(selectedSchoolManagerBean.getCstSchoolList(SchoolManagerBean.PermissionType.QueryOrders), content, isOrderId);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<ManageOrderBean>(this, ManageOrderBean.class) {
            @Override
            public boolean onSuccess(List<ManageOrderBean> arrayList) throws Exception {
                // Appends to the list that was just cleared, then closes the keyboard so the
                // results are not covered.
                orderList.addAll(arrayList);
                orderAdapter.setList(orderList);
                SoftInputUtils.closedSoftInput(mActivity);
                return super.onSuccess(arrayList);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    // Error code -10005 gets a fixed message; every other failure shows the
                    // server's message.
                    if (resultMessage.getErrorCode() == -10005) {
                        AlyToast.show("没有找到相关订单哦");
                    } else {
                        AlyToast.show(resultMessage.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Every call in this class passes false for showToast, so failures here only switch the panel
     * to its no-data text.
     */
    private void getStarDeliverStatisticsList(final boolean showToast) {
        if (selectedSchoolManagerBean == null) {
            return;
        }
        RequestParem requestParem = RequestParemUtils.getStarDeliverStatisticsList(selectedSchoolManagerBean.getCstSchoolList(SchoolManagerBean.PermissionType.QueryBusinessData), personType);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<DeliverStatisticsBean>(this, DeliverStatisticsBean.class) {
            @Override
            public boolean onSuccess(List<DeliverStatisticsBean> arrayList) throws Exception {
                // Clears and refills in place, because the adapter was built over this same list
                // object.
                statisticList.clear();
                statisticList.addAll(arrayList);
                statisticAdapter.setDatas(statisticList);
                SoftInputUtils.closedSoftInput(mActivity);
                mBinding.tvDeliveryNodata.setVisibility(View.GONE);
                mBinding.rvDeliveryStatistics.setVisibility(View.VISIBLE);
                return super.onSuccess(arrayList);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure the list is hidden and the no-data view shown, whether or not a toast
                // appears; a later success reverses both.
                if (!resultMessage.isSuccess()) {
                    if (showToast) {
                        if (resultMessage.getErrorCode() == -10005) {
                            AlyToast.show("还没有配送数据哦");
                        } else {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                    mBinding.rvDeliveryStatistics.setVisibility(View.GONE);
                    mBinding.tvDeliveryNodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Mirrors the delivery statistics loader but for buildings, sending floorType and toggling
     * tvOrderNodata and rvOrderStatistics.
     */
    private void getStarOrderStatisticsList(final boolean showToast) {
        if (selectedSchoolManagerBean == null) {
            return;
        }
        RequestParem requestParem = RequestParemUtils.getStarFloorStatisticsList(selectedSchoolManagerBean.getCstSchoolList(SchoolManagerBean.PermissionType.QueryBusinessData), floorType);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<FloorStatisticsBean>(this, FloorStatisticsBean.class) {
            @Override
            public boolean onSuccess(List<FloorStatisticsBean> arrayList) throws Exception {
                orderStatisticList.clear();
                orderStatisticList.addAll(arrayList);
                orderStatisticAdapter.setDatas(orderStatisticList);
                SoftInputUtils.closedSoftInput(mActivity);
                mBinding.tvOrderNodata.setVisibility(View.GONE);
                mBinding.rvOrderStatistics.setVisibility(View.VISIBLE);
                return super.onSuccess(arrayList);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failure hides the building list and shows the no-data text; the -10005 message
                // appears only when showToast is true.
                if (!resultMessage.isSuccess()) {
                    if (showToast) {
                        if (resultMessage.getErrorCode() == -10005) {
                            AlyToast.show("还没有配送数据哦");
                        } else {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                    mBinding.rvOrderStatistics.setVisibility(View.GONE);
                    mBinding.tvOrderNodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The only caller passes true, so request failures raise a toast before the panel falls back
     * to the no-pending text.
     */
    private void getStarRefundCount(final boolean showToast) {
        if (selectedSchoolManagerBean == null) {
            return;
        }
        RequestParem requestParem = RequestParemUtils.getStarRefundCount();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(this, String.class) {
            @Override
            public boolean onSuccess(String count) throws Exception {
                // The count arrives as a string; it is parsed only after it is known to be a
                // non-empty integer, and any other value shows the no-pending text.
                if (!NoNullUtils.isEmpty(count) && NumberUtils.isInt(count)) {
                    if (Integer.parseInt(count) > 0) {
                        SpannableString spannableString = new SpannableString("待处理售后共" + count + "单，请尽快处理");
                        // The six-character prefix "待处理售后共" puts the number at index 6, so the red
                        // span runs from 6 to 6 plus its length; for "12" that is 6 to 8.
                        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 6, count.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mBinding.tvAfterSaleOrderCount.setText(spannableString);
                        mBinding.tvAfterSaleOrderAction.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.tvAfterSaleOrderCount.setText("辛苦了，目前无待处理售后");
                        mBinding.tvAfterSaleOrderAction.setVisibility(View.GONE);
                    }
                } else {
                    mBinding.tvAfterSaleOrderCount.setText("辛苦了，目前无待处理售后");
                    mBinding.tvAfterSaleOrderAction.setVisibility(View.GONE);
                }
                return super.onSuccess(count);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Also hides the action button on failure, so the user cannot open a refund list
                // whose count could not be loaded.
                if (!resultMessage.isSuccess()) {
                    if (showToast) {
                        AlyToast.show(resultMessage.getMessage());
                    }
                    mBinding.tvAfterSaleOrderCount.setText("辛苦了，目前无待处理售后");
                    mBinding.tvAfterSaleOrderAction.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Uses the loading-dialog listener, so a tap on an order's log button shows progress until the
     * reply arrives.
     */
    private void getStarProgressLog(String orderId) {
        RequestParem requestParem = RequestParemUtils.getStarOrderProgressLog(orderId);
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LdingDialogRequestListner<StarProgressLogData>(StarProgressLogData.class) {
            @Override
            public boolean onSuccess(StarProgressLogData starProgressLogDatas) throws Exception {
                // A null or empty log list gives a toast instead of an empty dialog; otherwise the
                // entries open in a child dialog tagged "flow_status".
                if (NoNullUtils.isEmptyOrNull(starProgressLogDatas.getProgressLogResultVOList())) {
                    AlyToast.show("暂无日志");
                } else {
                    TakeoutFlowStatusDialogFragment.newInstances(starProgressLogDatas.getProgressLogResultVOList()).show(getChildFragmentManager(), "flow_status");
                }
                return super.onSuccess(starProgressLogDatas);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Needs selectedSchoolManagerBean to be non-null; it is called only from loadInnerData after
     * the business-data permission check.
     */
    private void requestDeliverSummary() {
        RequestParem requestParem = RequestParemUtils.getStarDeliverSummary(selectedSchoolManagerBean.getCstSchoolList(SchoolManagerBean.PermissionType.QueryBusinessData));
        IonNetInterface.get().doRequest(requestParem, new RequestListner<StarDeliverSummaryBean>(StarDeliverSummaryBean.class) {
            @Override
            public boolean onSuccess(StarDeliverSummaryBean starDeliverSummaryBean) throws Exception {
                titleList.clear();
                // A null bean list from the server is treated as empty, which clears the grid
                // instead of failing.
                if (starDeliverSummaryBean.getBeans() != null) {
                    titleList.addAll(starDeliverSummaryBean.getBeans());
                }
                commonAdapter.setDatas(titleList);
                return super.onSuccess(starDeliverSummaryBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Failure empties the grid as well as showing the message, so tiles from an
                // earlier school do not remain.
                if (!resultMessage.isSuccess()) {
                    titleList.clear();
                    commonAdapter.setDatas(titleList);
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Blank input only raises a toast naming the expected field, so no request is sent for an
     * empty search.
     */
    private void search(String content, boolean isOrderId) {
        if (NoNullUtils.isEmpty(content)) {
            if (isOrderId) {
                AlyToast.show("请输入订单号");
            } else {
                AlyToast.show("请输入手机号");
            }
            return;
        }
        getStarDeliverOrderList(content, isOrderId);
    }

    /**
     * Reloads with a null id and isSelect false, which rebuilds the school list and selects by the
     * argument id.
     */
    @Override
    public void onReloadData() {
        requestSchoolManger(null, false);
    }

    /**
     * Does nothing while no school is selected; otherwise it sets the title, shows each panel or
     * its no-permission text by the entry's flags, and starts only the requests the entry is
     * allowed to make.
     */
    private void loadInnerData() {
        if (selectedSchoolManagerBean != null) {
            if (topBanner != null) {
                // Entries with getCstType() equal to 1 are labeled "全部"; any other entry shows its
                // own school name.
                setRight(selectedSchoolManagerBean.getCstType() == 1 ? "全部" : selectedSchoolManagerBean.getSchoolName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCustomTitleValueDialog();
                    }
                });

                // The drop-down arrow appears only when there is something to choose: one real
                // school gives a one-entry list and no arrow, while two give three entries ("全部"
                // plus both) and an arrow.
                if (NoNullUtils.isEmptyOrNull(schoolList) || schoolList.size() <= 1) {
                    NoNullUtils.removeTextViewDrawable(topBanner.getRightText());
                } else {
                    NoNullUtils.setTextViewDrawableRight(mActivity, topBanner.getRightText(), R.drawable.arrow_gray_down_new);
                }
            }

            // A business-data flag of 1 loads the summary tiles and whichever statistics tab
            // rootType points to; any other value shows the no-permission texts instead.
            if (selectedSchoolManagerBean.getQueryBusinessData() == 1) {
                mBinding.rvBusinessData.setVisibility(View.VISIBLE);
                mBinding.layoutStatistics.setVisibility(View.VISIBLE);
                mBinding.tvBusinessDataNoPermission.setVisibility(View.GONE);
                mBinding.tvStatisticsNoPermission.setVisibility(View.GONE);
                requestDeliverSummary();
                if (rootType == 0) {
                    getStarDeliverStatisticsList(false);
                } else {
                    getStarOrderStatisticsList(false);
                }
            } else {
                mBinding.rvBusinessData.setVisibility(View.GONE);
                mBinding.tvBusinessDataNoPermission.setVisibility(View.VISIBLE);
                mBinding.layoutStatistics.setVisibility(View.GONE);
                mBinding.tvStatisticsNoPermission.setVisibility(View.VISIBLE);
            }

            // Only the visibility of order search changes here; no order request is made until the
            // user searches.
            if (selectedSchoolManagerBean.getQueryOrders() == 1) {
                mBinding.layoutOrderSearch.setVisibility(View.VISIBLE);
                mBinding.tvOrderSearchNoPermission.setVisibility(View.GONE);
            } else {
                mBinding.layoutOrderSearch.setVisibility(View.GONE);
                mBinding.tvOrderSearchNoPermission.setVisibility(View.VISIBLE);
            }

            // The placeholder text stays until getStarRefundCount replaces it with the count or
            // the no-pending message.
            if (selectedSchoolManagerBean.getHandleComplaints() == 1) {
                mBinding.layoutAfterSale.setVisibility(View.VISIBLE);
                mBinding.tvAfterSaleOrderCount.setText("待处理售后");
                mBinding.tvAfterSaleNoPermission.setVisibility(View.GONE);
                getStarRefundCount(true);
            } else {
                mBinding.layoutAfterSale.setVisibility(View.GONE);
                mBinding.tvAfterSaleNoPermission.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the current schoolList every time it opens, so a rebuilt list is offered without
     * recreating the dialog.
     */
    private void showCustomTitleValueDialog() {
        if (customStarManagerSchoolDialog == null) {
            customStarManagerSchoolDialog = new CustomStarManagerSchoolDialog(mActivity);
            customStarManagerSchoolDialog.setSelectListener(new CustomStarManagerSchoolDialog.SelectListener() {

                @Override
                public void select(int position, SchoolManagerBean valueBean) {
                    // Sets the title at once, clears old search results and the input box, then
                    // reloads with the chosen id and isSelect true.
                    selectedSchoolManagerBean = valueBean;
                    topBanner.getRightText().setText(selectedSchoolManagerBean.getSchoolName());
                    orderList.clear();
                    orderAdapter.setList(orderList);
                    mBinding.etOrderSearch.setText("");
                    requestSchoolManger(selectedSchoolManagerBean.getSchoolId(), true);
                }
            });
        }

        customStarManagerSchoolDialog.showWithMode(0, "请选择学校", schoolList);

    }

    /**
     * The parameter hides the field of the same name. A non-null id means a dialog pick: the match
     * is taken from the existing schoolList and the response list is not stored. A null id
     * rebuilds schoolList from the response.
     */
    private void requestSchoolManger(String defaultSchoolId, boolean isSelect) {
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getTakeoutSchoolManager(defaultSchoolId), new LodingRequestListner<SchoolManagerBean>(SchoolManagerBean.class) {
            @Override
            public boolean onSuccess(List<SchoolManagerBean> arrayList) throws Exception {
                if (defaultSchoolId != null) {
                    boolean hasFound = false;
                    // Searches the list kept from the previous load; when no entry matches the id,
                    // the first entry is selected.
                    for (SchoolManagerBean schoolManagerBean : schoolList) {
                        if (NoNullUtils.isEqule(schoolManagerBean.getSchoolId(), defaultSchoolId)) {
                            selectedSchoolManagerBean = schoolManagerBean;
                            hasFound = true;
                            break;
                        }
                    }
                    if (!hasFound) {
                        selectedSchoolManagerBean = schoolList.get(0);
                    }
                } else {
                    schoolList.clear();
                    // With more than one school, a synthetic "全部" entry holding the whole response
                    // list goes first; a reply of [A, B] becomes ["全部", A, B], while [A] stays
                    // [A].
                    if (arrayList.size() > 1) {
                        SchoolManagerBean schoolManagerBean = new SchoolManagerBean(1);
                        schoolManagerBean.setCstSchoolList(arrayList);
                        schoolManagerBean.setSchoolName("全部");
                        schoolManagerBean.setSchoolId(null);
                        schoolList.add(schoolManagerBean);
                    }
                    schoolList.addAll(arrayList);
                    // On the first load, the outer-class defaultSchoolId from the arguments
                    // chooses the entry, with the first entry as fallback; with no "key-id"
                    // argument the null id matches only the "全部" entry.
                    if (!isSelect) {
                        boolean hasFound = false;
                        for (SchoolManagerBean schoolManagerBean : schoolList) {
                            if (NoNullUtils.isEqule(schoolManagerBean.getSchoolId(), StarManagerToolsFragment.this.defaultSchoolId)) {
                                selectedSchoolManagerBean = schoolManagerBean;
                                hasFound = true;
                                break;
                            }
                        }
                        if (!hasFound) {
                            selectedSchoolManagerBean = schoolList.get(0);
                        }
                    } else {
                        // Picking "全部" in the dialog sends a null id and lands here, so after the
                        // rebuild the first entry ("全部" when there are several schools) is
                        // selected again.
                        selectedSchoolManagerBean = schoolList.get(0);
                    }
                }
                // Runs before super.onSuccess, so the panels and their requests start with the
                // newly selected entry.
                loadInnerData();
                return super.onSuccess(arrayList);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure, error code -10005 gets a fixed message and other codes show the
                // server text; the selection and panels are left untouched.
                if (!resultMessage.isSuccess()) {
                    if (resultMessage.getErrorCode() == -10005) {
                        AlyToast.show("暂无校区可管理");
                    } else {
                        AlyToast.show(resultMessage.getMessage());
                    }
                }
            }
        });
    }
}
