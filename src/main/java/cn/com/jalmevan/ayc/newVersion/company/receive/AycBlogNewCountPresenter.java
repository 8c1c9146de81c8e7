/*
 * Sends a request through ComMainDS to delete the new-blog count for a job id, tagged with the
 * constructor's tag.
 */
package cn.com.jalmevan.ayc.newVersion.company.receive;

import cn.com.jalmevan.ayc.newVersion.model.company.main.ComMainDS;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

public class AycBlogNewCountPresenter implements AycBlogNewCountContract.IPresenter {

    private String tag;

    public AycBlogNewCountPresenter(String tag) {
        this.tag = tag;
    }

    @Override
    public void deleteNewBlogCount(String jobId) {
        ComMainDS.deleteNewBlogCount(jobId, new RequestListner<String>(tag, String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Success is silent; only a failure shows the server message as a toast.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });

    }
}
