/*
 * Asks the server for update information and reads only its Android entry. When the offered
 * version differs from the stored "Jalmevan_Update" value and UpdateUtil.isNewVersion accepts it,
 * UpdateUtil.update is started with the caller's context. A failed request shows its message as a
 * toast.
 */
package cn.com.jalmevan.update;

import android.content.Context;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.model.user.UpdateResponse;
import cn.com.jalmevan.model.user.UpdateResponseData;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.utils.UpdateUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

public class UpdateHelper extends BaseHelper {
    public UpdateHelper(BaseFragment fragment) {
        super(fragment);
    }

    public void loadUpdate(final Context context) {
        // The request is tagged "updateTag" instead of being tied to this helper's fragment.
        request(RequestParemUtils.getUpdate(), new RequestListner<UpdateResponseData>("updateTag", UpdateResponseData.class) {

            @Override
            public boolean onSuccess(UpdateResponseData updateResponseData) throws Exception {
                // With no response data or no Android entry nothing is prompted, and
                // super.onSuccess still runs below.
                if (updateResponseData != null)
                    if (updateResponseData.getAppAndroid() != null) {
                        UpdateResponse data = updateResponseData.getAppAndroid();
                        // The stored "Jalmevan_Update" value is compared with the offered version;
                        // when they match, no update prompt is shown.
                        String preference_new = SharedPreferencesUtils.getPreference("Jalmevan_Update", "Jalmevan_Update", "");
                        if (!StringUtil.isEquals(preference_new, data.getUpdate_version())) {
                            // Both checks must pass: a version the user already stored is skipped
                            // even if it is newer.
                            if (UpdateUtil.isNewVersion(data.getUpdate_version())) {
                                UpdateUtil.update(context, data);
                            }
                        }
                    }
                return super.onSuccess(updateResponseData);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }
}
