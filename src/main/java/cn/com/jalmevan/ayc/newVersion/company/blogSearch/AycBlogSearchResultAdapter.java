/*
 * Binds blog search results into list rows. The adapter reports a single view type and inflates
 * one item layout for every row. Its inner holder fills each row from a BlogInfoBean: the avatar,
 * the name, a school/degree/major line and an optional tag badge. The holder looks up each view
 * only once and keeps it in a field.
 */
package cn.com.jalmevan.ayc.newVersion.company.blogSearch;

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

public class AycBlogSearchResultAdapter extends BaseRecyclerViewAdapter<BlogInfoBean> implements IBlogTypes {
    public AycBlogSearchResultAdapter(Context context, List<BlogInfoBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<BlogInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new AycBlogSearchResultViewHolder(inflater.inflate(R.layout.ayc_fragment_blog_item, parent, false));
    }

    /**
     * Every row shares view type 0, so any holder can be recycled for any position.
     */
    @Override
    protected int getViewType(int position) {
        return 0;
    }

    class AycBlogSearchResultViewHolder extends BaseRecyclerViewHolder<BlogInfoBean>{
        private ImageView img;
        private TextView name;
        private TextView info;
        private TextView tag;

        public AycBlogSearchResultViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * Each getter calls findViewById only when isNeedNew says the field must be filled, then
         * keeps the result for later binds.
         */
        private ImageView getImg(){
            if (isNeedNew(img))img=(ImageView) findViewById(R.id.ayc_blog_item_img);
            return img;
        }
        private TextView getName(){
            if (isNeedNew(name))name=(TextView) findViewById(R.id.ayc_blog_item_name);
            return name;
        }
        private TextView getInfo(){
            if (isNeedNew(info))info=(TextView) findViewById(R.id.ayc_blog_item_info);
            return info;
        }
        private TextView getTag(){
            if (isNeedNew(tag))tag=(TextView) findViewById(R.id.ayc_blog_item_tag);
            return tag;
        }

        @Override
        protected void bindData(int position, BlogInfoBean blogInfoBean) {
            // A null bean returns before any view is touched, so the row keeps what it showed
            // before.
            if (blogInfoBean==null)return;
            //加载头像
            if (blogInfoBean.getUser()!=null&&blogInfoBean.getUser().getAvatar()!=null&&!blogInfoBean.getUser().getAvatar().isEmpty()){
                // The user id is passed with the URL only when a user with a non-empty avatar
                // exists; otherwise the two-argument overload is called with a null URL instead of
                // skipping the image.
                LoadImgUtils.loadAvatar(getImg(),blogInfoBean.getUser().getAvatar(),blogInfoBean.getUser().getUserId());
            }else {
                LoadImgUtils.loadAvatar(getImg(), null);
            }
            //加载姓名
            if (blogInfoBean.getUserName()!=null&&!blogInfoBean.getUserName().isEmpty()){
                getName().setText(blogInfoBean.getUserName());
            }else {
                // An empty string is set for a missing name because holders are reused, and
                // skipping the call would leave an earlier row's name.
                getName().setText("");
            }
            //加载信息
            StringBuilder sb = new StringBuilder();
            // Each present part except major is followed by a separator. For example, school A
            // with degree B and no major gives "A | B | ", and three empty parts give an empty
            // line.
            if (blogInfoBean.getSchool()!=null&&!blogInfoBean.getSchool().isEmpty()){
                sb.append(blogInfoBean.getSchool());
                sb.append(" | ");
            }
            if (blogInfoBean.getDegree()!=null&&!blogInfoBean.getDegree().isEmpty()){
                sb.append(blogInfoBean.getDegree());
                sb.append(" | ");
            }
            if (blogInfoBean.getMajor()!=null&&!blogInfoBean.getMajor().isEmpty()){
                sb.append(blogInfoBean.getMajor());
            }
            getInfo().setText(sb.toString());
            //加载tag
            if (blogInfoBean.getTag()>3){
                //展示tag
                getTag().setVisibility(View.VISIBLE);
                // Tags 0 to 3 hide the badge. Larger values map to slot tag minus 4 in both the
                // text and drawable tables, so tag 4 reads entry 0 and tag 6 reads entry 2.
                getTag().setText(JOB_BLOG_TAG[blogInfoBean.getTag()-4]);
                getTag().setBackgroundResource(IBlogTypes.JOB_BLOG_TAG_DRAWABLE[blogInfoBean.getTag()-4]);
            }else {
                //隐藏tag
                getTag().setVisibility(View.GONE);
            }
        }
    }
}
