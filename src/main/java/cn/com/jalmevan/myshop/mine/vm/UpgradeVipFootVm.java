/*
 * Binds the upgrade-VIP footer: a four-column grid of VIP centre items and a download button for
 * the app package. The first tap with no known URL asks for storage write permission. Once
 * permission is granted, it fetches update info, caches the APK URL in url, and starts
 * UpdateService with that URL. Later taps reuse the cached URL and start the service directly.
 * baseView supplies the lifecycle binding for the fetch.
 */
package cn.com.jalmevan.myshop.mine.vm;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.update.UpdateBean;
import cn.com.jalmevan.myshop.update.UpdateService;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.activity.PermissionCallBack;
import cn.zalbetix.base.common.utils.app.RunTimePermissionUtil;
import cn.zalbetix.base.middle.components.vm.BaseViewHolder;
import cn.zalbetix.base.middle.components.vm.RecyclerViewAdapter;
import cn.zalbetix.base.middle.components.vm.SingleViewModel;
import cn.zalbetix.base.middle.mvp.IBaseView;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;

public class UpgradeVipFootVm extends SingleViewModel<Object> {
    /**
     * Used only to bind the update request to the view's lifecycle.
     */
    private IBaseView baseView;
    /**
     * Null until a fetch returns an Android entry, then reused for the life of this view model.
     */
    private String url;

    public UpgradeVipFootVm(IBaseView iBaseView) {
        this.baseView = iBaseView;
    }

    @Override
    public void bindData(BaseViewHolder<Object> viewHolder, Object data, int dataPosition, int layoutPosition) {
        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.recyclerView);
        // A new layout manager and adapter are created on every bind, replacing whatever the
        // recycled view held.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(new RecyclerViewAdapter(new VipCenterVm()));
        viewHolder.setOnClickListner(R.id.tvDownLoad, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty covers both null and "", so an empty cached URL triggers a fresh fetch.
                if (TextUtils.isEmpty(url)) {
                    requestUpdateInfo();
                } else {
                    // The cached path starts the service without asking for the permission again.
                    Intent intent = new Intent(context, UpdateService.class);
                    intent.putExtra("url", url);
                    context.startService(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.upgradevip_foot_vm;
    }

    public void requestUpdateInfo() {
        // The update request runs only after the storage permission is granted.
        RunTimePermissionUtil.requestPermissions(context, new PermissionCallBack() {
            @Override
            public void requestSuccess(String permission) {

                RetrofitUtils.getPhpMerchantService().getUpdateInfo()
                        .compose(baseView.toBindLifecycle())
                        .subscribe(new BaseNetSingleObserver<UpdateBean>() {
                            @Override
                            public void onSuccess(UpdateBean updateBean) {
                                // Returning here leaves url unset, so the next tap fetches again.
                                if (updateBean == null || updateBean.getAppAndroid() == null) {
                                    return;
                                }
                                UpdateBean.AppAndroid appAndroid = updateBean.getAppAndroid();
                                Intent intent = new Intent(context, UpdateService.class);
                                // The URL is cached before the service starts, so later taps skip
                                // both the permission request and the fetch.
                                url = appAndroid.getApkUrl();
                                intent.putExtra("url", url);
                                context.startService(intent);

                            }

                            @Override
                            public void onException(ResultException e) {


                            }
                        });
            }

            @Override
            public void requestFailed(String permission) {

            }


        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
