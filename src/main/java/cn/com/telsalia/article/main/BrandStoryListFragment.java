/*
 * Turns the shared article list into the brand story list: it swaps in BrandStoryListAdapter, sets
 * a toolbar title and back button, and requests brand story pages with the login token.
 */
package cn.com.telsalia.article.main;

import android.view.View;

import cn.com.telsalia.article.R;
import cn.com.telsalia.article.utils.RequestUtils;
import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.env.ConstantYJJ;

import io.reactivex.Single;

public class BrandStoryListFragment extends BaseArticleListFragment {

       @Override
       public BaseRecyclerViewAdapter getAdapter() {
              // This adapter gets no like listener, and the parent's mAdapter field is not set
              // here.
              return new BrandStoryListAdapter(mActivity, list);
       }

       @Override
       public void initToolBar() {
              super.initToolBar();
              setCenter("品牌故事");
              setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            finishAll();
                     }
              });
       }

       @Override
       public Single getRequestSingle(int pageIndex, int pageSize, String nt) {
              // As in the main list, nt is ignored; only the token, page index and page size are
              // sent.
              return RequestUtils.getBrandStoryList(ConstantYJJ.getLoginToken(), pageIndex, pageSize);
       }
}
