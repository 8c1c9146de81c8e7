/*
 * Builds the main article list on top of BaseArticleListFragment. It adds a header with two image
 * buttons: one opens the brand story list and one opens a web page. It also supplies the paged
 * request that fills the list.
 */
package cn.com.telsalia.article.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.telsalia.article.R;
import cn.com.telsalia.article.utils.JumpArticleUtils;
import cn.com.telsalia.article.utils.RequestUtils;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.env.ConstantYJJ;

import io.reactivex.Single;

public class AppArticleFragment extends BaseArticleListFragment {

       private View mHeaderView;

       @Override
       protected void addHeaderFooterView() {
              // The header is inflated with a null parent, so it gets no layout params from one.
              // The next line sets RecyclerView params so the header spans the full width and
              // wraps its height.
              mHeaderView = mInflater.inflate(R.layout.header_article_list, null, false);
              mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
              mHeaderView.findViewById(R.id.yjj_iv_brand_story).setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            JumpArticleUtils.toBrandStoryListFragment(mActivity);
                     }
              });
              mHeaderView.findViewById(R.id.yjj_iv_yijinjing_index).setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            JumpArticleUtils.toWebViewActivity(mActivity, BaseUrlAddressYJJ.getYiJinJingIndexH5Url(),"");
                     }
              });
              addHeaderView(mHeaderView);
       }


       @Override
       public Single getRequestSingle(int pageIndex, int pageSize, String nt) {
              // The nt argument is ignored; only the login token, page index and page size go into
              // the request.
              return RequestUtils.getArticleList(ConstantYJJ.getLoginToken(),pageIndex, pageSize);
       }
}
