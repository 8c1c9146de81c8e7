package cn.com.jalmevan.login.register;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.guide.GuideBeanDS;

/**
 * Looks up the school picked after sign-up (its name and logo) and saves it as the user's school;
 * a failed call is toasted with the server's message.
 */
public class RegisterAddSchoolPresenter implements RegisterAddSchoolContract.IPresenter {

    private final RegisterAddSchoolContract.IView mView;
    private final String mTag;

    public RegisterAddSchoolPresenter(RegisterAddSchoolContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void getSchoolInfo(String orgId) {
        // onSuccess shows the school. onEnd toasts only on failure, so the view hears once either
        // way.
        GuideBeanDS.getSchoolInfo(orgId, new RequestListner<SchoolLogoBean>(mTag, SchoolLogoBean.class) {
            @Override
            public boolean onSuccess(SchoolLogoBean bean) throws Exception {
                mView.showSchoolInfo(bean.name, bean.logo);
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    mView.toast(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void setNewSchool(String orgId) {
        // The String body is not read; success is reported from onEnd alone.
        GuideBeanDS.getSetNewSchool(orgId, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (resultMessage.isSuccess()) {
                    mView.setNewSchoolSuccess();
                } else {
                    mView.toast(resultMessage.getMessage());
                }
            }
        });
    }

    /** The school of an organisation: its name and logo. */
    static class SchoolLogoBean {
        String name;
        String logo;
    }
}
