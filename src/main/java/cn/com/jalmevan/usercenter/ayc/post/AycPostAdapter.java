/*
 * Shows a list of posts in a RecyclerView, with one layout for every row: images, text, like count
 * and a delete button. Each holder looks up its views lazily through getters that search again
 * whenever isNeedNew returns true. A like tap changes the icon at once and sends the toggled state
 * to the SupportPresenter. A delete tap opens a confirm dialog, which asks the post presenter to
 * delete by position and post id; the hosting fragment removes the row when deleteSuccess comes
 * back.
 */
package cn.com.jalmevan.usercenter.ayc.post;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.vp.Posts.SupportUtils;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.usercenter.ayc.widget.UcAycBaseDialog;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

import java.util.List;

public class AycPostAdapter extends BaseRecyclerViewAdapter<PostInfoBean> {

    /**
     * Shared with the hosting fragment, which built it with itself as the view and handles its
     * supportSuccess callback.
     */
    private SupportPresenter mSupportPresenter;
    /**
     * Runs deletes; the outcome goes to the view the presenter was built with, not to this
     * adapter.
     */
    private UcAycPostContract.IPresenter mPostP;

    public AycPostAdapter(Context context, List<PostInfoBean> list, SupportPresenter supportPresenter,UcAycPostContract.IPresenter p) {
        super(context, list);
        mSupportPresenter = supportPresenter;
        mPostP = p;
    }


    /**
     * Always 0: every row is a VoteViewHolder inflated from ayc_post_item, whatever viewType is
     * passed.
     */
    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<PostInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new VoteViewHolder(inflater.inflate(R.layout.ayc_post_item, parent, false));
    }

    /**
     * Binds one post row. Its view fields start null and are filled by their getters on first use.
     */
    public class VoteViewHolder extends BaseRecyclerViewHolder<PostInfoBean> {

        private EmojiconTextView tvTitle;

        private CstImgLayout cstImgLayout;

        private LinearLayout llZan;
        private ImageView imgSupport;
        private TextView tvSupport;

        private ImageView ivDelete;


        public VoteViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Every getter follows the same pattern: it searches the item view only when isNeedNew
         * reports that the cached field needs replacing, so later binds reuse the earlier lookup.
         */
        public CstImgLayout getCstImgLayout() {
            if (isNeedNew(cstImgLayout)) {
                cstImgLayout = (CstImgLayout) findViewById(R.id.cstImgLayout);
            }
            return cstImgLayout;
        }

        public ImageView getIvDelete() {
            if (isNeedNew(ivDelete)) {
                ivDelete = (ImageView) findViewById(R.id.ivDelete);
            }
            return ivDelete;
        }

        public EmojiconTextView getTvTitle() {
            if (isNeedNew(tvTitle)) {
                tvTitle = (EmojiconTextView) findViewById(R.id.tvTitle);
            }
            return tvTitle;
        }


        public LinearLayout getLlZan() {
            if (isNeedNew(llZan)) {
                llZan = (LinearLayout) findViewById(R.id.llZan);
            }
            return llZan;
        }

        public ImageView getImgSupport() {
            if (isNeedNew(imgSupport)) {
                imgSupport = (ImageView) findViewById(R.id.imgSupport);
            }
            return imgSupport;
        }

        public TextView getTvSupport() {
            if (isNeedNew(tvSupport)) {
                tvSupport = (TextView) findViewById(R.id.tvSupport);
            }
            return tvSupport;
        }

        @Override
        protected void bindData(final int position, @NonNull final PostInfoBean postInfoBean) {

            // Images are set only when present; otherwise the image layout is hidden so a recycled
            // row does not show the previous post's images. getImages() must not be null.
            if (!postInfoBean.getImages().isEmpty()) {
                getCstImgLayout().setVisibility(View.VISIBLE);
                getCstImgLayout().setImgs(postInfoBean.getImages());
            } else {
                getCstImgLayout().setVisibility(View.GONE);
            }

            //点赞数
            getTvSupport().setText(postInfoBean.getUpCt() + "");

            // upFlag 1 is the liked state, shown with the filled icon and a black count. Any other
            // value gets the unliked icon and a gray count.
            if (postInfoBean.getUpFlag() == 1) {
                getImgSupport().setImageResource(R.drawable.ayc_support);
                getTvSupport().setTextColor(context.getResources().getColor(R.color.black));
            } else {
                getImgSupport().setImageResource(R.drawable.ayc_unsupport);
                getTvSupport().setTextColor(context.getResources().getColor(R.color.gray_797979));
            }

            // The listener is reset on every bind so a recycled row opens this post's images. The
            // clicked index from the layout becomes the starting photo. The cast requires the
            // adapter's context to be an Activity.
            getCstImgLayout().setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
                @Override
                public void onClick(int position, List<String> imgs) {
                    JumpUtils.toSimplePhotosActivity((Activity) context, position, postInfoBean.getImages());
                }
            });


            setText(getTvTitle(), postInfoBean.getContent());


            //点赞
            getLlZan().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The flag read at click time decides the new state: (flag + 1) % 2 turns 1
                    // into 0 and 0 into 1. This holder leaves upFlag and upCt as they are; the
                    // fragment's supportSuccess updates them.
                    int changeType = postInfoBean.getUpFlag();

                    //当前页面中展示点赞
                    SupportUtils.support(context, getImgSupport(), (changeType + 1) % 2);

                    RefUpBean refUpBean = new RefUpBean();
                    // The "post_" prefix plus the post id must match the string the fragment's
                    // supportSuccess compares against, or no row gets its count updated.
                    refUpBean.setRefId("post_" + postInfoBean.getPostId());
                    refUpBean.setChangeType((changeType + 1) % 2);
                    // position is the one captured at bind time; supportSuccess finds the post
                    // by its ref id instead.
                    mSupportPresenter.support(refUpBean, position);
                }
            });

            // Only the dialog's action button deletes; both buttons dismiss it.
            getIvDelete().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new UcAycBaseDialog(context) {
                        @Override
                        protected void init(Context context) {
                            super.init(context);
                            // The dialog is the screen width minus 40dp wide, with a wrapped
                            // height. For example, if dip2px(40) gives 120px, a 1080px screen
                            // width leaves a 960px dialog.
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.width = Constant.SCREEN_WIDTH - DisplayUtils.dip2px(40);
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            getWindow().setAttributes(lp);
                        }

                        @Override
                        protected View initView(@NonNull Context context) {
                            View content = inflater.inflate(R.layout.usercenter_item_action_dialog, null);

                            content.findViewById(R.id.uc_item_action_action).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // position and postInfoBean are the values captured when this
                                    // row was bound. This call only starts the request; the dialog
                                    // closes at once, and the presenter shows its own wait dialog
                                    // from onStart.
                                    mPostP.deletePost(position, postInfoBean.getPostId());
                                    dismiss();
                                }
                            });

                            content.findViewById(R.id.uc_item_action_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismiss();
                                }
                            });
                            return content;
                        }
                    }.show();
                }
            });
        }
    }
}
