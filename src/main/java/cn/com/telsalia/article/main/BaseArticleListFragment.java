/*
 * Gives article list screens a shared setup on a paged pull-to-refresh base: both pull directions
 * on, a vertical linear layout, ArticleListAdapter over the base's list, and ArticleListData as
 * the page type. Tapping a row opens the detail screen with a title chosen by post type. The
 * fragment is also the view for ArticlePresenter, which onCreate creates and the adapter's like
 * listener calls. Like results are written back into the shared list. Subclasses supply the actual
 * request by overriding getRequestSingle.
 */
package cn.com.telsalia.article.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.telsalia.article.R;
import cn.com.telsalia.article.model.ArticleBean;
import cn.com.telsalia.article.model.ArticleListData;
import cn.com.telsalia.article.utils.JumpArticleUtils;
import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.rx.BasePullRecyclerViewRxFragment;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import io.reactivex.Single;

public class BaseArticleListFragment extends BasePullRecyclerViewRxFragment<ArticleListData, ArticleBean> implements IArticleContract.IView {

       private ArticleListAdapter mAdapter;
       private ArticlePresenter presenter;

       @Override
       public void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);
              // The like listener set in getAdapter reads this field only when a like happens.
              presenter = new ArticlePresenter(this,mActivity);
       }

       @Override
       public boolean isPullDown() {
              return true;
       }

       @Override
       public boolean isPullUp() {
              return true;
       }

       @Override
       protected void initRecyclerView(RecyclerView recyclerView) {
              super.initRecyclerView(recyclerView);
              swipeRefreshLayout.setBackgroundResource(R.color.white);
       }

       @Override
       public BaseRecyclerViewAdapter getAdapter() {
              // Kept in mAdapter so that onArticleUpSuccess can refresh the rows. The adapter
              // wraps the same list that the base class fills.
              mAdapter = new ArticleListAdapter(mActivity, list);
              mAdapter.setOnUpClickListener(new ArticleListAdapter.OnUpClickListener() {
                     @Override
                     public void onUpClick(ArticleBean articleBean) {
                            presenter.toUpArticle(articleBean);
                     }
              });
              return mAdapter;
       }

       @Override
       public RecyclerView.LayoutManager getLayoutManager() {
              return new LinearLayoutManager(mActivity);
       }

       @Override
       public Single getRequestSingle(int pageIndex, int pageSize, String nt) {
              // Returns null here; subclasses override this with the real paged request.
              return null;
       }

       @Override
       public Class getDataClass() {
              // Tells the base class which type each page response is parsed into.
              return ArticleListData.class;
       }

       @Override
       public OnRecyclerViewItemClickListener getOnItemClickListener() {
              return new OnRecyclerViewItemClickListener<ArticleBean>() {
                     @Override
                     public void onClick(int position, ArticleBean o) {
                            if (o != null) {
                                   //1 生意经 其他为品牌故事
                                   if (o.getPostType() == 1) {
                                          // Both branches pass the id the same way and differ only
                                          // in the title.
                                          JumpArticleUtils.toArticleDetailFragment(mActivity, o.getId(), "生意经");
                                   } else {
                                          JumpArticleUtils.toArticleDetailFragment(mActivity, o.getId(), "品牌故事");
                                   }
                            }
                     }
              };
       }

       @Override
       public void onArticleUpSuccess(boolean isUp, ArticleBean articleBean) {
              // An empty or null list skips both the search and the refresh. Otherwise the first
              // item with a matching id gets upFlag 1 or 0 and upCt moved by one: a count of 4
              // becomes 5 on a like and 3 on an unlike. The whole adapter is refreshed even when
              // no id matched.
              if (!NoNullUtils.isEmptyOrNull(list)) {
                     for (ArticleBean item : list) {
                            if (NoNullUtils.isEqule(articleBean.getId(), item.getId())) {
                                   item.setUpFlag(isUp ? 1 : 0);
                                   if (isUp) {
                                          item.setUpCt(item.getUpCt() + 1);
                                   } else {
                                          item.setUpCt(item.getUpCt() - 1);
                                   }
                                   break;
                            }
                     }
                     mAdapter.notifyDataSetChanged();
              }
       }
}
