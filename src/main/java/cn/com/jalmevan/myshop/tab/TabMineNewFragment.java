/*
 * Shows the account screen, made of a top bar, a four-column grid driven by VipCenterVm, a
 * membership panel and five text buttons. The back button switches a MainActivity host to its
 * first tab. The membership panel is filled from the cached user info. All five buttons share one
 * listener, onClick, which dispatches on view id. The download button first calls
 * requestUpdateInfo, which asks for storage permission before querying the update info. It keeps
 * the APK address in url, so later taps start UpdateService directly.
 */
package cn.com.jalmevan.myshop.tab;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.main.MainActivity;
import cn.com.jalmevan.myshop.mine.vm.VipCenterVm;
import cn.com.jalmevan.myshop.update.UpdateBean;
import cn.com.jalmevan.myshop.update.UpdateService;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.activity.BaseFragment;
import cn.zalbetix.base.common.activity.PermissionCallBack;
import cn.zalbetix.base.common.utils.app.RunTimePermissionUtil;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;

public class TabMineNewFragment extends BaseFragment implements View.OnClickListener {


    private TopBar topBanner;
    private RecyclerView recyclerView;

    private TextView tvVip;
    private TextView tvVipDate;
    private TextView tvOpenVip;
    private TextView tvOrder;
    private TextView tvAddress;
    private TextView tvService;
    private TextView tvDownLoad;
    /**
     * APK address from the last successful update query; while it is empty, onClick queries
     * instead of downloading.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_mine_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBanner = findViewById(R.id.topBanner);

        topBanner.setCenterTextStr("我的")
                .setLeftImage(R.drawable.common_app_icon_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a MainActivity host can switch tabs; under any other host this button does
                // nothing.
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).changeToTabFragment(0);
                }
            }
        }).setBgColor(Color.parseColor("#FFDF00"));

        recyclerView = findViewById(R.id.recyclerView);

        tvVip = findViewById(R.id.tvVip);
        tvVipDate = findViewById(R.id.tvVipDate);
        tvOpenVip = findViewById(R.id.tvOpenVip);
        tvOrder = findViewById(R.id.tvOrder);
        tvAddress = findViewById(R.id.tvAddress);
        tvService = findViewById(R.id.tvService);
        tvDownLoad = findViewById(R.id.tvDownLoad);

        // Every button reports to this fragment's onClick, which tells them apart by view id.
        tvOrder.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvService.setOnClickListener(this);
        tvOpenVip.setOnClickListener(this);
        tvDownLoad.setOnClickListener(this);

        // Four items per row; the adapter takes its items and bindings from VipCenterVm.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));

        VipCenterVm vipCenterVm = new VipCenterVm();
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(vipCenterVm);

        recyclerView.setAdapter(adapter);


        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();


        // With no cached user, the membership views keep whatever the layout sets.
        if (userInfoBean != null) {
            // Member: dark label, the stored expiry time followed by a suffix, and the
            // open-membership button hidden. Non-member: grey label, date hidden and the button
            // shown.
            if (userInfoBean != null && userInfoBean.isVip()) {
                tvVip.setText("麦店超级会员");
                tvVip.setTextColor(Color.parseColor("#333333"));
                tvVipDate.setVisibility(View.VISIBLE);
                tvVipDate.setText(userInfoBean.getVipExpireTime() + "到期");
                tvOpenVip.setVisibility(View.GONE);

            } else {
                tvVip.setText("未开通会员");
                tvVip.setTextColor(Color.parseColor("#9B9B9B"));
                tvVipDate.setVisibility(View.GONE);
                tvOpenVip.setVisibility(View.VISIBLE);
            }
        }


    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.tvOrder) {
            JumpUtils.toMyOrderFragment(mActivity, 0);

        } else if (id == R.id.tvAddress) {
            JumpUtils.toAddressManageFragment(mActivity);

        } else if (id == R.id.tvService) {
            JumpUtils.toServiceFragment(mActivity);

        } else if (id == R.id.tvOpenVip) {
            JumpUtils.toUpgradeVipFragment(mActivity);

        } else if (id == R.id.tvDownLoad) {
            // The first tap on a fresh screen has no url, so it goes to the query. After a query
            // has stored one, a tap starts the download service at once with that address under
            // the "url" extra.
            if (TextUtils.isEmpty(url)) {
                requestUpdateInfo();
            } else {
                Intent intent = new Intent(mActivity, UpdateService.class);
                intent.putExtra("url", url);
                mActivity.startService(intent);
            }
        }

    }


    /**
     * Nothing runs until write-storage permission is granted. A denial, a failed request or a
     * reply without Android data leaves url unset, so the next tap asks again.
     */
    public void requestUpdateInfo() {
        RunTimePermissionUtil.requestPermissions(mActivity, new PermissionCallBack() {
                    @Override
                    public void requestSuccess(String permission) {

                        RetrofitUtils.getPhpMerchantService().getUpdateInfo().compose(toBindLifecycle()).
                                subscribe(new BaseNetSingleObserver<UpdateBean>() {
                                    @Override
                                    public void onSuccess(UpdateBean updateBean) {


                                        // The body and its Android section are both checked before
                                        // use. url is saved before the service starts so that
                                        // later taps reuse it.
                                        if (updateBean != null && updateBean.getAppAndroid() != null) {
                                            UpdateBean.AppAndroid bean = updateBean.getAppAndroid();
                                            Intent intent = new Intent(mActivity, UpdateService.class);
                                            url = bean.getApkUrl();
                                            intent.putExtra("url", url);
                                            mActivity.startService(intent);
                                        }
                                    }

                                    @Override
                                    public void onException(ResultException e) {

                                    }
                                });
                    }

                    @Override
                    public void requestFailed(String permission) {

                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


}
