/*
 * Stores the view and tag given at construction and defines no other members.
 */
package cn.com.jalmevan.star.main;

public class StarMainPresenter implements StarMainContract.IPresenter {

    StarMainContract.IView mView;
    String mTag;

    public StarMainPresenter(StarMainContract.IView view,String tag) {
        mView = view;
        mTag = tag;
    }
}
