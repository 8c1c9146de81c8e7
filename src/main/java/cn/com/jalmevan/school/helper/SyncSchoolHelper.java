/*
 * Confirms a chosen school, checking with the server when a user is logged in, and then applies
 * it. The one-argument syncSchool reports its outcome through the fragment's ISyncView.syncSchool
 * callback. A null school fails at once and a logged-out user succeeds without a request;
 * otherwise a sync request for the school id decides, with a wait dialog shown while it runs. The
 * two-argument overload either applies a successful result, by posting sticky EventBus messages,
 * saving the school and finishing the screens with an Intent that carries it, or shows a failure
 * toast.
 */
package cn.com.jalmevan.school.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.ChangeSchoolBreakFastMsg;
import cn.com.jalmevan.eventbus.ChangeSchoolFruitMsg;
import cn.com.jalmevan.eventbus.ChangeSchoolMarketMsg;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.school.viewinterface.ISyncView;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;

public class SyncSchoolHelper<T extends BaseFragment & ISyncView> extends BaseHelper {
    private final T viewFragment;

    public SyncSchoolHelper(T viewFragment) {
        super(viewFragment);

        this.viewFragment = viewFragment;
    }

    public void syncSchool(final School school) {
        if (school == null) {
            viewFragment.syncSchool(false,school);
            return;
        }

        if (!Constant.isLogin) {
            viewFragment.syncSchool(true,school);
            return;
        }

        RequestParem schoolSycn = RequestParemUtils.getSchoolSycn(school.getSchoolId());
        mNetInterface.doRequest(schoolSycn, new TagRequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                viewFragment.showWaitDialog("正在同步学校");
            }

            @Override
            public boolean onSuccess(String infos) throws Exception {
                return super.onSuccess(infos);

            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                viewFragment.dismissWaitDialog();

                // Only error code -10000 counts as a successful sync; any other code reports
                // failure with the same school.
                if (resultMessage.getErrorCode() != -10000) {
                    viewFragment.syncSchool(false,school);

                } else {
                    viewFragment.syncSchool(true,school);

                }
            }

        });
    }

    public void syncSchool(boolean isOk, School school) {
        if (isOk && school != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("key-other", school);
            boolean isChangeSchool = true;

            // A logged-in user picking the school already held in Constant.schoolId is not a
            // change; this comparison runs before setSchoolInfo saves the new school.
            if( !TextUtils.isEmpty(Constant.userId) && Constant.schoolId.equals(school.getSchoolId())){
                isChangeSchool = false;
                // Each message carries the change flag plus the school's breakfast and moon flags,
                // and because they are sticky, subscribers that register later still receive them.
                EventBus.getDefault().postSticky(new ChangeSchoolFruitMsg(isChangeSchool, school.isBreakfastOpen(), school.isMoonOpen()));
                EventBus.getDefault().postSticky(new ChangeSchoolMarketMsg(isChangeSchool, school.isBreakfastOpen(), school.isMoonOpen()));
                EventBus.getDefault().postSticky(new ChangeSchoolBreakFastMsg(isChangeSchool, school.isBreakfastOpen(), school.isMoonOpen()));
                bundle.putBoolean("key-boolean", false);
            }else {
                // For a different school, or when there is no user id, the change flag stays true
                // and the Moombox setting is cleared.
                bundle.putBoolean("key-boolean", true);
                EventBus.getDefault().postSticky(new ChangeSchoolFruitMsg(isChangeSchool, school.isBreakfastOpen(), school.isMoonOpen()));
                EventBus.getDefault().postSticky(new ChangeSchoolMarketMsg(isChangeSchool, school.isBreakfastOpen(), school.isMoonOpen()));
                EventBus.getDefault().postSticky(new ChangeSchoolBreakFastMsg(isChangeSchool, school.isBreakfastOpen(), school.isMoonOpen()));

                UserInfoSettingUtils.clearMoombox();

            }

            intent.putExtras(bundle);
            UserInfoSettingUtils.setSchoolInfo(school);

            // The returned Intent holds the school under key-other and the change flag under
            // key-boolean.
            viewFragment.finishAllWithResult(Activity.RESULT_OK, intent);

        } else {
            AlyToast.show("学校同步失败");
        }
    }
}
