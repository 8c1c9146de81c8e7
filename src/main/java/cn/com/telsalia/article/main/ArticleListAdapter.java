/*
 * Adapts a list of ArticleBean to rows showing the first image (or a default picture), an optional
 * channel tag, a title and a summary. Each holder finds its child views lazily through getters
 * that store them in fields. bindData resets every view it touches, since holders are reused, and
 * shows a top spacer only on the first row.
 */
package cn.com.telsalia.article.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.telsalia.article.R;
import cn.com.telsalia.article.model.ArticleBean;
import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.base.BaseRecyclerViewHolder;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.utils.NoNullUtils;

import java.util.List;

public class ArticleListAdapter extends BaseRecyclerViewAdapter<ArticleBean> {

       private OnUpClickListener onUpClickListener;

       public ArticleListAdapter(Context context, List<ArticleBean> list) {
              super(context, list);
       }

       @Override
       protected BaseRecyclerViewHolder<ArticleBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
              return new ArticleViewHolder(inflater.inflate(R.layout.item_article_list, parent, false));
       }

       @Override
       protected int getViewType(int position) {
              // Every row has the same type, so getViewHolder does not look at viewType.
              return 0;
       }

       public void setOnUpClickListener(OnUpClickListener onUpClickListener) {
              this.onUpClickListener = onUpClickListener;
       }

       public interface OnUpClickListener {
              void onUpClick(ArticleBean articleBean);
       }

       public class ArticleViewHolder extends BaseRecyclerViewHolder<ArticleBean> {

              private View mTopSpace;
              private ImageView mImageIV;
              private TextView mTitleTV;
              private TextView mContentTV;
              private TextView mTagTV;

              public ArticleViewHolder(View itemView) {
                     super(itemView);
                     itemView.setBackgroundResource(R.color.white);
              }

              public View getmTopSpace() {
                     // When isNeedNew reports that the stored field needs a lookup, the view is
                     // found by id and kept; otherwise the kept view is returned. The other
                     // getters follow the same pattern.
                     if (isNeedNew(mTopSpace)) {
                            mTopSpace = findViewById(R.id.yjj_view_top_space);
                     }
                     return mTopSpace;
              }

              public ImageView getmImageIV() {
                     if (isNeedNew(mImageIV)) {
                            mImageIV = (ImageView) findViewById(R.id.yjj_iv_post_img);
                     }
                     return mImageIV;
              }

              public TextView getmTitleTV() {
                     if (isNeedNew(mTitleTV)) {
                            mTitleTV = (TextView) findViewById(R.id.yjj_tv_title);
                     }
                     return mTitleTV;
              }

              public TextView getmContentTV() {
                     if (isNeedNew(mContentTV)) {
                            mContentTV = (TextView) findViewById(R.id.yjj_tv_content);
                     }
                     return mContentTV;
              }

              public TextView getmTagTV() {
                     if (isNeedNew(mTagTV)) {
                            mTagTV = (TextView) findViewById(R.id.yjj_tv_tag);
                     }
                     return mTagTV;
              }

              @Override
              protected void bindData(int position, final ArticleBean articleBean) {
                     // Only the first entry of the image list is shown. An empty or null list sets
                     // the default drawable, so a reused row does not keep a previous image.
                     if (!NoNullUtils.isEmptyOrNull(articleBean.getImagesList())) {
                            LoadImgUtils.loadImage(getmImageIV(), articleBean.getImagesList().get(0));
                     } else {
                            NoNullUtils.setImageResource(getmImageIV(), R.drawable.app_default);
                     }
                     // Tag visibility is set on both branches because holders are reused; an empty
                     // channel name hides the tag.
                     if (!TextUtils.isEmpty(articleBean.getChannelName())) {
                            NoNullUtils.setText(getmTagTV(), articleBean.getChannelName());
                            NoNullUtils.setVisible(getmTagTV(), true);
                     } else {
                            NoNullUtils.setVisible(getmTagTV(), false);
                     }
                     NoNullUtils.setText(getmTitleTV(), articleBean.getTitle());
                     NoNullUtils.setText(getmContentTV(), articleBean.getContent());

                     // Only position 0 shows the top spacer; the else branch hides it again in
                     // reused holders.
                     if (position == 0) {
                            NoNullUtils.setVisible(getmTopSpace(), true);
                     } else {
                            NoNullUtils.setVisible(getmTopSpace(), false);
                     }
              }
       }
}
