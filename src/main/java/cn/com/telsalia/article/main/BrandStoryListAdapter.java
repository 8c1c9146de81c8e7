/*
 * Adapts ArticleBean items to brand story rows that show only a cover image loaded from the brand
 * image field. Holders find their views lazily through getters that keep them in fields. bindData
 * shows a top spacer on the first row only.
 */
package cn.com.telsalia.article.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.telsalia.article.R;
import cn.com.telsalia.article.model.ArticleBean;
import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.base.BaseRecyclerViewHolder;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.utils.NoNullUtils;

import java.util.List;

public class BrandStoryListAdapter extends BaseRecyclerViewAdapter<ArticleBean> {
       public BrandStoryListAdapter(Context context, List<ArticleBean> list) {
              super(context, list);
       }

       @Override
       protected BaseRecyclerViewHolder<ArticleBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
              return new ArticleViewHolder(inflater.inflate(R.layout.item_brand_story_list, parent, false));
       }

       @Override
       protected int getViewType(int position) {
              // One view type covers every row.
              return 0;
       }

       public class ArticleViewHolder extends BaseRecyclerViewHolder<ArticleBean> {
              private ImageView mImageIV;
              private View mTopSpace;

              public ArticleViewHolder(View itemView) {
                     super(itemView);
                     itemView.setBackgroundResource(R.color.white);
              }

              public ImageView getmImageIV() {
                     // The view is looked up by id only when isNeedNew says the stored field needs
                     // it; later binds reuse the stored view.
                     if (isNeedNew(mImageIV)) {
                            mImageIV = (ImageView) findViewById(R.id.yjj_iv_cover);
                     }
                     return mImageIV;
              }

              public View getmTopSpace() {
                     if (isNeedNew(mTopSpace)) {
                            mTopSpace = findViewById(R.id.yjj_view_top_space);
                     }
                     return mTopSpace;
              }

              @Override
              protected void bindData(int position, ArticleBean articleBean) {
                     // No fallback drawable is set here, so what shows for a missing brand image
                     // depends on LoadImgUtils.
                     LoadImgUtils.loadImage(getmImageIV(), articleBean.getBrandImage());
                     // The spacer is shown for position 0 and hidden otherwise, so reused holders
                     // are reset.
                     if (position == 0) {
                            NoNullUtils.setVisible(getmTopSpace(), true);
                     } else {
                            NoNullUtils.setVisible(getmTopSpace(), false);
                     }
              }
       }
}
