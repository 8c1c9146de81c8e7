/*
 * Binds BlogInfoBean items into rows of one layout, each showing an avatar, a user name, a school,
 * degree and major line, and an optional tag badge. Every row uses view type 0. Each row holder
 * finds its views lazily through getters that look them up again whenever isNeedNew says so. The
 * tag badge's text and background come from the JOB_BLOG_TAG arrays in IBlogTypes.
 */
package cn.com.jalmevan.ayc.newVersion.company.receive;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.company.IBlogTypes;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class AycBlogReceiveAdapter extends BaseRecyclerViewAdapter<BlogInfoBean> implements IBlogTypes {


    public AycBlogReceiveAdapter(Context context, List<BlogInfoBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<BlogInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new AycBlogSearchResultViewHolder(inflater.inflate(R.layout.ayc_fragment_blog_item, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        // Having a single view type means getViewHolder always builds the same holder from the
        // same layout.
        return 0;
    }


    class AycBlogSearchResultViewHolder extends BaseRecyclerViewHolder<BlogInfoBean> {

        private ImageView img;
        private TextView name;
        private TextView info;
        private TextView tag;

        public AycBlogSearchResultViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each getter caches the found view and searches for it again only when isNeedNew reports
         * a new lookup is needed.
         */
        private ImageView getImg() {
            if (isNeedNew(img)) {
                img = (ImageView) findViewById(R.id.ayc_blog_item_img);
            }
            return img;
        }

        private TextView getName() {
            if (isNeedNew(name)) {
                name = (TextView) findViewById(R.id.ayc_blog_item_name);
            }
            return name;
        }

        private TextView getInfo() {
            if (isNeedNew(info)) {
                info = (TextView) findViewById(R.id.ayc_blog_item_info);
            }
            return info;
        }

        private TextView getTag() {
            if (isNeedNew(tag)) {
                tag = (TextView) findViewById(R.id.ayc_blog_item_tag);
            }
            return tag;
        }


        @Override
        protected void bindData(int position, BlogInfoBean blogInfoBean) {
            // A null bean leaves the row showing whatever it was bound to before.
            if (blogInfoBean == null) return;

            // Avatar and name are set only when present and cleared otherwise, so a reused row
            // does not keep its earlier values.
            if (blogInfoBean.getUser() != null) {
                LoadImgUtils.loadAvatar(getImg(), blogInfoBean.getUser().getAvatar(), blogInfoBean.getUser().getUserId());
            } else {
                LoadImgUtils.loadAvatar(getImg(), null);
            }
            if (blogInfoBean.getUserName() != null && !blogInfoBean.getUserName().isEmpty()) {
                getName().setText(blogInfoBean.getUserName());
            } else {
                getName().setText("");
            }
            // Each present school or degree is followed by " | ", and the major has no separator.
            // For example, school "A", degree "B" and no major give "A | B | ".
            StringBuilder builder = new StringBuilder();
            if (blogInfoBean.getSchool() != null && !blogInfoBean.getSchool().isEmpty()) {
                builder.append(blogInfoBean.getSchool());
                builder.append(" | ");
            }
            if (blogInfoBean.getDegree() != null && !blogInfoBean.getDegree().isEmpty()) {
                builder.append(blogInfoBean.getDegree());
                builder.append(" | ");
            }

            if (blogInfoBean.getMajor() != null && !blogInfoBean.getMajor().isEmpty()) {
                builder.append(blogInfoBean.getMajor());
            }
            getInfo().setText(builder.toString());
            // Tags above 3 index both arrays at tag minus 4, so tag 5 uses entry 1, and the arrays
            // need an entry for every such tag. Tags of 3 or less hide the badge.
            if (blogInfoBean.getTag() > 3) {
                getTag().setVisibility(View.VISIBLE);
                getTag().setText(JOB_BLOG_TAG[blogInfoBean.getTag()-4]);
                getTag().setBackgroundResource(JOB_BLOG_TAG_DRAWABLE[blogInfoBean.getTag()-4]);
            } else {
                getTag().setVisibility(View.GONE);
            }
        }
    }
}
