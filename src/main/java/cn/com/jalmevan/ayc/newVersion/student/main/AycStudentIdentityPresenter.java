/*
 * Fetches the user's role type through StuMainDS and passes it to the view as an int. A failed
 * request instead shows a toast that ends with the result's message.
 */
package cn.com.jalmevan.ayc.newVersion.student.main;

import cn.com.jalmevan.ayc.newVersion.model.student.main.StuMainDS;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

public class AycStudentIdentityPresenter implements AycStudentIdentityContract.IPresenter {

    private String TAG;
    private AycStudentIdentityContract.IView mView;

    public AycStudentIdentityPresenter(AycStudentIdentityContract.IView view, String tag) {
        this.mView = view;
        this.TAG = tag;
    }


    @Override
    public void getIdentity() {
        StuMainDS.getNewAycIdentity(new RequestListner<String>(TAG, String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage ret) {
                super.onEnd(ret);
                if (!ret.isSuccess()) {
                    // The server message is appended to the fixed prefix.
                    AlyToast.show("用户信息失败" + ret.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String role_type) throws Exception {
                // The role type arrives as a string, so "2" becomes 2. A non-numeric string makes
                // Integer.valueOf throw NumberFormatException out of onSuccess before setIdentity
                // runs.
                mView.setIdentity(Integer.valueOf(role_type));
                return super.onSuccess(role_type);
            }
        });
    }
}
