/*
 * Declares the view and presenter roles for marking an article up: the presenter takes a bean
 * through toUpArticle, and the view receives the up flag and bean.
 */
package cn.com.telsalia.article.main;

import cn.com.telsalia.article.model.ArticleBean;
import cn.com.telsalia.rx.IBaseRxView;

public class IArticleContract {
    interface IView extends IBaseRxView {
        void onArticleUpSuccess(boolean up, ArticleBean articleBean);

    }

    interface IPresenter {
        void toUpArticle(final ArticleBean articleBean);

    }
}
