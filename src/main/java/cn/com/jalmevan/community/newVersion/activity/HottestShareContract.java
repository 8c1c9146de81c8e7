/*
 * Declares the share contract: a view with no methods of its own and a presenter that shares the
 * given data.
 */
package cn.com.jalmevan.community.newVersion.activity;

import android.content.Context;

import cn.com.jalmevan.community.newVersion.model.HottestShareData;
import cn.com.jalmevan.mvp.IBaseView;

public interface HottestShareContract {
    interface IView extends IBaseView {

    }
    interface IPresenter {
        void share(Context context, HottestShareData shareData);
    }
}
