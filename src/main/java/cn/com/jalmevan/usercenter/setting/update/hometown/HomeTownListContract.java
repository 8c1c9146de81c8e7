/*
 * Pairs a list view, which shows loading states and items, with a presenter that loads by page
 * index and parent id.
 */
package cn.com.jalmevan.usercenter.setting.update.hometown;

import java.util.List;

public class HomeTownListContract {

    interface IView<T> {
        void showLoadView(boolean isLoading, boolean isNoNet, boolean isNone);

        void setList(List<T> list);

        void cleanData();
    }

    interface IPresenter {
        void onLoadData(int page, String id);

        void changeParentId(int page, String id);
    }
}
