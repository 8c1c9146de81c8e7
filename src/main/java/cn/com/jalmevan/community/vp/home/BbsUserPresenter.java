/*
 * Keeps an IUserContract view; loadUserList is empty, so this presenter never loads or shows
 * users.
 */
package cn.com.jalmevan.community.vp.home;

public class BbsUserPresenter implements IUserContract.IPresenter {

    private final IUserContract.IView view;

    public BbsUserPresenter(IUserContract.IView view) {
        this.view = view;
    }

    @Override
    public void loadUserList() {
    }


}
