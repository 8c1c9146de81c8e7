/*
 * Shows one article or brand story. The arguments supply the id, the title and the kind; loadData
 * picks the request that matches the kind, and the response fills a header and a WebView. After
 * loading, the response's post type decides whether the header shows and whether sharing is
 * offered, and it may replace shareBrandCode. Pull-to-refresh and the reload callback both go
 * through loadData, and both the success and error paths stop the refresh spinner. With an empty
 * id, no request is sent and the no-data view shows.
 */
package cn.com.telsalia.article.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.telsalia.article.R;
import cn.com.telsalia.article.model.ArticleBean;
import cn.com.telsalia.article.utils.RequestUtils;
import cn.com.telsalia.base.NoDataFragment;
import cn.com.telsalia.commony.share.ShareManager;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseLoadingRxFragment;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.utils.TimeUtils;
import cn.com.telsalia.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ArticleDetailFragment extends BaseLoadingRxFragment {

       private CstSwipeRefreshLayout cstSwipeRefreshLayout;
       private LinearLayout mTopLayout;
       private TextView mTitleTV;
       private TextView mTimeTV;
       private WebView mContentWebView;
       private String id;
       private String name;
       private String shareBrandCode;
       //0 生意经 1品牌故事
       private int type;

       @Override
       public void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);
              // bundle is read without a null check, so these arguments must be set before
              // onCreate; a missing key-int gives type 0.
              id = bundle.getString("key-id");
              name = bundle.getString("key-string");
              type = bundle.getInt("key-int", 0);
              // For type 1 the id itself is the brand code used in the share link. For other types
              // shareBrandCode stays null until a loaded article supplies one.
              if (type == 1) {
                     shareBrandCode = id;
              }
       }


       @Override
       public void initToolBar() {
              super.initToolBar();
              setCenter(name);
              setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            finishAll();
                     }
              });
              setRight(R.drawable.icon_blue_share, new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            // The share link is built from shareBrandCode at click time, so it
                            // picks up a brand code that setArticleDetail set later. Both
                            // callbacks are empty, so the result of sharing is not acted on.
                            ShareManager.getInstance().share(mActivity, "进大牌好货，我选易筋经", "易筋经和各领域大品牌战略合作，推出独家新货，让您生意更轻松，小店更赚钱", "https://aly-res.oss-cn-shanghai.aliyuncs.com/icon_share_monkey_head.png", BaseUrlAddressYJJ.getYiJinJingBrandH5Url(shareBrandCode), new ShareManager.ShareCallbackListener() {
                                   @Override
                                   public void doSuccess(String result) {
                                   }

                                   @Override
                                   public void doFail() {
                                   }
                            });
                     }
              });
              // Share button visibility starts from type; setArticleDetail can change it once the
              // article arrives.
              if (type == 1) {
                     topBanner.setRightVisible(true);
              } else {
                     topBanner.setRightVisible(false);
              }
       }

       @Override
       protected int getSuccessLayoutId() {
              return R.layout.fragment_article_detail;
       }

       @Override
       protected void initSuccessView(Bundle savedInstanceState) {
              cstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.yjj_swipe_fresh_layout);
              cstSwipeRefreshLayout.setColorSchemeResources(ConstantYJJ.MD_RF_COLOR);
              mTopLayout = (LinearLayout) findViewById(R.id.yjj_layout_top);
              mTitleTV = (TextView) findViewById(R.id.yjj_tv_title);
              mTimeTV = (TextView) findViewById(R.id.yjj_tv_time);
              mContentWebView = (WebView) findViewById(R.id.yjj_web_content);
              WebSettings webSettings = mContentWebView.getSettings();
              // Wide viewport with overview mode fits the page to the screen width, and a text
              // zoom of 200 doubles text size on top of the default font size of 20.
              webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
              webSettings.setDefaultTextEncodingName("utf-8");
              webSettings.setUseWideViewPort(true);
              webSettings.setLoadWithOverviewMode(true);
              webSettings.setDisplayZoomControls(false);
              webSettings.setDefaultFontSize(20);
              webSettings.setMinimumFontSize(12);
              webSettings.setTextZoom(200);
              cstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                     @Override
                     public void onRefresh() {
                            loadData();
                     }
              });

              // With an empty id no request is made and sharing is hidden.
              if (NoNullUtils.isEmpty(id)) {
                     showNoDataView();
                     topBanner.setRightVisible(false);
              } else {
                     loadData();
              }
       }

       private void loadData() {
              Single<ArticleBean> single = null;
              // Type 0 fetches by article id; any other type sends the id to the brand-id request.
              if (type == 0) {
                     single = RequestUtils.getArticleDetail(id, ConstantYJJ.getLoginToken());

              } else {
                     single = RequestUtils.getArticleDetailBuyBrandId(id, ConstantYJJ.getLoginToken());
              }
              // bindToLifecycle ties the request to the fragment lifecycle. The request runs on
              // the io scheduler, and its callbacks run on the main thread, where views may be
              // changed.
              single.compose(bindToLifecycle())
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new BaseNetSingleObserver<ArticleBean>() {
                             @Override
                             public void onErr(ResultException e) {
                                    // Error code -10005 switches to the no-data view; any other
                                    // error only shows a toast and leaves the current view in
                                    // place.
                                    if (NoNullUtils.isEqule(e.getErrCode(), "-10005")) {
                                           showNoDataView();
                                    } else {
                                           AlyToast.show(e.toResultMsg().getMessage());
                                    }
                                    // stopRefresh is called on both the error and success paths,
                                    // so a pull-to-refresh spinner is cleared either way.
                                    stopRefresh();
                             }

                             @Override
                             public void onSuccess(ArticleBean beans) {
                                    showSuccessView();
                                    setArticleDetail(beans);
                                    stopRefresh();
                             }
                      });
       }

       private void stopRefresh() {
              cstSwipeRefreshLayout.setRefreshing(false);
       }

       @Override
       public void onReloadData() {
              loadData();
       }

       private void setArticleDetail(ArticleBean articleBean) {
              if (articleBean != null) {
                     // Post type 1 sets the toolbar title, shows the title and time header and
                     // hides sharing. Any other post type hides the header, zeroes the WebView
                     // margins, shows sharing and takes the share brand code from the response.
                     if (articleBean.getPostType() == 1) {
                            setCenter("生意经");
                            mTopLayout.setVisibility(View.VISIBLE);
                            NoNullUtils.setText(mTitleTV, articleBean.getTitle());
                            // The create time is converted to a Long and formatted with date and
                            // time down to seconds.
                            NoNullUtils.setText(mTimeTV, TimeUtils.getStrDate(Long.valueOf(articleBean.getCreateTime()), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND));
                            topBanner.setRightVisible(false);
                     } else {
                            mTopLayout.setVisibility(View.GONE);
                            // This cast needs the WebView's layout params to be LinearLayout
                            // params.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentWebView.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, 0);
                            topBanner.setRightVisible(true);
                            shareBrandCode = articleBean.getBrandCode();
                     }
                     // The content is passed as is with a UTF-8 encoding and no base or history URL.
                     mContentWebView.loadDataWithBaseURL(null, getNewContent(articleBean.getLongContent()), "text/html", "UTF-8", null);
              }
       }


       @Override
       protected Fragment getNoDataFragment() {
              NoDataFragment noDataFragment = (NoDataFragment) super.getNoDataFragment();
              // Only type 1 gets its own empty-state text; other types keep the text from the base
              // no-data fragment.
              if (type == 1) {
                     noDataFragment.setNodataText("故事正在酝酿中");
              }
              return noDataFragment;
       }

       /**
        * Adds sizing attributes after each case-sensitive "<img" so images scale to the WebView
        * width. For example, <img src=a> becomes <img height="auto"; width="100%" src=a>. A null
        * argument throws NullPointerException at the replace call.
        */
       public static String getNewContent(String htmltext) {
              String head = "<img";
              return htmltext.replace(head, "<img height=\"auto\"; " + "width=\"100%\"");
       }
}
