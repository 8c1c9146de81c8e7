/*
 * Fetches update info from the update URL through the base helper's request, tagged "updateTag"
 * and parsed as UpdateResponseData. On success, a present Android entry goes to UpdateUtil.update
 * when isNewVersion accepts its version, and is then saved in every case.
 */
package cn.com.telsalia.commony.update;

import android.content.Context;

import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.base.BaseHelper;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.net.JavaRequestParem;
import cn.com.telsalia.net.ResultMessage;
import cn.com.telsalia.net.request.RequestListner;

public class UpdateHelper extends BaseHelper {

    public UpdateHelper(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public void loadUpdate(final Context context) {
        request(JavaRequestParem.get(BaseUrlAddressYJJ.getUpdateUrl()), new RequestListner<UpdateResponseData>("updateTag", UpdateResponseData.class) {


            @Override
            public boolean onSuccess(UpdateResponseData entity) throws Exception {
                if (entity != null && entity.getAndroid() != null) {

                    UpdateResponse updateResponse = entity.getAndroid();

                    if (UpdateUtil.isNewVersion(updateResponse.getUpdate_version())) {
                        UpdateUtil.update(context,updateResponse);
                    }

                    // Runs whether or not the version is newer, so the stored copy always follows
                    // the latest server reply.
                    UpdateUtil.save(context,updateResponse);

                }
                // Returns the base listener's result, so its default success handling is kept.
                return super.onSuccess(entity);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }
}
