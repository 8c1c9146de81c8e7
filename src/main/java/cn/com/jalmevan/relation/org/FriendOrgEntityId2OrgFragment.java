/*
 * Turns an entity id from the arguments into an organisation id through OrgDS, then opens the
 * organisation info screen and closes itself. The request is started from initSuccessView, and
 * onReloadData does nothing. On success the listener jumps with the returned org id. onEnd then
 * shows the failure message if there is one and backs out in every case, so this fragment is only
 * a pass-through.
 */
package cn.com.jalmevan.relation.org;

import android.os.Bundle;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.Entity2OrgBean;
import cn.com.jalmevan.relation.model.org.OrgDS;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class FriendOrgEntityId2OrgFragment extends BaseLodingFragment {
    private String mEntityId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mEntityId = arguments.getString("key-string");
        }
    }
    @Override
    public void onReloadData() {

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.base_tab_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // mEntityId stays null if no arguments were supplied, and it is sent as is.
        OrgDS.getFriendEntityId2OrgId(mEntityId, new RequestListner<Entity2OrgBean>(requestTag, Entity2OrgBean.class) {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                // Runs whether or not the request succeeded, so the user never stays on this empty
                // screen.
                mActivity.onBackPressed();
            }

            @Override
            public boolean onSuccess(Entity2OrgBean entity2OrgBean) throws Exception {
                // The jump happens before the base handling, and the base result is returned
                // unchanged.
                JumpUtils.toFriendOrgInfoActivity(mActivity, entity2OrgBean.getOrgId(), 1);
                return super.onSuccess(entity2OrgBean);
            }
        });
    }

    @Override
    protected String getPageName() {
        return "朋友-个人中心跳转至组织架构";
    }
}
