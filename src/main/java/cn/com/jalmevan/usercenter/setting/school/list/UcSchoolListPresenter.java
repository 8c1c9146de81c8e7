/*
 * Loads the user's school list and changes the default school for the list screen. The onLoad
 * callbacks turn the server result into onSucess or onFailure on the view. A special error code is
 * treated as an empty list. setDefault sends the chosen schoolId. On success it moves the
 * selection in the view and also updates the stored UserBean3 with that school's name and id.
 */
package cn.com.jalmevan.usercenter.setting.school.list;

import android.app.Activity;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.school.SchoolModify;
import cn.com.jalmevan.usercenter.model.school.UcSchool;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class UcSchoolListPresenter implements IUcSchoolListContract.IPresenter {
    private Activity activity;
    private IUcSchoolListContract.IView view;

    public UcSchoolListPresenter(Activity activity, IUcSchoolListContract.IView view) {
        this.activity = activity;
        this.view = view;
        // Loading starts inside the constructor, so creating the presenter is enough to fetch the
        // list.
        onLoad();
    }

    public void onLoad() {
        if (view != null) {
            // Nothing is requested when view is null. The view's request tag is passed to the
            // listener.
            UserCenterDs.onLoadMySchoolList(new RequestListner<UcSchool>(view.getRequestTag(), UcSchool.class) {
                @Override
                public void onStart() {
                    super.onStart();
                    view.showLodingView();
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    // In onEnd only failures are handled; a successful result reaches the view
                    // through onSuccess below.
                    super.onEnd(resultMessage);
                    if (resultMessage != null) {
                        if (!resultMessage.isSuccess()) {
                            // Error code -10005 is shown as an empty list, so the view shows the
                            // empty-state prompt. Any other failure shows the error view.
                            if (resultMessage.getErrorCode() == -10005) {
                                UcSchoolListPresenter.this.onSuccess(new ArrayList<UcSchool>());
                            }else {
                                UcSchoolListPresenter.this.onFailure();
                            }
                        }
                    }
                }

                @Override
                public boolean onSuccess(List<UcSchool> list) throws Exception {
                    UcSchoolListPresenter.this.onSuccess(list);
                    return super.onSuccess(list);
                }
            });
        }
    }


    private void onSuccess(List<UcSchool> list) {
        if (view != null) {
            view.onSucess(list);
        }
    }

    private void onFailure() {
        if (view != null) {
            view.onFailure();
        }
    }

    @Override
    public void onClickItem(UcSchool ucSchool, int position) {
        // The null check is needed because setDefault reads ucSchool.getSchoolId() without
        // checking it.
        if (ucSchool != null) {
            setDefault(ucSchool, position);
        }
    }

    @Override
    public void setDefault(final UcSchool ucSchool, final int position) {
        // SchoolModify carries only the school id, and the position is kept for the callback.
        final SchoolModify schoolModify = new SchoolModify(ucSchool.getSchoolId());
        UserCenterDs.onModifyDefaultSchool(schoolModify, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                if (view != null) {
                    view.showWaitDialog("正在设置...");
                }
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (view != null) {
                    view.dismissWaitDialog();
                    if (e.isSuccess()) {
                        // The view is updated first, then the stored user record is given the new
                        // school's name and id, so other screens that read UserBean3 see the new
                        // default.
                        view.modifySucess(position);
                        UserBean3 user3 = UserInfoSettingUtils.getUserBean3();
                        user3.setEntityName(ucSchool.getName());
                        user3.setEntityId(ucSchool.getSchoolId());
                        UserInfoSettingUtils.setUserBean3(user3);
                        AlyToast.show("设置默认学校成功~");
                    } else {
                        AlyToast.showWarningToast(e.getMessage());
                    }
                }

                // super.onEnd runs after the result is handled, which is the reverse of the order
                // used in onLoad.
                super.onEnd(e);
            }
        });
    }
}
