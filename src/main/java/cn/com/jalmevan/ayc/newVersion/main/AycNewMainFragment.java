/*
 * Acts as a loading screen that routes the user into either the company or the student main
 * screen. When the success view is set up, it reads a cached role flag and then fetches the shared
 * enumeration data. On success the result is stored in EnumDS. When the request ends, the fragment
 * either shows the error view or opens the matching main activity and calls finishAll(), with
 * transition animations turned off.
 */
package cn.com.jalmevan.ayc.newVersion.main;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.student.enumType.AllEnumBean;
import cn.com.jalmevan.ayc.newVersion.model.student.enumType.EnumDS;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.ACache;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;

public class AycNewMainFragment extends BaseLodingFragment {

    /**
     * Set once in initSuccessView; it is false unless the cache holds true under the company role
     * key.
     */
    private boolean isCompany;


    @Override
    protected int getSuccessLayoutId() {
        return R.layout.ayc_fragment_new_main;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        Object isCom = ACache.get(mActivity).getAsObject("KEY_AYC_ROLE_COMPANY");
        // A missing cache entry counts as not a company; a stored value that is not a Boolean
        // would make the cast throw ClassCastException.
        isCompany = isCom == null ? false : (boolean) isCom;
        // The fetch starts only after the role is read, so the routing in onEnd sees the final
        // isCompany value.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        EnumDS.getNewAycAllEnumList(new RequestListner<AllEnumBean>(requestTag, AllEnumBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The error view appears only when this request failed and no enum bean has been
                // stored yet; a failed request still routes onward if an earlier fetch left data
                // in EnumDS.
                if (!resultMessage.isSuccess() && EnumDS.getAllEnumBean() == null) {
                    showErrorView();
                } else {
                    if (isCompany) {
                        JumpUtils.toAycCompanyMainActivity(mActivity);
                        // Passing 0 for both animations removes the transition; it is applied
                        // again after finishAll() so that the closing screens also go without an
                        // animation.
                        mActivity.overridePendingTransition(0, 0);
                        finishAll();
                        mActivity.overridePendingTransition(0, 0);
                    } else {
                        JumpUtils.toAycStudentMainActivity(mActivity);
                        mActivity.overridePendingTransition(0, 0);
                        finishAll();
                        mActivity.overridePendingTransition(0, 0);
                    }
                }
            }

            @Override
            public boolean onSuccess(AllEnumBean entity) throws Exception {
                // Stores the bean in the static EnumDS cache, which every EnumDS list getter
                // reads; any earlier bean is replaced.
                EnumDS.setAllEnumBean(entity);
                LogUtils.e("保存俺有才枚举类型成功");
                return super.onSuccess(entity);
            }
        });
    }

    @Override
    public void initToolBar() {
        // topBanner can be null, in which case no back button or title is set.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow hands off to the activity's own back handling.
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "俺有才", null);
        }
    }
}
