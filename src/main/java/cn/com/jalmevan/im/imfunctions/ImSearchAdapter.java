/*
 * Renders IM search results in a RecyclerView, using one of three row layouts chosen by each
 * entity's type: section titles, result rows and "more" rows. getViewType passes the entity type
 * to getViewHolder. Each holder looks up its views lazily on first use and fills them in bindData.
 * Result rows highlight the first occurrence of the query in the shown text. Their image is either
 * a fixed drawable chosen by organisation type or a collage of member avatars.
 */
package cn.com.jalmevan.im.imfunctions;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.im.immodel.ImSearchEntity;
import cn.com.jalmevan.im.imwidget.CstGroupImageView;
import cn.com.jalmevan.im.imwidget.CstGroupImageViewAdapter;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

/**
 * The list and inflater fields come from the base adapter. Implementing ImMsgTypes brings that
 * interface's constants into scope.
 */
public class ImSearchAdapter extends BaseRecyclerViewAdapter<ImSearchEntity> implements ImMsgTypes {

    public ImSearchAdapter(Context context, List<ImSearchEntity> list) {
        super(context, list);
    }

    /**
     * The entity type is used directly as the view type, so getViewHolder receives values such as
     * 0, 3 or 7.
     */
    @Override
    protected int getViewType(int position) {
        return list.get(position).getType();
    }

    /**
     * View type 0 gives a title row, 3, 4, 5 and 9 give a result row, and 6, 7 and 8 give a more
     * row. Any other type leaves mHolder null, and that null is returned.
     */
    @Override
    protected BaseRecyclerViewHolder<ImSearchEntity> getViewHolder(Context context, ViewGroup parent, int viewType) {

        BaseRecyclerViewHolder<ImSearchEntity> mHolder = null;
        switch (viewType) {
            case 0:

                mHolder = new TilteItemViewHolder(inflater.inflate(R.layout.im_item_search_title, parent,
                        false));
                break;
            case 3:
            case 4:
            case 5:
            case 9:

                mHolder = new SearchItemViewHolder(inflater.inflate(R.layout.im_item_search_content, parent,
                        false));
                break;
            case 6:
            case 7:
            case 8:

                mHolder = new MoreItemViewHolder(inflater.inflate(R.layout.im_item_search_more, parent,
                        false));
                break;
        }
        return mHolder;
    }

    /**
     * Section header row that shows only the entity name.
     */
    class TilteItemViewHolder extends BaseRecyclerViewHolder<ImSearchEntity> {
        //tv标题名称
        private TextView title;

        /**
         * Looks up the TextView only when isNeedNew reports that the cached field needs setting,
         * then reuses it on later binds. The other holders' getters follow the same pattern.
         */
        public TextView getTitle() {
            if (isNeedNew(title)) {
                title = findViewById(R.id.title);
            }
            return title;
        }

