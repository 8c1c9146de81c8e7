/*
 * Toggles an article's like state. toUpArticle picks like or unlike from the current upFlag.
 * requestUpArticle sends the request bound to the view's lifecycle. On success it shows a toast
 * and passes the new state to the view so it can update its list; errors only show the server
 * message.
 */
package cn.com.telsalia.article.main;

import android.app.Activity;

import cn.com.telsalia.article.model.ArticleBean;
import cn.com.telsalia.article.utils.RequestUtils;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ArticlePresenter implements IArticleContract.IPresenter {

       private IArticleContract.IView iView;
       private Activity activity;

       public ArticlePresenter(IArticleContract.IView iView, Activity activity) {
              this.iView = iView;
              this.activity = activity;
       }

       @Override
       public void toUpArticle(ArticleBean articleBean) {
              if (articleBean != null) {
                     // upFlag 0 sends type 1, which the success toast treats as a like. Any other
                     // flag sends type 2, which it treats as removing the like.
                     if (articleBean.getUpFlag() == 0) {
                            requestUpArticle(articleBean, 1);
                     } else {
                            requestUpArticle(articleBean, 2);
                     }
              }
       }

       private void requestUpArticle(final ArticleBean articleBean, final int upType) {
              RequestUtils.getArticleToLike(articleBean.getId(), upType, ConstantYJJ.getLoginToken())
                      .compose(iView.bindToLifecycle())
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new BaseNetSingleObserver<String>() {
                             @Override
                             public void onSuccess(String s) {
                                    if (upType == 1) {
                                           AlyToast.show("点赞成功");
                                    } else {
                                           AlyToast.show("已取消点赞");
                                    }
                                    // upType 1 becomes isUp true, so the view raises the count by
                                    // one; type 2 lowers it.
                                    iView.onArticleUpSuccess(upType == 1 ? true : false, articleBean);
                             }

                             @Override
                             public void onErr(ResultException e) {
                                    AlyToast.show(e.getErrorMsg());
                             }
                      });
       }
}
