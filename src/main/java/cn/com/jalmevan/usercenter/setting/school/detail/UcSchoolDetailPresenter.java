/*
 * Loads the string list for one school and changes the default school for the detail view. Each
 * request takes a RequestListner callback. Its onStart shows a loading view or wait dialog, and
 * its onEnd chooses the success, no-network or no-data state, or reports the default change. Both
 * requests are sent through UserCenterDs.
 */
package cn.com.jalmevan.usercenter.setting.school.detail;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.school.SchoolModify;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class UcSchoolDetailPresenter implements UcSchoolDetailContract.IPresenter{
    private  String entityId;
    private UcSchoolDetailContract.IView view;

    public UcSchoolDetailPresenter(String entityId, UcSchoolDetailContract.IView view) {
        this.entityId = entityId;
        this.view = view;
        // Loading starts as soon as the presenter is built, so the creating view must already be
        // ready to show the loading state.
        onLoad();
    }

    @Override
    public void onLoad() {
        // A null entityId is passed through unchanged, and this code does not check it.
        UserCenterDs.onloadMySchoolChildrenList(entityId, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                if(view!=null) {
                    view.showLodingView();
                }
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                if(view!=null) {
                    // The view state is chosen only from e.isSuccess(): a failed request of any
                    // kind shows the no-network view.
                    if(e.isSuccess()){
                        view.showSuccessView();
                    }else{
                        view.showNoNetView();
                    }
                }
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(List<String> strings) throws Exception {
                if(view!=null) {
                    // An empty or null list shows the no-data view, but setData is still called
                    // with it, so the adapter is cleared as well.
                    if(strings==null||strings.isEmpty()){
                        view.showNoDataView();
                    }
                    view.setData(strings);
                }
                return super.onSuccess(strings);
            }
        });
    }

    @Override
    public void setDefault(SchoolModify schoolModify) {
        // The wait dialog is shown after super.onStart(). In onEnd it is dismissed before the
        // result is handled, so it closes on both success and failure.
        UserCenterDs.onModifyDefaultSchool(schoolModify, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                if(view!=null){
                    view.showWaitDialog("正在设置...");
                }
            }

            @Override
            public void onEnd(ResultMessage e) {
                if(view!=null){
                    view.dismissWaitDialog();
                    if(e.isSuccess()){
                        view.modifySucess();
                        // On success the server's message is shown as a normal toast, and on
                        // failure as a warning toast.
                        AlyToast.show(e.getMessage());
                    }else{
                        AlyToast.showWarningToast(e.getMessage());
                    }
                }

                super.onEnd(e);
            }
        });
    }
}