        public TilteItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, ImSearchEntity imSearchEntity) {

            NoNullUtils.setText(getTitle(), imSearchEntity.getName());
        }
    }

    /**
     * Row for types 6, 7 and 8. It shows the entity name, and the fragments route clicks on it to
     * a detail search.
     */
    class MoreItemViewHolder extends BaseRecyclerViewHolder<ImSearchEntity> {

        private TextView content;

        public TextView getContent() {
            if (isNeedNew(content)) {
                content = findViewById(R.id.content);
            }
            return content;
        }

        public MoreItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, ImSearchEntity imSearchEntity) {
            //界面显示不用关系位或者跳转id直接展示就好
            NoNullUtils.setText(getContent(), imSearchEntity.getName());
        }
    }

   /**
    * Result row for types 3, 4, 5 and 9. It has two text layouts, a single tv_search_name line or
    * a name plus content block inside search_content. Its two image views are toggled so that only
    * one shows at a time.
    */
   class SearchItemViewHolder extends BaseRecyclerViewHolder<ImSearchEntity> {

        private TextView name;
        private TextView content;
        private CstGroupImageView img;
        private ImageView head;
        private TextView tv_name;
        private RelativeLayout search_content;

        public TextView getName() {
            if (isNeedNew(name)) {
                name = findViewById(R.id.name);
            }
            return name;
        }

        public TextView getContent() {
            if (isNeedNew(content)) {
                content = findViewById(R.id.content);
            }
            return content;
        }

        public CstGroupImageView getGroupIcon() {
            if (isNeedNew(img)) {
                img = findViewById(R.id.group_icon);
            }
            return img;
        }
        public ImageView getIcon() {
            if (isNeedNew(head)) {
                head = findViewById(R.id.icon);
            }
            return head;
        }
        public TextView getSearchName() {
            if (isNeedNew(tv_name)) {
                tv_name = findViewById(R.id.tv_search_name);
            }
            return tv_name;
        }
        public RelativeLayout getSearchContent() {
            if (isNeedNew(search_content)) {
                search_content = findViewById(R.id.search_content);
            }
            return search_content;
        }
        public SearchItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Types 3 and 4 show only the highlighted name. Types 5 and 9 show the plain name with
         * highlighted content under it. Both paths then choose the image in the same way.
         */
        @Override
        protected void bindData(int position, ImSearchEntity imSearchEntity) {
            if(imSearchEntity.getType()==3||imSearchEntity.getType()==4){
                NoNullUtils.setVisible(getSearchName(),true);
                NoNullUtils.setVisible(getSearchContent(),false);
                showText(getSearchName(),imSearchEntity.getName(),imSearchEntity.getSearchContent());




                if(imSearchEntity.getType()==-1){
                    setVisable(getGroupIcon(), false);
                    setVisable(getIcon(), true);
                    if(imSearchEntity.getBaseUserBeen()!=null&&!imSearchEntity.getBaseUserBeen().isEmpty()){
                        LoadImgUtils.loadAvatar(getIcon(),imSearchEntity.getBaseUserBeen().get(0).getAvatar(),imSearchEntity.getBaseUserBeen().get(0).getUserId());

                    }

                }else {
                    // Organisation types 2, 3, 4 and 6 get a fixed drawable, and any other value
                    // shows member avatars in the group image view. For example, org type 4 shares
                    // type 3's drawable, while org type 1 falls through to the member collage.
                    int org_type = imSearchEntity.getOrgType();
                    if (org_type != 2 && org_type != 3 && org_type != 6&&org_type != 4) {
                        setVisable(getGroupIcon(), true);
                        setVisable(getIcon(), false);
                        // A new adapter is set on every bind. It loads each member's image with
                        // loadImAvatar, using that member's avatar and user id.
                        getGroupIcon().setAdapter(new CstGroupImageViewAdapter<BaseUserBean>() {

                            @Override
                            protected void onDisplayImage(Context context, ImageView imageView,
                                                          BaseUserBean path) {
                                LoadImgUtils.loadImAvatar(imageView, path.getAvatar(),path.getUserId());
                            }
                        });
                        // Hands the entity's member list to the group view, and the adapter set
                        // just above renders its entries.
                        getGroupIcon().setImagesData(imSearchEntity.getBaseUserBeen());


                    } else {
                        setVisable(getGroupIcon(), false);
                        setVisable(getIcon(), true);
                        // Type 2, then 3 or 4, then 6 each select their own drawable. The outer
                        // test guarantees that one of them matches.
                        if (org_type== 2) {
                            NoNullUtils.setImageResource(getIcon(), R.drawable.im_icon_dialog_class);

                        } else if (org_type == 3||org_type == 4) {
                            NoNullUtils.setImageResource(getIcon(), R.drawable.im_icon_dialog_acamdmy);
                        } else if (org_type == 6) {
                            NoNullUtils.setImageResource(getIcon(), R.drawable.im_icon_dialog_assoation);
                        }

                    }
                }

            } else {
                NoNullUtils.setVisible(getSearchName(),false);
                NoNullUtils.setVisible(getSearchContent(),true);
                // The name is shown without highlighting here; only the content line below gets
                // the query colour.
                NoNullUtils.setText(getName(), imSearchEntity.getName());

            showText(getContent(), imSearchEntity.getContent(), imSearchEntity.getSearchContent());
                if(imSearchEntity.getType()==-1){
                    setVisable(getGroupIcon(), false);
                    setVisable(getIcon(), true);
                    if(imSearchEntity.getBaseUserBeen()!=null&&!imSearchEntity.getBaseUserBeen().isEmpty()){
                        LoadImgUtils.loadAvatar(getIcon(),imSearchEntity.getBaseUserBeen().get(0).getAvatar(),imSearchEntity.getBaseUserBeen().get(0).getUserId());

                    }

                }else {
                    // Same image choice as in the types 3 and 4 branch above.
                    int org_type = imSearchEntity.getOrgType();
                    if (org_type != 2 && org_type != 3 && org_type != 6&&org_type != 4) {
                        setVisable(getGroupIcon(), true);
                        setVisable(getIcon(), false);
                        getGroupIcon().setAdapter(new CstGroupImageViewAdapter<BaseUserBean>() {

                            @Override
                            protected void onDisplayImage(Context context, ImageView imageView,
                                                          BaseUserBean path) {
                                LoadImgUtils.loadImAvatar(imageView, path.getAvatar(),path.getUserId());
                            }
                        });
                        getGroupIcon().setImagesData(imSearchEntity.getBaseUserBeen());


                    } else {
                        setVisable(getGroupIcon(), false);
                        setVisable(getIcon(), true);
                        if (org_type== 2) {
                            NoNullUtils.setImageResource(getIcon(), R.drawable.im_icon_dialog_class);

                        } else if (org_type == 3||org_type == 4) {
                            NoNullUtils.setImageResource(getIcon(), R.drawable.im_icon_dialog_acamdmy);
                        } else if (org_type == 6) {
                            NoNullUtils.setImageResource(getIcon(), R.drawable.im_icon_dialog_assoation);
                        }

                    }
                }

            }
        }

        /**
         * Colours the first occurrence of handStr in content, found case-sensitively with indexOf.
         * For example, content "hello world" with handStr "wor" gives start 6 and a span from 6 to
         * 9 that colours "wor". If handStr does not occur, the plain content is shown. A null
         * view, empty content or empty query returns at once, so the recycled view keeps whatever
         * text it already had.
         */
        public void showText(TextView tv, String content, String handStr) {
            if (tv == null || TextUtils.isEmpty(content) || TextUtils.isEmpty(handStr)) {
                return ;
            }
            int start = content.indexOf(handStr);
            if (start >= 0) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span out of the
                // colour. The colour string is parsed again on every call.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4C9AD2")), start, start + handStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(ssb);
            }else {
                tv.setText(content);
            }
        }
    }

}
