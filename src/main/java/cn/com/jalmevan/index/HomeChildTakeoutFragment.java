/*
 * Shows one home-page tab of takeout shops as a vertical list. Its request, adapter style and
 * analytics depend on indexType and rootPageType, which are read from the arguments Bundle that
 * getBundle builds. Only indexType 0 shows the four sort-rule radio buttons; checking one sets
 * orderType, logs a click event, scrolls to the top and reloads through onAutoPullDownReal with a
 * wait dialog. getRequestParem then sends orderType with the next request, and onSuccess pushes it
 * into the adapter. Tapping a shop opens it and logs an event whose point is picked from
 * indexType, rootPageType and orderType.
 */
package cn.com.jalmevan.index;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeTakeoutShopBean;
import cn.com.jalmevan.index.model.HomeTakeoutShopListData;
import cn.com.jalmevan.model.DataListener;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.plugin.umeng.UmengKey;
import cn.com.jalmevan.takeout.main.TakeoutShopListNewAdapter;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class HomeChildTakeoutFragment extends HomeChildBaseFragment<HomeTakeoutShopListData, HomeTakeoutShopBean> {

    /**
     * Sort-rule buttons bound in initView to rb_rule_normal, rb_rule_sales, rb_rule_post and
     * rb_rule_people in that order; the radio listener maps them to orderType 0, 1, 2 and 3.
     */
    private RadioButton normalRB, waimaiRB, zitiRB, tangshiRB;
    private RadioGroup radioGroup;
    private View topdivider;
    /**
     * Current sort rule, 0 to 3, changed only by the radio listener; it starts at 0, and only the
     * indexType 0 request carries it.
     */
    private int orderType = 0;
    /**
     * Tab kind from the arguments, coded as in the note above onCreate; it picks the adapter style
     * code, the request, whether the sort rules show and which tracking points are logged.
     */
    private int indexType = 0;
    /**
     * Kept from getAdapter so onSuccess can hand orderType to it; getAdapter is the only place it
     * is assigned.
     */
    private TakeoutShopListNewAdapter mAdapter;

    /**
     * Builds the arguments that onCreate reads; both values go in with putInt, so rootPageType is
     * stored as an int under "key-long" and must be read back with getInt.
     */
    public static Bundle getBundle(int type, int rootPageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", type);
        bundle.putInt("key-long", rootPageType);
        return bundle;
    }

    //0-外卖，1-人气，2-活动,3-拼团
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments set on the fragment, as getBundle builds them; a key missing from that
        // Bundle reads back as 0.
        Bundle bundle = getArguments();
        indexType = bundle.getInt("key-int");
        rootPageType = bundle.getInt("key-long");
    }

    /**
     * Root page context from the arguments; the shop-click tracking has separate points for 0, 1
     * and 2, while the sort-rule tracking only tells 0 apart from every other value.
     */
    private int rootPageType = 0;

    @Override
    public BaseRecyclerViewAdapter getAdapter() {

        // Each tab kind passes its own style code to the shared adapter: 0 gives 12, 1 gives 13, 2
        // gives 7, 3 gives 18, and any other value falls through to 12 below.
        if (indexType == 0) {
            mAdapter = new TakeoutShopListNewAdapter(mActivity, list, 12, rootPageType);
            return mAdapter;
        } else if (indexType == 1) {
            mAdapter = new TakeoutShopListNewAdapter(mActivity, list, 13, rootPageType);
            return mAdapter;
        } else if (indexType == 2) {
            mAdapter = new TakeoutShopListNewAdapter(mActivity, list, 7, rootPageType);
            return mAdapter;
        } else if (indexType == 3) {
            mAdapter = new TakeoutShopListNewAdapter(mActivity, list, 18, rootPageType);
            return mAdapter;
        }
        mAdapter = new TakeoutShopListNewAdapter(mActivity, list, 12, rootPageType);

        return mAdapter;
    }

    /**
     * Set only when a sort rule is picked, so the wait dialog covers that one reload; onLoadOver
     * clears it, so later paging loads run without the dialog.
     */
    private boolean isShowLoadingDialog = false;

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        if (isShowLoadingDialog) {
            showWaitDialog("Loading...");
        }
    }

    @Override
    protected void onLoadOver(boolean isNoData) {
        super.onLoadOver(isNoData);
        // Clearing the flag here limits the dialog to the single load that follows a rule change;
        // the dismiss runs after every load whether or not a dialog was shown.
        isShowLoadingDialog = false;
        dismissWaitDialog();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_home_takeout_child;
    }

    @Override
    protected void initView(Bundle paramBundle) {
        super.initView(paramBundle);
        normalRB = findViewById(R.id.rb_rule_normal);
        waimaiRB = findViewById(R.id.rb_rule_sales);
        zitiRB = findViewById(R.id.rb_rule_post);
        tangshiRB = findViewById(R.id.rb_rule_people);
        radioGroup = findViewById(R.id.rg_rules);
        topdivider = findViewById(R.id.view_divider);
        // The sort row is shown only for indexType 0, because only that request sends orderType;
        // every other tab kind hides it.
        if (indexType > 0) {
            radioGroup.setVisibility(View.GONE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
        }
        // switching the sort rule reloads the list from the top
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // All four buttons are reset to normal first, so only the newly checked one ends
                // up bold.
                normalRB.setTypeface(null, Typeface.NORMAL);
                waimaiRB.setTypeface(null, Typeface.NORMAL);
                zitiRB.setTypeface(null, Typeface.NORMAL);
                tangshiRB.setTypeface(null, Typeface.NORMAL);
                if (i == R.id.rb_rule_normal) {
                    normalRB.setTypeface(null, Typeface.BOLD);
                    orderType = 0;

                    // rootPageType 0 logs the 10x point and any other value logs the matching 20x
                    // point; within each range 103 to 106 follow orderType 0 to 3.
                    if (rootPageType == 0) {
                        InvokeOutputUtils.
                                onEvent("click_index", null, Constant.schoolId,
                                        UmengKey.TypeBPoint.TypeBPoint_103.getValue() + "");
                    } else {
                        InvokeOutputUtils.
                                onEvent("click_index", null, Constant.schoolId,
                                        UmengKey.TypeBPoint.TypeBPoint_203.getValue() + "");
                    }
                } else if (i == R.id.rb_rule_sales) {
                    waimaiRB.setTypeface(null, Typeface.BOLD);
                    orderType = 1;

                    if (rootPageType == 0) {
                        InvokeOutputUtils.
                                onEvent("click_index", null, Constant.schoolId,
                                        UmengKey.TypeBPoint.TypeBPoint_104.getValue() + "");
                    } else {
                        InvokeOutputUtils.
                                onEvent("click_index", null, Constant.schoolId,
                                        UmengKey.TypeBPoint.TypeBPoint_204.getValue() + "");
                    }
                } else if (i == R.id.rb_rule_post) {
                    zitiRB.setTypeface(null, Typeface.BOLD);
                    orderType = 2;

                    if (rootPageType == 0) {
                        InvokeOutputUtils.
                                onEvent("click_index", null, Constant.schoolId,
                                        UmengKey.TypeBPoint.TypeBPoint_105.getValue() + "");
                    } else {
                        InvokeOutputUtils.
                                onEvent("click_index", null, Constant.schoolId,
                                        UmengKey.TypeBPoint.TypeBPoint_205.getValue() + "");
                    }
                } else if (i == R.id.rb_rule_people) {
                    orderType = 3;
                    tangshiRB.setTypeface(null, Typeface.BOLD);

                    if (rootPageType == 0) {
                        InvokeOutputUtils.
                                onEvent("click_index", null, Constant.schoolId,
                                        UmengKey.TypeBPoint.TypeBPoint_106.getValue() + "");
                    } else {
                        InvokeOutputUtils.
                                onEvent("click_index", null, Constant.schoolId,
                                        UmengKey.TypeBPoint.TypeBPoint_206.getValue() + "");
                    }

                }

                // The flag must be set before the reload so onRequestStart shows the dialog for
                // it, and the list is moved back to position 0 before the newly ordered data
                // arrives.
                isShowLoadingDialog = true;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                onAutoPullDownReal();

            }
        });

    }

    @Override
    public boolean isPullDown() {
        return false;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {

        // Only the indexType 0 request depends on orderType; 1 asks getBoughtShop, 3 asks
        // getPintuanShop, and 2 or any other value falls to getPromotionShop, all scoped by
        // Constant.schoolId.
        if (indexType == 0) {
            return RequestParemUtils.getlocalShpp(Constant.schoolId, 0, orderType);
        } else if (indexType == 1) {
            return RequestParemUtils.getBoughtShop(Constant.schoolId);
        } else if (indexType == 3) {
            return RequestParemUtils.getPintuanShop(Constant.schoolId);
        } else
            return RequestParemUtils.getPromotionShop(Constant.schoolId);

    }

    @Override
    public Class getDataClass() {
        return HomeTakeoutShopListData.class;
    }

    @Override
    protected void onSuccess(DataListener dataListener) {
        super.onSuccess(dataListener);
        // Runs after the base handles the response and passes the adapter the rule that was active
        // for this request; it depends on getAdapter having already assigned mAdapter.
        mAdapter.setOrderType(orderType);
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<HomeTakeoutShopBean>() {

            @Override
            public void onClick(int poisition, HomeTakeoutShopBean data) {
                // The jump to the shop happens for every tap, including combinations for which
                // none of the tracking branches below matches.
                TakeoutJumpUtils.toTakeoutShopFragmentNew(mActivity, data.getId(), data.getShopName(), "asa_merc_shop_found");
                // For indexType 0 the point depends on both rootPageType and orderType. For
                // example, rootPageType 1 with orderType 2 logs TypeBPoint_205, and any
                // rootPageType other than 0 or 1 uses the 303 to 306 range.
                if (indexType == 0) {
                    if (rootPageType == 0) {
                        if (orderType == 0) {
                            InvokeOutputUtils.
                                    onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                            UmengKey.TypeBPoint.TypeBPoint_103.getValue() + "");
                        } else if (orderType == 1) {
                            InvokeOutputUtils.
                                    onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                            UmengKey.TypeBPoint.TypeBPoint_104.getValue() + "");
                        } else if (orderType == 2) {
                            InvokeOutputUtils.
                                    onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                            UmengKey.TypeBPoint.TypeBPoint_105.getValue() + "");
                        } else if (orderType == 3) {
                            InvokeOutputUtils.
                                    onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                            UmengKey.TypeBPoint.TypeBPoint_106.getValue() + "");
                        }
                    } else if (rootPageType == 1) {

                        if (orderType == 0) {
                            InvokeOutputUtils.
                                    onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                            UmengKey.TypeBPoint.TypeBPoint_203.getValue() + "");
                        } else if (orderType == 1) {
                            InvokeOutputUtils.
                                    onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                            UmengKey.TypeBPoint.TypeBPoint_204.getValue() + "");
                        } else if (orderType == 2) {
                            InvokeOutputUtils.
                                    onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                            UmengKey.TypeBPoint.TypeBPoint_205.getValue() + "");
                        } else if (orderType == 3) {
                            InvokeOutputUtils.
                                    onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                            UmengKey.TypeBPoint.TypeBPoint_206.getValue() + "");
                        }
                    } else {

                        if (orderType == 0) {
                            InvokeOutputUtils.
                                    onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                            UmengKey.TypeBPoint.TypeBPoint_303.getValue() + "");
                        } else if (orderType == 1) {
                            InvokeOutputUtils.
                                    onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                            UmengKey.TypeBPoint.TypeBPoint_304.getValue() + "");
                        } else if (orderType == 2) {
                            InvokeOutputUtils.
                                    onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                            UmengKey.TypeBPoint.TypeBPoint_305.getValue() + "");
                        } else if (orderType == 3) {
                            InvokeOutputUtils.
                                    onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                            UmengKey.TypeBPoint.TypeBPoint_306.getValue() + "");
                        }
                    }
                } else if (indexType == 1) {//人气
                    // Only rootPageType 0 and 1 are tracked for this tab kind; other values log
                    // nothing.
                    if (rootPageType == 0) {
                        InvokeOutputUtils.
                                onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                        UmengKey.TypeBPoint.TypeBPoint_102.getValue() + "");
                    } else if (rootPageType == 1) {
                        InvokeOutputUtils.
                                onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                        UmengKey.TypeBPoint.TypeBPoint_202.getValue() + "");
                    }
                } else if (indexType == 2) {//活动
                    // This branch and the next one track rootPageType 0, 1 and 2 with their own
                    // points, such as 101, 201 and 301 here; any other value logs nothing.
                    if (rootPageType == 0) {
                        InvokeOutputUtils.
                                onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                        UmengKey.TypeBPoint.TypeBPoint_101.getValue() + "");
                    } else if (rootPageType == 1) {
                        InvokeOutputUtils.
                                onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                        UmengKey.TypeBPoint.TypeBPoint_201.getValue() + "");
                    } else if (rootPageType == 2) {
                        InvokeOutputUtils.
                                onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                        UmengKey.TypeBPoint.TypeBPoint_301.getValue() + "");
                    }
                } else if (indexType == 3) {//拼团
                    if (rootPageType == 0) {
                        InvokeOutputUtils.
                                onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                        UmengKey.TypeBPoint.TypeBPoint_119.getValue() + "");
                    } else if (rootPageType == 1) {
                        InvokeOutputUtils.
                                onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                        UmengKey.TypeBPoint.TypeBPoint_208.getValue() + "");
                    } else if (rootPageType == 2) {
                        InvokeOutputUtils.
                                onEvent("click_index_shop", data.getId() + "", Constant.schoolId,
                                        UmengKey.TypeBPoint.TypeBPoint_308.getValue() + "");
                    }
                }


            }
        };
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        setNoData("");
        setNoData("暂时没有符合条件的店铺\n去其他分类看看吧～~", R.drawable.icon_nodata_monkey);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void setChildTopBack(int topColorRes) {
        // Paints the sort row and divider with the given color resource and picks matching button
        // backgrounds: a color other than white gets the plain selector, while R.color.white gets
        // the gray variant.
        NoNullUtils.setBackground(radioGroup, topColorRes);
        NoNullUtils.setBackground(topdivider, topColorRes);
        if (topColorRes != R.color.white) {
            NoNullUtils.setBackground(normalRB, R.drawable.btn_white_ffdf00_r5_selecter);
            NoNullUtils.setBackground(waimaiRB, R.drawable.btn_white_ffdf00_r5_selecter);
            NoNullUtils.setBackground(zitiRB, R.drawable.btn_white_ffdf00_r5_selecter);
            NoNullUtils.setBackground(tangshiRB, R.drawable.btn_white_ffdf00_r5_selecter);
        } else {
            NoNullUtils.setBackground(normalRB, R.drawable.btn_white_ffdf00_r5_gray_selecter);
            NoNullUtils.setBackground(waimaiRB, R.drawable.btn_white_ffdf00_r5_gray_selecter);
            NoNullUtils.setBackground(zitiRB, R.drawable.btn_white_ffdf00_r5_gray_selecter);
            NoNullUtils.setBackground(tangshiRB, R.drawable.btn_white_ffdf00_r5_gray_selecter);
        }
    }

}
