/*
 * Shows a list of posts, each with its text, an image grid and a like control, and passes user
 * actions to two presenters. The owning fragment passes in a SupportPresenter for likes and a post
 * presenter for deletes, and the adapter itself never changes the list. Every row uses one layout,
 * and its child views are looked up lazily and cached on the holder. Click listeners capture the
 * position and bean seen at bind time, so rows must be rebound when positions shift.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.post;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.widget.UcAycBaseDialog;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.vp.Posts.SupportUtils;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

import java.util.List;

public class AycPostAdapter extends BaseRecyclerViewAdapter<PostInfoBean> {
    /**
     * Receives delete requests from the confirmation dialog.
     */
    private UcAycPostContract.IPresenter mPostP;
    /**
     * Receives like toggles, keyed by the post's ref id and row position.
     */
    private SupportPresenter mSupportPresenter;

    public AycPostAdapter(Context context, List<PostInfoBean> list, SupportPresenter supportPresenter, UcAycPostContract.IPresenter iPresenter) {
        super(context, list);
        this.mSupportPresenter = supportPresenter;
        this.mPostP = iPresenter;
    }

    @Override
    protected int getViewType(int position) {

        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<PostInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches rows itself.
        return new VoteViewHolder(inflater.inflate(
                R.layout.ayc_post_item,
                parent, false));
    }

    /**
     * Each getter caches its child view and looks it up again only when isNeedNew says so. That
     * lets bindData call the same getter several times per bind without repeated lookups.
     */
    public class VoteViewHolder extends BaseRecyclerViewHolder<PostInfoBean> {
        private CstImgLayout cstImgLayout;
        private ImageView ivDelete;
        private LinearLayout llZan;
        private EmojiconTextView tvTitle;
        private ImageView imgSupport;
        private TextView tvSupport;

        public VoteViewHolder(View itemView) {
            super(itemView);

        }

        public CstImgLayout getCstImgLayout() {
            if(isNeedNew(cstImgLayout))
                cstImgLayout = (CstImgLayout) findViewById(R.id.cstImgLayout);
            return cstImgLayout;
        }


        public ImageView getIvDelete() {
            if(isNeedNew(ivDelete))
                ivDelete = (ImageView) findViewById(R.id.ivDelete);
            return ivDelete;
        }

        public EmojiconTextView getTvTitle() {
            if(isNeedNew(tvTitle))
            tvTitle = (EmojiconTextView) findViewById(R.id.tvTitle);
            return tvTitle;
        }

        public LinearLayout getLlZan() {
            if(isNeedNew(llZan))
            llZan = (LinearLayout) findViewById(R.id.llZan);
            return llZan;
        }

        public ImageView getImgSupport() {
            if(isNeedNew(imgSupport))
            imgSupport = (ImageView) findViewById(R.id.imgSupport);
            return imgSupport;
        }

        public TextView getTvSupport() {
            if(isNeedNew(tvSupport))
            tvSupport = (TextView) findViewById(R.id.tvSupport);
            return tvSupport;
        }

        @Override
        protected void bindData(final int position, final PostInfoBean postInfoBean) {

            // With images, the grid is shown and filled; with none, it is GONE and takes no space.
            if (!postInfoBean.getImages().isEmpty()) {
                getCstImgLayout().setVisibility(View.VISIBLE);
                getCstImgLayout().setImgs(postInfoBean.getImages());
            } else {
                getCstImgLayout().setVisibility(View.GONE);
            }

            // Prefixing an empty string turns the int count into text; an int passed alone would
            // be taken as a string resource id.
            getTvSupport().setText("" + postInfoBean.getUpCt());

            // Only upFlag 1 counts as liked; any other value shows the unliked icon and a gray
            // count.
            if (postInfoBean.getUpFlag() == 1) {
                getImgSupport().setImageResource(R.drawable.ayc_support);
                getTvSupport().setTextColor(context.getResources().getColor(R.color.black));
            } else {
                getImgSupport().setImageResource(R.drawable.ayc_unsupport);
                getTvSupport().setTextColor(context.getResources().getColor(R.color.gray_797979));

            }
            getCstImgLayout().setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
                @Override
                public void onClick(int position, List<String> imgs) {
                    // Passes the tapped index and this post's image list to JumpUtils; context has
                    // to be an Activity, or the cast throws.
                    JumpUtils.toSimplePhotosActivity((Activity) context, position, postInfoBean.getImages());
                }
            });

            setText(getTvTitle(), postInfoBean.getContent());

            getLlZan().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon changes at once through SupportUtils, then the presenter is asked
                    // to send the change. The bean's count and flag are left untouched here.
                    int upFlag = postInfoBean.getUpFlag();
                    // toggle between 0 and 1
                    int changeType = (upFlag + 1) % 2;
                    // With upFlag 1, changeType is (1 + 1) % 2 = 0, an unlike; with 0, it is 1, a
                    // like.
                    SupportUtils.support(context, getImgSupport(), changeType);
                    RefUpBean refUpBean = new RefUpBean();
                    // The ref id is "post_" plus the post id, the same form supportSuccess
                    // compares against.
                    refUpBean.setRefId("post_" + postInfoBean.getPostId());
                    refUpBean.setChangeType(changeType);
                    mSupportPresenter.support(refUpBean, position);
                }
            });


            getIvDelete().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new confirm dialog is built on each tap. Confirming calls deletePost with
                    // this row's bind-time position and post id, and both buttons close the
                    // dialog.
                    new UcAycBaseDialog(context) {

                        @Override
                        protected void init(Context context) {
                            super.init(context);

                            WindowManager.LayoutParams params = getWindow().getAttributes();
                            // Width is Constant.SCREEN_WIDTH less the pixel value dip2px gives for
                            // 40, leaving a margin; height wraps the content.
                            params.width = Constant.SCREEN_WIDTH - DisplayUtils.dip2px(40);
                            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            getWindow().setAttributes(params);
                        }

                        @Override
                        protected View initView(Context context) {
                            // Inflated with no parent, because the dialog's window holds the view.
                            View view = AycPostAdapter.this.inflater.inflate(R.layout.usercenter_item_action_dialog, null);
                            view.findViewById(R.id.uc_item_action_action).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog closes right away; the wait dialog and the row
                                    // removal come later from the presenter and the fragment's
                                    // deleteSuccess.
                                    mPostP.deletePost(position, postInfoBean.getPostId());
                                    dismiss();
                                }
                            });

                            view.findViewById(R.id.uc_item_action_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismiss();
                                }
                            });

                            return view;
                        }

                    }.show();


                }
            });


        }
    }

}
