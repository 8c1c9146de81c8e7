/*
 * Shows a two-column, pull-to-refresh grid of moonbox goods for the earth id stored in
 * UserInfoSettingUtils, with a header built and loaded by MoobBoxHelper. The earth id is read
 * again on every list request and every refresh. When it is empty, the list is not auto-loaded and
 * the flEmpty prompt is shown instead. refreshData is the shared path after onUpdate,
 * onActivityResult and onCall with 1: it passes the id to the helper, pulls the list down and
 * reloads the header. Sticky MsgEvent messages received between onStart and onStop redraw the grid
 * when they name a listed goods id.
 */
package cn.com.jalmevan.alybuy.moombox;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.dao.MoonBoxGoodsBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.model.moombox.MoonBoxGoodsBeanData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyleViewGridDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabMoonboxFragment extends OldBasePullRecyclerViewFragment<MoomBoxAdapter.ViewHolder,
        MoonBoxGoodsBeanData, MoonBoxGoodsBean> implements ICall {
    /**
     * Sort code sent with the list request; set by onUpdate.
     */
    private int sort;
    private View headerLayout;
    private MoobBoxHelper moobBoxHelper;
    private String earthId = "";
    private FrameLayout flEmpty;
    private boolean isAuto = true;//是否自动加载  有id为true 没有为false

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    protected void onLoadOther() {
        // Called by the base class; reloads the header sections through loadHeader.
        loadHeader();
    }

    @Override
    public OldBaseRecyclerViewAdapter<MoomBoxAdapter.ViewHolder, MoonBoxGoodsBean> getOldAdapter() {
        return new MoomBoxAdapter(getActivity(), list);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    /**
     * 设置请求参数
     */
    @Override
    public RequestParem getRequestParem() {
        LogUtils.d("hw---------Id:" + earthId);
        // The id is read fresh for each request, so the query follows the latest stored earth id.
        // sort is sent as text, so 2 becomes "2".
        earthId = UserInfoSettingUtils.getEarthId();
        return ReqParamUtils.getMooboxListParam(earthId, sort + "");
    }

    @Override
    public Class<MoonBoxGoodsBeanData> getDataClass() {
        return MoonBoxGoodsBeanData.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.buy_fragment_moon_box;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moobBoxHelper = new MoobBoxHelper(getActivity(), this);
        // Decided once at creation: with no earth id stored, isAutoLoad returns false and the
        // empty prompt starts visible.
        String earth = UserInfoSettingUtils.getEarthId();
        if (!TextUtils.isEmpty(earth)) {
            isAuto = true;
        } else {
            isAuto = false;
        }
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.app_main_gray));
            recyclerView.addItemDecoration(new RecyleViewGridDivider(20));
        }
        flEmpty = (FrameLayout) findViewById(R.id.flEmpty);
        setVisible(flEmpty, !isAuto);
        NoNullUtils.setOnClickListener(findViewById(R.id.choose_earth), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toChooseMasterBuildActivity(getActivity(), 1);
            }
        });
        NoNullUtils.setOnClickListener(findViewById(R.id.choose_earth_god), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toJoinActivity(getActivity());
            }
        });

    }

    /** ------------------------------------点击事件------------------------------------ **/

    @Override
    public OnRecyclerViewItemClickListener<MoonBoxGoodsBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<MoonBoxGoodsBean>() {
            @Override
            public void onClick(int position, MoonBoxGoodsBean moonBoxGoodsBean) {
                if (moonBoxGoodsBean != null) {
                    JumpUtils.toMoonboxDetailsActivity(getActivity(), moonBoxGoodsBean.getGoodsId());
                }
            }
        };
    }

    /** ------------------------------------头部------------------------------------ **/

    @Override
    protected void addHeaderFooterView() {
        // 如果没有加载头部，就先加载头部
        if (headerLayout == null) {
            // headerLayout also serves as the flag that the header was added, so later calls add
            // nothing and start no second load.
            headerLayout = moobBoxHelper.getHeaderView();
            addHeaderView(headerLayout);
            loadHeader();
        }
    }


    /**
     * Reloads all three header sections; used when the header is first created, by onLoadOther and
     * by refreshData.
     */
    private void loadHeader() {
        moobBoxHelper.loadComments();
        moobBoxHelper.loadEarthInfo();
        moobBoxHelper.loadLaudInfo();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Refreshes regardless of request and result code, which re-reads the stored earth id.
        refreshData();
    }

    @Override
    public void onUpdate(int sort) {
        // Stored before refreshing so that getRequestParem sends the new sort.
        this.sort = sort;
        refreshData();
    }

    /**
     * With an earth id, the helper gets the id before the pull-down and the header load start.
     * Without one, nothing is requested and only the prompt is shown.
     */
    private void refreshData() {
        earthId = UserInfoSettingUtils.getEarthId();
        boolean isHaveEarth = !TextUtils.isEmpty(earthId);
        if (isHaveEarth) {
            if (moobBoxHelper != null) {
                moobBoxHelper.setEarthId(earthId);
            }
            onAutoPullDown();
            loadHeader();
        }
        showNoChoose(!isHaveEarth);
    }


    /** ------------------------------------Helper------------------------------------ **/

    @Override
    public void onStart() {
        super.onStart();
        // Because handleMsg is sticky, the latest sticky MsgEvent is delivered again each time the
        // fragment registers here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收到消息
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMsg(MsgEvent event) {
        if (event == null) {
            return;
        }
        // Only moombox events are acted on; all other events are ignored.
        if (event.isMoomBox()) {
            //如果是mobox 且列表中有该商品 就刷新adapter
            if (adapter != null && checkExist(event)) {
                adapter.notifyDataSetChanged();//更新
            }

        }
    }

    /**
     * 是否包含
     *
     * @param event
     * @return
     */
    private boolean checkExist(MsgEvent event) {
        if (event == null) {
            return false;
        }
        // Scans the loaded list for a goods id equal to the event's id and stops at the first
        // match.
        for (MoonBoxGoodsBean bean : list) {
            if (bean.getGoodsId().equals(event.getId())) {
                return true;
            }
        }
        return false;
    }


    /** ------------------------------------展示------------------------------------ **/

    @Override
    public void showNoDataView() {
    }


    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
    }

    /**
     * 是否显示提示选择
     */
    public void showNoChoose(boolean isShow) {
        // Called with true when no earth id is stored, and with false once one is found.
        setVisible(flEmpty, isShow);
    }

    /**
     * 返回是否自动加载
     *
     * @return
     */
    @Override
    protected boolean isAutoLoad() {
        // Fixed in onCreate from whether an earth id was stored at that time.
        return isAuto;
    }

    /**
     * 设置标题栏
     */

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setCentre(null, Constant.schoolName, null);
            topBanner.setRight(null, null, null);
        }
    }


    @Override
    public void showNetSuccess() {

    }

    @Override
    public void showDelayNetSuccess(String message) {
        // Passes the message to delayDismissWaitDilaog, which closes the wait dialog opened by
        // showNetLoading.
        delayDismissWaitDilaog(message);
    }

    @Override
    public void showNetError(ResultMessage result) {

    }

    @Override
    public void showNetLoading(int which, String loadMsg) {
        // The which argument is ignored; every loading state uses the same wait dialog.
        showWaitDialog(loadMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (moobBoxHelper != null) {
            // The helper's resume and pause follow the fragment's own lifecycle.
            moobBoxHelper.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (moobBoxHelper != null) {
            moobBoxHelper.onPause();
        }
    }

    @Override
    public void onCall(Object o) {
        super.onCall(o);
        //判断是什么 根据回调处理
        if (o != null && o instanceof Integer) {
            int id = (int) o;
            if (id == 1) {
                if (moobBoxHelper != null) {
                    moobBoxHelper.setEarthId(UserInfoSettingUtils.getEarthId());
                }
                refreshData();//重新刷新数据
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }
}
