/*
 * Shows one person's job résumé page as a pull-to-refresh list: a large profile header built from
 * a BlogInfoBean, an optional sample header, and a paged list of that person's posts. The
 * arguments read in onCreate pick one of four modes (own, friend or stranger, plain preview,
 * company preview), and these flags then decide which edit buttons, guide pages, pay masks and
 * footers appear. Data arrives through the contract callbacks: showBlogInfo rebuilds the header,
 * showPosts fills or extends the post list, and supportSuccess and deleteSuccess update single
 * rows. The shared flags isPaid, isCompanyMode and isOtherMode are read again on every header
 * bind, so a change in any of them shows up only after the adapter is notified.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp.EduExpInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.ApplyInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.FallListRespDataJobLike;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.ZanExistCountBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.projectExp.ProjectExpInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.AchievementInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.QualificationInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.interest.InterestInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language.LanguageInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.FallListRespDataSkill;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.workExp.WorkExpInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.post.UcAucPostPresenter;
import cn.com.jalmevan.ayc.newVersion.jobblog.post.UcAycPostContract;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UADateUtils;
import cn.com.jalmevan.ayc.newVersion.jobblog.widget.UcAycBaseDialog;
import cn.com.jalmevan.ayc.newVersion.jobblog.widget.UcAycBlogRightAddDialog;
import cn.com.jalmevan.ayc.newVersion.jobblog.widget.UcAycGuideFillDataViewPager;
import cn.com.jalmevan.ayc.newVersion.jobblog.widget.UcAycSkillApproveUserLayout;
import cn.com.jalmevan.ayc.newVersion.model.company.BlogTagBean;
import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.ayc.newVersion.widget.AycBlogZoneBottomPop;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.vp.Posts.SupportUtils;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.usercenter.album.model.PictureInfoBean;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.com.jalmevan.widget.fullListView.NestFullListView;
import cn.com.jalmevan.widget.fullListView.NestFullListViewAdapter;
import cn.com.jalmevan.widget.fullListView.NestFullViewHolder;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for three presenters: the résumé presenter loads the header and posts, the post
 * presenter deletes posts, and the support presenter toggles likes on posts and on the whole
 * résumé.
 */
public class UcAycJobBlogFragment extends BaseLodingFragment implements UcAycJobBlogContract.IView, ISupportConstract.IView, UcAycPostContract.IView {


    /**
     * Is created in initSuccessView; onStart and onReloadData use it, so they depend on that view
     * setup having already run.
     */
    private CstSwipeRefreshLayout mCstSwipeRefreshLayout;
    private UcAycJobBlogContract.IPresenter mPresenter;
    //Fragment属性
    private String mUid;
    /**
     * Holds the raw relation argument until onCreate replaces it with one of the JOB_BLOG_TYPE
     * constants, which are then passed on to the skill and comment pages.
     */
    private int mRelation;
    /**
     * Starts as true and becomes false only when the uid argument equals the current user's id;
     * while true, edit icons, delete buttons and guide pages stay hidden.
     */
    boolean isOtherMode = true;
    /**
     * Is true for the company preview and the CODE_ZAN_BLOG preview; it hides the interest button
     * and turns off the click on skill rows.
     */
    private boolean isPreviewMode = false;
    //recyclerview
    private RecyclerView mRv;
    /**
     * Binds the post rows only; headers and footers are added around it by mHeaderFooterAdapter,
     * so adapter positions are offset by the header count.
     */
    private CommonAdapter<PostInfoBean> mAdapter;
    /**
     * Wraps mAdapter and owns two header slots (0 for the résumé, 1 for the sample) and the
     * footers; its getHeaderViewCount is the offset used to turn list positions into indexes in
     * mDatas.
     */
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderFooterAdapter;
    private LinearLayoutManager mManager;
    //分页加载
    private LoadingFooter mFooter;
    /**
     * Is set to false when a load-more request starts and back to true in showPosts, so scrolling
     * does not send a second request while one is pending.
     */
    private boolean isEnabledLoadMore = true;
    /**
     * Is set to true when showPosts gets a null list, which stops the scroll listener from asking
     * for further pages until onReloadData clears it.
     */
    private boolean isLoadAllFinish;
    /**
     * Is refreshed from mAdapter.getDatas() after every showPosts call and is used for the
     * load-more check, the like update and deletion.
     */
    private List<PostInfoBean> mDatas;
    // Header
    private int mComplete;
    /**
     * Is the last résumé received in showBlogInfo; sharing, marking, the order page and the like
     * counter read it, and it stays null until the first header arrives.
     */
    private BlogInfoBean mBlogData;
    //头部title
    private TextView topTitle;
    private ImageView ivBack;
    private ImageView ivRight;
    //感兴趣点赞
    private LinearLayout mLLZan;
    private TextView mTvZan;
    private ImageView mIvZan;
    /**
     * Holds the interest state (exist flag and count) for the whole résumé; supportSuccess changes
     * it locally and shareBlog puts its count into the share text.
     */
    private ZanExistCountBean mZanExistCountBean;
    /**
     * Is the company action bar with the call and tag buttons; it is added as a list footer only
     * in company mode.
     */
    View footer;
    UcAycPostContract.IPresenter mPostP;
    SupportPresenter mSupportPresenter;
    /**
     * Serves two purposes: as the relation argument it opens the plain preview, and as the
     * position passed to the support presenter it marks a like on the whole résumé rather than on
     * a post row.
     */
    public static final int CODE_ZAN_BLOG = -100;
    /**
     * Is the pop-up for share, interest and no-fit marks; it is opened from the tag button in the
     * company footer.
     */
    private AycBlogZoneBottomPop pop;
    /**
     * Is derived in showBlogInfo from paid == 1; while it is false in company mode, contact data,
     * extra experiences and comments stay masked and the clicks lead to the order page.
     */
    private boolean isPaid;
    /**
     * Is set only when the relation argument is JOB_BLOG_MAIN_TYPE_COMPANY; it adds the company
     * footer, hides the right toolbar icon and turns on the pay masks.
     */
    private boolean isCompanyMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments are given, mUid stays null and the flags keep their defaults of other
        // mode and not preview.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUid = bundle.getString("key-string");
            mRelation = bundle.getInt("key-int");
            // The relation argument also encodes the viewing mode. JOB_BLOG_MAIN_TYPE_COMPANY is
            // the company preview, which is read-only and shows the pay mask. CODE_ZAN_BLOG is a
            // plain preview. 3 maps to JOB_BLOG_TYPE_FRIEND. Any other value is resolved by
            // comparing the uid with the current user.
            if (mRelation == IBeanTypes.JOB_BLOG_MAIN_TYPE_COMPANY) {
                isPreviewMode = true;
                isOtherMode = true;
                isCompanyMode = true;
                mRelation = IBeanTypes.JOB_BLOG_TYPE_STRANGER;
            } else if (mRelation == CODE_ZAN_BLOG) {
                isPreviewMode = true;
                isOtherMode = true;
                mRelation = IBeanTypes.JOB_BLOG_TYPE_STRANGER;
            } else if (mRelation == 3) {
                mRelation = IBeanTypes.JOB_BLOG_TYPE_FRIEND;
            } else {
                // Reaching this branch requires a non-null uid argument, because equals is called
                // on it; a match with Constant.userId turns on own mode.
                if (mUid.equals(Constant.userId)) {
                    mRelation = IBeanTypes.JOB_BLOG_TYPE_SELF;
                    isOtherMode = false;
                } else {
                    mRelation = IBeanTypes.JOB_BLOG_TYPE_STRANGER;
                }
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reloads the header on every start, so coming back from an edit page shows fresh data
        // without a manual refresh.
        onReloadData();
    }


    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_main;
    }

    /**
     * Builds the presenters, the interest button, the refresh layout, the post adapter with its
     * header binder, the company footer, the loading footer and the load-more scroll listener. It
     * must finish before onReloadData runs, because onReloadData uses the refresh layout and the
     * presenter created here.
     */
    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        //持有presenter
        mPresenter = new UcAycJobBlogPresenter(this, requestTag);
        mPostP = new UcAucPostPresenter(this, requestTag);
        mSupportPresenter = new SupportPresenter(this);
        mLLZan = findViewById(R.id.llZan);
        mTvZan = findViewById(R.id.tvZan);
        mIvZan = findViewById(R.id.ivZan);
        //标签：如果是别人的号则显示敢兴趣tag
        if (isOtherMode && !isPreviewMode) {
            // The interest button is shown only when viewing someone else outside a preview; in
            // the other cases it keeps its layout default.
            mLLZan.setVisibility(View.VISIBLE);
        }

        //下拉刷新
        mCstSwipeRefreshLayout = findViewById(R.id.cstSwipeRefreshLayout);
        mCstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        // A pull gesture goes through the same onReloadData path as onStart, which also resets the
        // paging flags.
        mCstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });

        //数据列表
        mRv = findViewById(R.id.rv);
        // The manager is kept in mManager because the scroll listener and supportSuccess need its
        // first and last visible positions.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(mActivity));
        // Starts with no data; showPosts later fills it with setDatas for a first page and
        // addDatas for further pages.
        mAdapter = new CommonAdapter<PostInfoBean>(mActivity, R.layout.ayc_post_item, null) {
            @Override
            public void convert(final ViewHolder holder, final PostInfoBean postInfoBean) {
                holder.setText(R.id.tvTitle, postInfoBean.getContent());
                // Images are set only when the list is not empty. Otherwise the image layout is
                // hidden so a recycled holder does not show images from an earlier post.
                if (!postInfoBean.getImages().isEmpty()) {
                    // The image layout is shown here, and the same view is looked up again below
                    // to attach the full-screen photo click.
                    holder.setVisible(R.id.cstImgLayout, true);
                    CstImgLayout cstImgLayout = holder.getView(R.id.cstImgLayout);
                    cstImgLayout.setImgs(postInfoBean.getImages());
                } else {
                    holder.setVisible(R.id.cstImgLayout, false);
                }
                // Shows the like count as plain text; the icon and text colour below depend on
                // upFlag, where 1 means the current user has liked the post.
                holder.setText(R.id.tvSupport, postInfoBean.getUpCt() + "");
                if (postInfoBean.getUpFlag() == 1) {
                    holder.setImageResource(R.id.imgSupport, R.drawable.ayc_support);
                    holder.setTextColorRes(R.id.tvSupport, R.color.black);
                } else {
                    holder.setImageResource(R.id.imgSupport, R.drawable.ayc_unsupport);
                    holder.setTextColorRes(R.id.tvSupport, R.color.gray_797979);
                }

                CstImgLayout view = holder.getView(R.id.cstImgLayout);
                // A tap on any image opens the photo viewer at that index, using the post's own
                // image list rather than the list passed to the callback.
                view.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
                    @Override
                    public void onClick(int position, List<String> datas) {
                        JumpUtils.toSimplePhotosActivity(mActivity, position, postInfoBean.getImages());
                    }
                });

                holder.setOnClickListener(R.id.llZan, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // (upFlag + 1) % 2 flips the flag: a post with upFlag 1 sends 0 (unlike)
                        // and one with 0 sends 1 (like); SupportUtils animates the icon to the new
                        // state.
                        int upFlag = postInfoBean.getUpFlag();
                        SupportUtils.support(mActivity,
                                (ImageView) holder.getView(R.id.imgSupport),
                                (upFlag + 1) % 2);
                        RefUpBean refUpBean = new RefUpBean();
                        //这里refid很关键！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！，要确保和跳转页面onResume后的details比较。
                        refUpBean.setRefId("post" + "_" + postInfoBean.getPostId());
                        // The same flipped value becomes the change type, so the request always
                        // asks for the opposite of what the row currently shows.
                        refUpBean.setChangeType((upFlag + 1) % 2);
                        // The layout position, which includes the header rows, is passed as the
                        // callback key; supportSuccess subtracts the header count to find the
                        // post.
                        mSupportPresenter.support(refUpBean, holder.getLayoutPosition());
                    }
                });

                // Other people's posts hide the delete icon; in own mode the click listener is
                // attached and the icon keeps its layout visibility.
                if (isOtherMode) {
                    holder.setVisible(R.id.ivDelete, false);
                } else {
                    holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The one-element array lets the anonymous dialog's own button
                            // listeners refer to the dialog, since the variable is assigned after
                            // the listeners are created.
                            final UcAycBaseDialog[] dialog = new UcAycBaseDialog[1];
                            dialog[0] = new UcAycBaseDialog(mActivity) {
                                @Override
                                protected void init(Context context) {
                                    super.init(context);
                                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                                    // Makes the dialog the screen width minus 40dp (20dp on each
                                    // side) and as tall as its content.
                                    layoutParams.width = Constant.SCREEN_WIDTH - DisplayUtils.dip2px(40);
                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    getWindow().setAttributes(layoutParams);
                                }

                                @Override
                                protected View initView(Context context) {
                                    View view = mInflater.inflate(R.layout.usercenter_item_action_dialog, null);
                                    view.findViewById(R.id.uc_item_action_action).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Sends the adapter position (header rows included)
                                            // with the post id; deleteSuccess later gets this
                                            // position back and removes the matching item.
                                            mPostP.deletePost(holder.getAdapterPosition(), postInfoBean.getPostId());
                                            dialog[0].dismiss();
                                        }
                                    });
                                    view.findViewById(R.id.uc_item_action_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog[0].dismiss();
                                        }
                                    });
                                    return view;
                                }

                            };
                            dialog[0].show();
                        }
                    });
                }
            }

        };

        // Binds the two header slots: slot 1 carries a Boolean that only shows or hides the sample
        // layout, and slot 0 carries the BlogInfoBean that fills the whole profile header.
        mHeaderFooterAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object data) {
                // The data for this layout must be a Boolean, as the cast that follows shows;
                // showPosts always passes one.
                if (layoutId == R.layout.uc_ayc_sample_product) {
                    View view = holder.getConvertView();
                    boolean isVisible = (boolean) data;
                    view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                } else if (layoutId == R.layout.uc_ayc_header_blog) {
                    if (data instanceof BlogInfoBean) {
                        holder.getConvertView().setVisibility(View.VISIBLE);
                        holder.getConvertView().setBackgroundResource(R.color.app_main_gray);
                        final BlogInfoBean bean = (BlogInfoBean) data;
                        // Completeness starts at 10 and grows by 10 for each of contact,
                        // education, job wish, skills, projects, job show and work, and by 5 for
                        // each of language, qualification, score and interest, so a full profile
                        // reaches 100. For example, contact plus education plus one language gives
                        // 10 + 10 + 10 + 5 = 35.
                        if (bean != null) {
                            //完成率
                            mComplete = 10;

                            //联系方式&Vpguide
                            UcAycGuideFillDataViewPager mVpGuide = holder.getView(R.id.vpGuide);
                            // Collects at most three guide pages, one per empty section, in the
                            // order contact, education, job wish, skills, projects, job show,
                            // work, scores. With only contact, skills, projects and work empty,
                            // the pages are contact, skills and projects, and work gets none.
                            final ArrayList<View> viewList = new ArrayList<>();
                            // An empty mobile number counts as having no contact data, even when
                            // an email or city is present.
                            if (!TextUtils.isEmpty(bean.getMobile())) {
                                holder.setVisible(R.id.llContactWay, true);
                                mComplete += 10;
                                holder.setText(R.id.tvInfoPhone, bean.getMobile());
                                holder.setText(R.id.tvInfoEmail, bean.getEmail());
                                holder.setText(R.id.tvInfoWorkCity, bean.getJob_city());
                                holder.setOnClickListener(R.id.tvInfoContactEdit, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        JumpUtils.toUcAycContactWayActivity(mActivity,
                                                bean.getMobile(),
                                                bean.getEmail(),
                                                bean.getResidence());
                                    }
                                });
                            } else {
                                holder.setVisible(R.id.llContactWay, false);
                                // The size check stops a fourth guide page from being added;
                                // closing a page with its close icon removes it from this same
                                // list.
                                if (viewList.size() < 3) {
                                    final View view = mInflater.inflate(R.layout.uc_ayc_item_vp_guide_fill_info, null);
                                    view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            closeGuide(mVpGuide, viewList, view);
                                        }
                                    });
                                    ((TextView) view.findViewById(R.id.tvTitle)).setText("添加你的联系方式，让HR快速的联系你吧~");
                                    Button btn = view.findViewById(R.id.btnTitle);
                                    btn.setText("添加联系方式");
                                    btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            JumpUtils.toUcAycContactWayActivity(mActivity,
                                                    bean.getMobile(),
                                                    bean.getEmail(),
                                                    bean.getResidence());
                                        }
                                    });

                                    viewList.add(view);
                                }
                            }
                            //是否是公司视角，是的话如果没有付费，则显示联系方式付费蒙版
                            if (isCompanyMode) {
                                // An unpaid company viewer sees a hint instead of the contact
                                // block, and tapping the hint opens the order page; after payment
                                // the block shows but the edit link stays hidden.
                                if (!isPaid) {
                                    holder.setVisible(R.id.llInfo9, false);
                                    holder.setVisible(R.id.contact_hint, true);
                                    holder.setVisible(R.id.tvInfoContactEdit, false);
                                    holder.setOnClickListener(R.id.contact_hint, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            jumpToOrderFragment();
                                        }
                                    });
                                } else {
                                    holder.setVisible(R.id.llInfo9, true);
                                    holder.setVisible(R.id.tvInfoContactEdit, false);
                                    holder.setVisible(R.id.contact_hint, false);
                                }
                            }

                            //教育经历
                            final List<EduExpInfoBean> edu_exp_bean = bean.getEdu_exp_bean();
                            // Education counts as filled only when the list is non-null and
                            // non-empty; the edit icon opens the list page in own mode only.
                            if (edu_exp_bean != null && !edu_exp_bean.isEmpty()) {
                                mComplete += 10;
                                holder.setVisible(R.id.llEduExpRoot, true);
                                if (isOtherMode) {
                                    holder.setVisible(R.id.ivEditEdu, false);
                                } else {
                                    holder.setVisible(R.id.ivEditEdu, true);
                                    holder.setOnClickListener(R.id.ivEditEdu, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            JumpUtils.toUcAycEduListActivity(mActivity);
                                        }
                                    });
                                }
                                NestFullListView lvExpEdu = holder.getView(R.id.lvExpEdu);
                                // Each row shows the start and end dates joined by a dash, the
                                // school name, the degree and the major.
                                lvExpEdu.setAdapter(new NestFullListViewAdapter<EduExpInfoBean>(R.layout.uc_ayc_item_exp, edu_exp_bean) {
                                    @Override
                                    public void onBind(int pos, EduExpInfoBean eduExpInfoBean, NestFullViewHolder holder) {
                                        holder.setText(R.id.tv_time, UADateUtils.long2String(eduExpInfoBean.getStart_time()) + "-"
                                                + UADateUtils.long2String(eduExpInfoBean.getEnd_time()));
                                        holder.setText(R.id.tv_company_name, eduExpInfoBean.getSchool_name());
                                        holder.setText(R.id.tv_position, eduExpInfoBean.getDegree() + "  " + eduExpInfoBean.getMajor());
                                        holder.setText(R.id.tv_work_content, eduExpInfoBean.getJob_reward());
                                    }
                                });
                            } else {
                                holder.setVisible(R.id.llEduExpRoot, false);
                                if (viewList.size() < 3) {
                                    final View view = mInflater.inflate(R.layout.uc_ayc_item_vp_guide_fill_info, null);
                                    view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            closeGuide(mVpGuide, viewList, view);
                                        }
                                    });
                                    ((TextView) view.findViewById(R.id.tvTitle)).setText("添加教育经历，让同学找到你~");
                                    Button btn = view.findViewById(R.id.btnTitle);
                                    btn.setText("添加教育经历");
                                    btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            JumpUtils.toUcAycEduDetailActivity(mActivity, 1, null);
                                        }
                                    });
                                    viewList.add(view);
                                }
                            }

                            //意向职位
                            FallListRespDataJobLike apply_info_bean = bean.getApply_info_bean();
                            // A job wish needs both the wrapper and a non-empty list; only the
                            // first entry is shown.
                            if (apply_info_bean != null && apply_info_bean.getList() != null && !apply_info_bean.getList().isEmpty()) {
                                mComplete += 10;
                                holder.setVisible(R.id.llJobLike, true);
                                if (isOtherMode) {
                                    holder.setVisible(R.id.ivEditJobLike, false);
                                } else {
                                    holder.setVisible(R.id.ivEditJobLike, true);
                                    holder.setOnClickListener(R.id.ivEditJobLike, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            JumpUtils.toUcAycJobLikeListActivity(mActivity);
                                        }
                                    });
                                }
                                //只显示第一个
                                ApplyInfoBean applyBean = apply_info_bean.getList().get(0);
                                // The job subtype and city are joined with full-width brackets,
                                // for example a subtype "Android" and a city "Shanghai" give
                                // "Android［Shanghai］".
                                holder.setText(R.id.tvJobLocation, applyBean.getJobTypeSub() + "［" + applyBean.getJobCity() + "］");
                                holder.setText(R.id.tvSalaryAnd, applyBean.getExpectSalary());
                                // The job type is used as an index into JOB_TYPE_TEXT, so it must
                                // lie within that array.
                                holder.setText(R.id.tvType, IBeanTypes.JOB_TYPE_TEXT[applyBean.getJobType()]);

                                // The "see others" link uses the server count, not the list size,
                                // so it shows whenever more than one wish exists.
                                if (apply_info_bean.getCount() > 1) {
                                    holder.setVisible(R.id.tvSeeOtherJobLike, true);
                                    holder.setOnClickListener(R.id.tvSeeOtherJobLike, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            JumpUtils.toUcAycJobLikeOtherListActivity(mActivity);
                                        }
                                    });
                                } else {
                                    holder.setVisible(R.id.tvSeeOtherJobLike, false);
                                }
                            } else {
                                holder.setVisible(R.id.llJobLike, false);

                                if (viewList.size() < 3) {
                                    final View view = mInflater.inflate(R.layout.uc_ayc_item_vp_guide_fill_info, null);
                                    view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            closeGuide(mVpGuide, viewList, view);
                                        }
                                    });
                                    ((TextView) view.findViewById(R.id.tvTitle)).setText("添加意向职位，更快了解你的目标~");
                                    Button btn = view.findViewById(R.id.btnTitle);
                                    btn.setText("添加意向职位");
                                    btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            JumpUtils.toUcAycAddJobLikeActivity(mActivity);
                                        }
                                    });
                                    viewList.add(view);
                                }
                            }

                            //技能认证
                            final FallListRespDataSkill skill_info_bean = bean.getSkill_info_bean();
                            // Skills count as filled only with a non-empty list; the edit icon
                            // passes mRelation on so the list page knows the viewer's relation.
                            if (skill_info_bean != null && skill_info_bean.getList() != null && !skill_info_bean.getList().isEmpty()) {
                                mComplete += 10;
                                holder.setVisible(R.id.llSkillApprove, true);
                                if (isOtherMode) {
                                    holder.setVisible(R.id.ivEditSkill, false);
                                } else {
                                    holder.setVisible(R.id.ivEditSkill, true);
                                    holder.setOnClickListener(R.id.ivEditSkill, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            JumpUtils.toUcAycSkillApproveListActivity(mActivity, mRelation);
                                        }
                                    });
                                }
                                NestFullListView skillListView = holder.getView(R.id.llSkillContent);
                                skillListView.setAdapter(new NestFullListViewAdapter<SkillInfoBean>(R.layout.uc_ayc_item_skill_approve_main, skill_info_bean.getList()) {
                                    @Override
                                    public void onBind(int pos, final SkillInfoBean skillInfoBean, NestFullViewHolder holder) {
                                        holder.setText(R.id.tvName, skillInfoBean.getSkill_name());
                                        TextView tvNum = holder.getView(R.id.tvNum);
                                        // A count below 1 hides the number; otherwise it is shown
                                        // next to the user avatars.
                                        if (skillInfoBean.getUpUserNum() < 1) {
                                            tvNum.setVisibility(View.GONE);
                                        } else {
                                            tvNum.setVisibility(View.VISIBLE);
                                            tvNum.setText(skillInfoBean.getUpUserNum() + "");
                                        }
                                        List user_beans = skillInfoBean.getUser_beans();
                                        UcAycSkillApproveUserLayout userLayout = holder.getView(R.id.userLayout);
                                        userLayout.setUserDatas(user_beans);
                                        // In either preview mode the rows have no click, so the
                                        // like list cannot be opened.
                                        if (!isPreviewMode) {
                                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    JumpUtils.toUcAycSkillZanListActivity(mActivity, "skill" + "_" + skillInfoBean.getSkill_id(), mRelation, skillInfoBean);
                                                }
                                            });
                                        }
                                    }
                                });
                                // A "view all N skills" footer is added only when the count is
                                // above 3; an unpaid company viewer is sent to the order page
                                // instead of the list.
                                if (skill_info_bean.getCount() > 3) {
                                    View footerView = mInflater.inflate(R.layout.uc_ayc_footer_skill_approve, skillListView, false);
                                    ((TextView) footerView.findViewById(R.id.tvHint)).setText("查看全部" + skill_info_bean.getCount() + "个技能");
                                    footerView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (isCompanyMode && !isPaid) {
                                                jumpToOrderFragment();
                                            } else {
                                                JumpUtils.toUcAycSkillApproveListActivity(mActivity, mRelation);
                                            }
                                        }
                                    });
                                    skillListView.addView(footerView);
                                }
                            } else {
                                holder.setVisible(R.id.llSkillApprove, false);
                                if (viewList.size() < 3) {
                                    final View view = mInflater.inflate(R.layout.uc_ayc_item_vp_guide_fill_info, null);
                                    view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            closeGuide(mVpGuide, viewList, view);
                                        }
                                    });
                                    ((TextView) view.findViewById(R.id.tvTitle)).setText("添加你的技能，告诉我们你都会些什么~");
                                    Button btn = view.findViewById(R.id.btnTitle);
                                    btn.setText("添加技能");
                                    btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            JumpUtils.toUcAycSkillApproveListActivity(mActivity, mRelation);
                                        }
                                    });
                                    viewList.add(view);
                                }
                            }

                            //项目经历
                            final List<ProjectExpInfoBean> projectExpBean = bean.getProject_exp_bean();
                            // Project experience counts as filled only with a non-empty list; the
                            // edit icon passes the whole list to the list page.
                            if (projectExpBean != null && !projectExpBean.isEmpty()) {
                                mComplete += 10;
                                holder.setVisible(R.id.llProjExpRoot, true);
                                if (isOtherMode) {
                                    holder.setVisible(R.id.ivEditProj, false);
                                } else {
                                    holder.setVisible(R.id.ivEditProj, true);
                                    holder.setOnClickListener(R.id.ivEditProj, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            JumpUtils.toUcAycProjExpListActivity(mActivity, projectExpBean);
                                        }
                                    });
                                }
                                NestFullListView projListView = holder.getView(R.id.llExpProjContent);
                                List<ProjectExpInfoBean> uselistbeans;
                                //公司视角:如果付费则所有经历都显示，没有付费则第一个经历显示，其他按钮显示查看更多用户评价
                                if (isCompanyMode) {
                                    // An unpaid company viewer sees only the first project;
                                    // subList(0, 1) needs at least one element, which the
                                    // non-empty check above guarantees.
                                    if (!isPaid) {
                                        uselistbeans = projectExpBean.subList(0, 1);
                                    } else {
                                        uselistbeans = projectExpBean;
                                    }
                                    // Removing the old children first keeps the "see more" footer
                                    // from an earlier bind from staying in the list when the
                                    // header is bound again.
                                    projListView.removeAllViews();
                                } else {
                                    uselistbeans = projectExpBean;
                                }
                                projListView.setAdapter(new NestFullListViewAdapter<ProjectExpInfoBean>(R.layout.uc_ayc_experience, uselistbeans) {
                                    @Override
                                    public void onBind(int pos, final ProjectExpInfoBean workExpBean, NestFullViewHolder holder) {
                                        //头部
                                        holder.setText(R.id.tv_time, UADateUtils.long2String(workExpBean.getStart_time()) + "-" + UADateUtils.long2String(workExpBean.getEnd_time()));
                                        holder.setText(R.id.tv_company_name, workExpBean.getProject_name());
                                        holder.setText(R.id.tv_position, workExpBean.getRole());
                                        holder.setText(R.id.tv_work_content, workExpBean.getDesc());
                                        //产出
                                        TextView tv_work_gain = holder.getView(R.id.tv_work_gain);
                                        // The gain text is always made visible, even when it is
                                        // empty.
                                        tv_work_gain.setVisibility(View.VISIBLE);
                                        tv_work_gain.setText(workExpBean.getGain());
                                        //评论
                                        List<CommentInfoBean> list = workExpBean.getList();
                                        NestFullListView expCommentListView = holder.getView(R.id.lvExpComment);
                                        expCommentListView.setAdapter(new NestFullListViewAdapter<CommentInfoBean>(R.layout.uc_ayc_exp_comment, list) {
                                            @Override
                                            public void onBind(int pos, CommentInfoBean commentInfoBean, NestFullViewHolder holder) {
                                                holder.setText(R.id.tv, commentInfoBean.getContent());
                                                ImageView img = holder.getView(R.id.circleImg);
                                                LoadImgUtils.loadImAvatar(img, commentInfoBean.getAvatar(), commentInfoBean.getUserId());
                                            }
                                        });
                                        //用户评论＞２时显示查看更多按钮
                                        if (list != null && workExpBean.getCount() > 2) {
                                            // The footer is added only when the list is non-null
                                            // and the server count is above 2, and it opens the
                                            // comment page keyed by "projectexp_" plus the project
                                            // id.
                                            View footerView = mInflater.inflate(R.layout.uc_ayc_footer_skill_approve, expCommentListView, false);
                                            ((TextView) footerView.findViewById(R.id.tvHint)).setText("查看全部" + workExpBean.getCount() + "个评价");
                                            footerView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    JumpUtils.toUcAycExpCommentWithRoleActivity(mActivity, "projectexp" + "_" + workExpBean.getProject_id(),
                                                            workExpBean.getProject_name(), mRelation);
                                                }
                                            });
                                            expCommentListView.addView(footerView);
                                        }
                                        //公司视角是否付费
                                        holder.setVisible(R.id.lvExpComment, isCompanyMode ? isPaid : true);
                                        //跳转页面
                                        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //如果是公司视角并且没有付费不能跳转评论页面
                                                if (isCompanyMode && !isPaid) {
                                                    return;
                                                }
                                                JumpUtils.toUcAycExpCommentWithRoleActivity(mActivity, "projectexp" + "_" + workExpBean.getProject_id(),
                                                        workExpBean.getProject_name(), mRelation);
                                            }
                                        });
                                    }
                                });

                                //公司视角下是否付费，如果没有付费则增加查看更多项目经历按钮
                                if (isCompanyMode && !isPaid && projectExpBean.size() > 0) {
                                    // This extra footer is the only way from a masked project list
                                    // to the order page; its click checks the pay state again when
                                    // tapped.
                                    View footerView = mInflater.inflate(R.layout.uc_ayc_footer_skill_approve, projListView, false);
                                    ((TextView) footerView.findViewById(R.id.tvHint)).setText("查看更多项目经历／用户评价");
                                    footerView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (isCompanyMode && !isPaid) {
                                                jumpToOrderFragment();
                                            }
                                        }
                                    });
                                    projListView.addView(footerView);
                                }

                            } else {
                                holder.setVisible(R.id.llProjExpRoot, false);
                                if (viewList.size() < 3) {
                                    final View view = mInflater.inflate(R.layout.uc_ayc_item_vp_guide_fill_info, null);
                                    view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            closeGuide(mVpGuide, viewList, view);
                                        }
                                    });
                                    ((TextView) view.findViewById(R.id.tvTitle)).setText("添加项目经历，证明你有多牛~");
                                    Button btn = view.findViewById(R.id.btnTitle);
                                    btn.setText("添加项目经历");
                                    btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            JumpUtils.toUcAycProjExpActivity(mActivity, 1, null);
                                        }
                                    });
                                    viewList.add(view);
                                }
                            }

                            //职场Show
                            final List<PictureInfoBean> mJobShowDatas = bean.getImages();
                            // Job show images are shown in a horizontal row; an empty or missing
                            // list adds a guide that opens the job album.
                            if (mJobShowDatas != null && !mJobShowDatas.isEmpty()) {
                                mComplete += 10;
                                holder.setVisible(R.id.llJobShow, true);
                                RecyclerView recyclerView = holder.getView(R.id.rvJobShow);
                                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                                recyclerView.setAdapter(new CommonAdapter<PictureInfoBean>(mActivity, R.layout.uc_ayc_item_job_show, mJobShowDatas) {
                                    @Override
                                    public void convert(ViewHolder holder, PictureInfoBean jobShowBean) {
                                        ImageView imageView = holder.getView(R.id.ivJobShow);
                                        LoadImgUtils.loadImage(imageView, jobShowBean.getUrl());
                                    }
                                }.setOnItemClickListener(new OnItemClickListener<PictureInfoBean>() {
                                    @Override
                                    public void onItemClick(ViewGroup parent, View view, PictureInfoBean pictureInfoBean, int position) {
                                        // The owner opens the picture viewer with the job album id
                                        // and the editable flag set; any other viewer opens it
                                        // read-only with the viewed uid and an empty album id.
                                        if (mRelation == IBeanTypes.JOB_BLOG_TYPE_SELF) {
                                            JumpUtils.toPicDetailActivity(mActivity, Constant.userId, Constant.JobpAlbumId, true, position, mJobShowDatas);
                                        } else {
                                            JumpUtils.toPicDetailActivity(mActivity, mUid, "", false, position, mJobShowDatas);
                                        }
                                    }

                                    @Override
                                    public boolean onItemLongClick(ViewGroup parent, View view, PictureInfoBean pictureInfoBean, int position) {
                                        return false;
                                    }
                                }));
                            } else {
                                holder.setVisible(R.id.llJobShow, false);
                                if (viewList.size() < 3) {
                                    final View view = mInflater.inflate(R.layout.uc_ayc_item_vp_guide_fill_info, null);
                                    view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            closeGuide(mVpGuide, viewList, view);
                                        }
                                    });
                                    ((TextView) view.findViewById(R.id.tvTitle)).setText("添加职场展示，证明你有多牛~");
                                    Button btn = view.findViewById(R.id.btnTitle);
                                    btn.setText("添加职场展示");
                                    btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //相册
                                            JumpUtils.toBlogAlbumDetailActivity(mActivity, Constant.JobpAlbumId, "职场展示", Constant.JobBlogId, Constant.userId);
                                        }
                                    });
                                    viewList.add(view);
                                }
                            }


                            //工作经历
                            final List<WorkExpInfoBean> workDatas = bean.getWork_exp_bean();
                            // Work experience follows the same pattern as projects: edit icon only
                            // in own mode, first item only for unpaid company viewers, and a
                            // footer that leads to the order page.
                            if (workDatas != null && !workDatas.isEmpty()) {
                                mComplete += 10;
                                holder.setVisible(R.id.llWorkExpRoot, true);
                                if (isOtherMode) {
                                    holder.setVisible(R.id.ivEditWork, false);
                                } else {
                                    holder.setVisible(R.id.ivEditWork, true).setOnClickListener(R.id.ivEditWork, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            JumpUtils.toUcAycExpListActivity(mActivity, workDatas);
                                        }
                                    });
                                }
                                NestFullListView workListView = holder.getView(R.id.llExpWorkContent);
                                //公司视角是否付费，并且控制伪列表
                                List<WorkExpInfoBean> listbeans;
                                if (isCompanyMode) {
                                    if (!isPaid) {
                                        // subList(0, 1) keeps just the first work entry for an
                                        // unpaid company viewer; the list is known to be non-empty
                                        // here.
                                        listbeans = workDatas.subList(0, 1);
                                    } else {
                                        listbeans = workDatas;
                                    }
                                    workListView.removeAllViews();
                                } else {
                                    listbeans = workDatas;
                                }
                                workListView.setAdapter(new NestFullListViewAdapter<WorkExpInfoBean>(R.layout.uc_ayc_experience, listbeans) {
                                    @Override
                                    public void onBind(int pos, final WorkExpInfoBean workExpBean, NestFullViewHolder holder) {
                                        //头部
                                        holder.setText(R.id.tv_time, UADateUtils.long2String(workExpBean.getStart_time()) + "-"
                                                + UADateUtils.long2String(workExpBean.getEnd_time()));
                                        holder.setText(R.id.tv_company_name, workExpBean.getCompany_name());
                                        holder.setText(R.id.tv_position, workExpBean.getJob_title());
                                        holder.setText(R.id.tv_work_content, workExpBean.getDesc());
                                        //评论
                                        List<CommentInfoBean> list = workExpBean.getList();
                                        NestFullListView expCommentListView = holder.getView(R.id.lvExpComment);
                                        expCommentListView.setAdapter(new NestFullListViewAdapter<CommentInfoBean>(R.layout.uc_ayc_exp_comment, list) {
                                            @Override
                                            public void onBind(int pos, CommentInfoBean commentInfoBean, NestFullViewHolder holder) {
                                                holder.setText(R.id.tv, commentInfoBean.getContent());
                                                ImageView img = holder.getView(R.id.circleImg);
                                                LoadImgUtils.loadImAvatar(img, commentInfoBean.getAvatar(), commentInfoBean.getUserId());
                                            }
                                        });
                                        if (list != null && workExpBean.getCount() > 2) {
                                            View footerView = mInflater.inflate(R.layout.uc_ayc_footer_skill_approve, expCommentListView, false);
                                            ((TextView) footerView.findViewById(R.id.tvHint)).setText("查看全部" + workExpBean.getCount() + "个评价");
                                            footerView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    JumpUtils.toUcAycExpCommentWithRoleActivity(mActivity,
                                                            "workexp" + "_" + workExpBean.getWork_exp_id(),
                                                            workExpBean.getCompany_name(),
                                                            mRelation);
                                                }
                                            });
                                            expCommentListView.addView(footerView);
                                        }
                                        // Comments under each work entry are hidden for an unpaid
                                        // company viewer and shown in every other case.
                                        holder.setVisible(R.id.lvExpComment, isCompanyMode ? isPaid : true);
                                        //跳转页面
                                        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //如果是公司视角并且没有付费不能跳转评论页面
                                                if (isCompanyMode && !isPaid) {
                                                    return;
                                                }
                                                JumpUtils.toUcAycExpCommentWithRoleActivity(mActivity, "workexp" + "_" + workExpBean.getWork_exp_id(),
                                                        workExpBean.getCompany_name(), mRelation);
                                            }
                                        });
                                    }
                                });

                                //公司视角、并且没有付费：增加查看更多工作经历
                                if (isCompanyMode && !isPaid && workDatas.size() > 0) {
                                    // Adds the "see more work experience" footer that leads to the
                                    // order page while the résumé is unpaid.
                                    View footerView = mInflater.inflate(R.layout.uc_ayc_footer_skill_approve, workListView, false);
                                    ((TextView) footerView.findViewById(R.id.tvHint)).setText("查看更多工作经历／用户评价");
                                    footerView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (isCompanyMode && !isPaid) {
                                                jumpToOrderFragment();
                                            }
                                        }
                                    });
                                    workListView.addView(footerView);
                                }
                            } else {
                                holder.setVisible(R.id.llWorkExpRoot, false);
                                if (viewList.size() < 3) {
                                    final View view = mInflater.inflate(R.layout.uc_ayc_item_vp_guide_fill_info, null);
                                    view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            closeGuide(mVpGuide, viewList, view);
                                        }
                                    });
                                    ((TextView) view.findViewById(R.id.tvTitle)).setText("添加工作经历，证明你有多牛~");
                                    Button btn = view.findViewById(R.id.btnTitle);
                                    btn.setText("添加工作经历");
                                    btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            JumpUtils.toUcAycWorkExpActivity(mActivity, IBeanTypes.TYPE_WORK_EXP_ADD, null);
                                        }
                                    });
                                    viewList.add(view);
                                }
                            }

                            //个人成绩
                            final AchievementInfoBean scoreData = bean.getAchievementInfoBean();
                            // Decides whether the score section gets a guide page; it ends up true
                            // when the whole score object is missing, or when the language list is
                            // empty and none of the later parts set it back to false.
                            boolean isAllNull = false;
                            if (scoreData != null) {
                                // The score block is shown whenever the score object exists; it is
                                // hidden again further down when isAllNull ends up true.
                                holder.setVisible(R.id.llSelfScoreRoot, true);
                                if (isOtherMode) {
                                    holder.setVisible(R.id.ivEditScore, false);
                                } else {
                                    holder.setVisible(R.id.llSelfScoreRoot, true).setOnClickListener(R.id.ivEditScore, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            JumpUtils.toUcAycSelfScoreActivity(mActivity, scoreData);
                                        }
                                    });
                                }
                                //语言
                                List<LanguageInfoBean> language_info_bean = scoreData.getLanguage_info_bean();
                                // Each language line joins the language name, the
                                // listening-and-speaking level, the reading-and-writing level and
                                // the exam text.
                                if (language_info_bean != null && !language_info_bean.isEmpty()) {
                                    holder.setVisible(R.id.llLanguage, true);
                                    mComplete += 5;
                                    NestFullListView lvLanguage = holder.getView(R.id.lvLanguage);
                                    lvLanguage.setAdapter(new NestFullListViewAdapter<LanguageInfoBean>(R.layout.uc_ayc_item_language_main, language_info_bean) {
                                        @Override
                                        public void onBind(int pos, LanguageInfoBean languageInfoBean, NestFullViewHolder holder) {
                                            holder.setText(R.id.tvLanguage, languageInfoBean.getLanguage() + ":   " +
                                                    "听说" + IBeanTypes.LANGUAGE_LEVEL_TEXT[languageInfoBean.getListen_say()] + ",  " +
                                                    "读写" + IBeanTypes.LANGUAGE_LEVEL_TEXT[languageInfoBean.getRead_write()] + "   " +
                                                    languageInfoBean.getLevel_exam());
                                        }
                                    });
                                } else {
                                    // An empty language list marks the section as empty for now;
                                    // qualification, score or interest set the flag back to false
                                    // if any of them is present.
                                    isAllNull = true;
                                    holder.setVisible(R.id.llLanguage, false);
                                }
                                //资格认证
                                List<QualificationInfoBean> qualification_bean = scoreData.getQualification_bean();
                                if (qualification_bean != null && !qualification_bean.isEmpty()) {
                                    holder.setVisible(R.id.llAuth, true);
                                    mComplete += 5;
                                    // Qualification names are joined with three spaces between
                                    // them, and the string keeps a trailing separator.
                                    isAllNull = false;
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (QualificationInfoBean infoBean : qualification_bean) {
                                        stringBuilder.append(infoBean.getName() + "   ");
                                    }
                                    holder.setText(R.id.tvAuth, stringBuilder.toString());
                                } else {
                                    holder.setVisible(R.id.llAuth, false);
                                }

                                //成绩
                                if (scoreData.getScore() > 0) {
                                    // A score of 0 or less counts as no score; the rank is used as
                                    // an index into JOB_TYPE_RANK, so it must be within that
                                    // array.
                                    holder.setVisible(R.id.llScore, true);
                                    mComplete += 5;
                                    isAllNull = false;
                                    holder.setText(R.id.tvScore, scoreData.getScore() + "  " + IBeanTypes.JOB_TYPE_RANK[scoreData.getRank()] + "  " + scoreData.getSchool());
                                } else {
                                    holder.setVisible(R.id.llScore, false);
                                }

                                //兴趣爱好
                                List<InterestInfoBean> interest = scoreData.getInterest();
                                if (interest != null && !interest.isEmpty()) {
                                    holder.setVisible(R.id.llInterest, true);
                                    mComplete += 5;
                                    isAllNull = false;
                                    // Names are joined with a full-width semicolon, and the last
                                    // one is cut off with substring, so "a；b；" becomes "a；b"; the
                                    // list is non-empty here, so the string is never empty.
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (InterestInfoBean infoBean : interest) {
                                        stringBuilder.append(infoBean.getName() + "；");
                                    }
                                    holder.setText(R.id.tvInterest, stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                                } else {
                                    holder.setVisible(R.id.llInterest, false);
                                }
                            } else {
                                isAllNull = true;
                            }
                            // With the score section empty, the block is hidden and a guide page
                            // is added if fewer than three exist; the guide passes the score
                            // object, which may be null.
                            if (isAllNull) {
                                holder.setVisible(R.id.llSelfScoreRoot, false);
                                if (viewList.size() < 3) {
                                    final View view = mInflater.inflate(R.layout.uc_ayc_item_vp_guide_fill_info, null);
                                    view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            closeGuide(mVpGuide, viewList, view);
                                        }
                                    });
                                    ((TextView) view.findViewById(R.id.tvTitle)).setText("添加个人成绩，事实胜于雄辩~");
                                    Button btn = view.findViewById(R.id.btnTitle);
                                    btn.setText("添加个人成绩");
                                    btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            JumpUtils.toUcAycSelfScoreActivity(mActivity, scoreData);
                                        }
                                    });
                                    viewList.add(view);
                                }
                            }


                            //求职者信息
                            holder.setText(R.id.tvInfoName, bean.getUserName());
                            // In both branches the job-title view ends up hidden; when a title
                            // exists its text is still set.
                            if (TextUtils.isEmpty(bean.getJob_title())) {
                                holder.setVisible(R.id.tvInfoJobName, false);
                            } else {
                                holder.setVisible(R.id.tvInfoJobName, false).setText(R.id.tvInfoJobName, bean.getJob_title());
                            }
                            // The job-type line is hidden in every mode.
                            holder.setVisible(R.id.tvInfoJobType, false);
                            if (isOtherMode) {
                                holder.setVisible(R.id.tvInfoEdit, false);
                            } else {
                                holder.setVisible(R.id.tvInfoEdit, false).setOnClickListener(R.id.tvInfoEdit, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            }
                            holder.setText(R.id.tvInfoSchool, bean.getSchool());
                            holder.setText(R.id.tvInfoDegree, bean.getDegree());
                            holder.setText(R.id.tvInfoCity, bean.getResidence());
                            holder.setText(R.id.tvInfoSalary, bean.getExpect_salary());
                            holder.setText(R.id.tvInfoLikeNum, bean.getUp_ct() + "");
                            holder.setText(R.id.tvInfoBrowseNum, bean.getView_ct() + "");

                            //公共
                            if (mComplete < 100 && !isOtherMode) {
                                // The bar shows only to the owner while completeness is under 100;
                                // for example a value of 65 shows "资料完整度：65%" and fills the bar to
                                // 65.
                                holder.setVisible(R.id.llInfoIntegrity, true);
                                holder.setText(R.id.tvInfoIntegrityHint, "资料完整度：" + mComplete + "%");
                                holder.setProgress(R.id.pbInfoIntegrity, mComplete);
                            } else {
                                holder.setVisible(R.id.llInfoIntegrity, false);
                            }

                            // Other viewers see no guide pages, and the contact block is shown
                            // only in company mode, which overrides the choice made in the contact
                            // section above.
                            if (isOtherMode) {
                                //公司模式打开是否有联系方式
                                holder.setVisible(R.id.llContactWay, isCompanyMode);
                                mVpGuide.setmDatas(null);
                            } else {
                                mVpGuide.setmDatas(viewList);
                            }
                        }
                    } else {
                        // Hides the header row whenever slot 0 holds anything other than a
                        // BlogInfoBean.
                        holder.getConvertView().setVisibility(View.GONE);
                    }
                }
            }
        };

        // The wrapper is set on the list once; later header and data changes go through its notify
        // methods.
        mRv.setAdapter(mHeaderFooterAdapter);

        //底部标签栏
        footer = mInflater.inflate(R.layout.ayc_footer_blog_zone, null);
        // The company footer has a black background and two actions: chat with the student, and a
        // tag menu.
        footer.setBackgroundResource(R.color.black);
        TextView callStudent = footer.findViewById(R.id.ayc_blog_zone_call_student);
        callStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A paid viewer is first marked with tag 5 and then sent to the chat page; an
                // unpaid viewer is sent to the order page.
                if (isPaid) {
                    markBlog(5);
                    JumpUtils.toImChatAcivity(mActivity, mUid, 0, "102");
                } else {
                    jumpToOrderFragment();
                }
            }
        });
        final ImageView tagStudent = footer.findViewById(R.id.ayc_blog_zone_tag_student);
        // Opens the pop-up anchored to the tag icon; the null check covers taps before the pop-up
        // is created a few lines below.
        tagStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop != null) {
                    pop.setLocationAndShow(tagStudent);
                    pop.update();
                }
            }
        });
        // The pop-up is created even outside company mode, but it can only be opened from the
        // company footer.
        pop = new AycBlogZoneBottomPop(mActivity);
        pop.setOnClickListener(new AycBlogZoneBottomPop.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int i = view.getId();
                // Share and the two mark actions are told apart by the clicked view id: interest
                // sends tag 4 and no-fit sends tag 6.
                if (i == R.id.ayc_pop_zone_share) {
                    shareBlog();
                } else if (i == R.id.ayc_pop_zone_interest) {
                    markBlog(4);
                } else if (i == R.id.ayc_pop_zone_no_fit) {
                    markBlog(6);
                }
            }
        });
        //只有公司可以新增下面的脚部
        if (isCompanyMode) {
            // The company footer is added before the loading footer, so it appears above the
            // paging indicator.
            mHeaderFooterAdapter.addFooterView(footer);
        }

        //footer
        mFooter = new LoadingFooter(mActivity);
        // The loading footer is added in every mode and shows the normal, loading or end state of
        // paging.
        mHeaderFooterAdapter.addFooterView(mFooter);

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is checked only when posts exist; with no posts the footer shows the end
                // state on every scroll.
                if (mDatas != null && !mDatas.isEmpty()) {
                    // Converts the last visible position to a post index by removing the header
                    // count. With 2 headers and 10 posts, a last visible position of 11 gives 9,
                    // which equals size minus 1, so the next page is requested with init false.
                    if (isEnabledLoadMore && !isLoadAllFinish && mManager.findLastVisibleItemPosition() - mHeaderFooterAdapter.getHeaderViewCount() >= mDatas.size() - 1) {
                        isEnabledLoadMore = false;
                        mFooter.setState(LoadingFooter.State.Loading);
                        mPresenter.getPosts(false);
                    }
                } else {
                    // Shows the end state whenever a scroll happens with no posts loaded.
                    mFooter.setState(LoadingFooter.State.End);
                }

            }
        });
    }


    /**
     * Stores the résumé, updates the pay state and puts the bean into header slot 0, so the next
     * bind rebuilds the whole profile header.
     */
    @Override
    public void showBlogInfo(final BlogInfoBean bean) {
        this.mBlogData = bean;
        // Must run before the header is bound, because every pay mask in the binder reads isPaid.
        isPaid = bean.getPaid() == 1;
        // Slot 0 takes the BlogInfoBean; the binder hides the row if this slot holds anything
        // else.
        mHeaderFooterAdapter.setHeaderView(0, R.layout.uc_ayc_header_blog, bean, 0);
        if (isCompanyMode) {
            topTitle.setText(bean.getUserName());
        }
    }

    /**
     * Replaces the list when init is true and appends otherwise; a null list marks the end of
     * paging. It also sets up the right toolbar icon and the sample header, then notifies the
     * whole wrapper.
     */
    @Override
    public void showPosts(final List<PostInfoBean> list, boolean init) {
        // Re-enables load-more, so the scroll listener may request the next page once this one is
        // shown.
        isEnabledLoadMore = true;
        if (init) {
            mAdapter.setDatas(list);
        } else {
            mAdapter.addDatas(list);
        }
        // Only a null list ends paging; an empty list still leaves the footer in its normal state.
        if (list != null) {
            isLoadAllFinish = false;
            changeFooterState(LoadingFooter.State.Normal);
        } else {
            isLoadAllFinish = true;
            changeFooterState(LoadingFooter.State.End);
        }

        // mDatas is read from the adapter after the update, so the paging and position math below
        // use the current rows.
        mDatas = mAdapter.getDatas();

        //控制头部标题右边->分享的显示
        if (!isOtherMode) {
            // In own mode the right icon becomes an add button that opens a menu with add post,
            // preview and share.
            ivRight.setImageResource(R.drawable.uc_ayc_icon_add);
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new UcAycBlogRightAddDialog(mActivity).setmOnFinishClickListener(new UcAycBlogRightAddDialog.OnClickListener() {
                        @Override
                        public void onAddClick() {
                            // The current post count is passed along, which is 0 when no posts are
                            // loaded.
                            JumpUtils.toUcAycAddActivity(mActivity, mBlogData, mDatas != null ? mDatas.size() : 0);
                        }

                        @Override
                        public void onPreviewClick() {
                            // Opens this same page for the same uid with CODE_ZAN_BLOG as the
                            // relation, which onCreate turns into the plain preview.
                            JumpUtils.toUcAycJobBlogActivity(mActivity, CODE_ZAN_BLOG, mUid);
                        }

                        @Override
                        public void onShareClick() {
                            shareBlog();
                        }
                    }).show(0, topBanner.getHeight());
                }
            });
        } else {
            // The company preview has no right icon; other viewers get a share icon.
            if (isCompanyMode) {
                ivRight.setVisibility(View.GONE);
            } else {
                ivRight.setImageResource(R.drawable.uc_ayc_icon_share);
                ivRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareBlog();
                    }
                });
            }
        }

        //如果post数量为0，则显示样本图
        if (mDatas == null || mDatas.size() == 0) {
            // With no posts, header slot 1 is set to false, so the sample layout is hidden and the
            // footer is reset to normal.
            mHeaderFooterAdapter.setHeaderView(1, R.layout.uc_ayc_sample_product, false);
            changeFooterState(LoadingFooter.State.Normal);
        } else {
            // With at least one post, the sample header is shown.
            mHeaderFooterAdapter.setHeaderView(1, R.layout.uc_ayc_sample_product, true);
        }
        // Notifies the whole wrapper, so the header binder runs again with the current flags.
        mHeaderFooterAdapter.notifyDataSetChanged();
    }

    /**
     * Shares the résumé using the user name, the interest count and the user's avatar, with a
     * default picture when the résumé or its user is missing. The link carries the viewed uid and
     * Constant.JobBlogId; success and failure callbacks do nothing.
     */
    protected void shareBlog() {
        ShareManager.getInstance().share(mActivity, null, null, (mBlogData != null ? mBlogData.getUserName() : "") + "的超级简历",
                (mZanExistCountBean != null ? mZanExistCountBean.getCount() : "") + "人对Ta很感兴趣",
                mBlogData != null && mBlogData.getUser() != null ? mBlogData.getUser().getAvatar() : "http://pic.cdn.example/default-avatar.jpg",
                ShareManager.JOBBLOG + "&userid="+mUid+"&blogId="+ Constant.JobBlogId,
                new ShareManager.ShareCallbackListener() {
                    @Override
                    public void doSuccess(String plamType) {
                    }

                    @Override
                    public void doFail(String msg) {
                    }
                });
    }

    /**
     * Lets the presenter set the paging footer state directly.
     */
    @Override
    public void changeFooterState(LoadingFooter.State state) {
        mFooter.setState(state);
    }

    /**
     * Stops the refresh spinner only when it is running.
     */
    @Override
    public void refreshFinish() {
        if (mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows the spinner, asks for the header of mUid and resets both paging flags, so scrolling
     * can request pages again after a refresh.
     */
    @Override
    public void onReloadData() {
        if (!mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(true);
        }
        mPresenter.getBlogHeader(mUid);
        // Clearing these flags here matters after a previous load reached the end, since
        // isLoadAllFinish would otherwise block paging.
        isEnabledLoadMore = true;
        isLoadAllFinish = false;
    }

    /**
     * Replaces the top banner with a custom layout and keeps its back icon, right icon and title;
     * showBlogInfo and showPosts use ivRight and topTitle, so this must run before they do.
     */
    @Override
    public void initToolBar() {
        topBanner.setCustomedTopBanner(View.inflate(mActivity, R.layout.uc_ayc_job_blog_top_banner, null));
        ivBack = (ImageView) topBanner.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        ivRight = topBanner.findViewById(R.id.ivRight);
        topTitle = topBanner.findViewById(R.id.tv_top_title);
    }


    /**
     * Removes the closed guide page from the shared list and hands the shortened list back to the
     * pager.
     */
    protected void closeGuide(UcAycGuideFillDataViewPager vpGuide, ArrayList<View> viewList, View
            view) {
        viewList.remove(view);
        vpGuide.setmDatas(viewList);
    }

    /**
     * Closes the page the same way the back key does.
     */
    @Override
    public void closeSelf() {
        mActivity.onBackPressed();
    }

    /**
     * A position equal to CODE_ZAN_BLOG means the whole résumé was liked or unliked; any other
     * value is the adapter position of a post row.
     */
    @Override
    public void supportSuccess(int position, String content) {
        if (position == CODE_ZAN_BLOG) {
            if (mZanExistCountBean != null) {
                // Flips exist and moves the count to match: exist 0 with count 5 becomes exist 1
                // with count 6, and the reverse gives count 4.
                mZanExistCountBean.setExist((mZanExistCountBean.getExist() + 1) % 2);
                mZanExistCountBean.setCount(mZanExistCountBean.getExist() == 0 ? mZanExistCountBean.getCount() - 1 : mZanExistCountBean.getCount() + 1);
                showBlogZanExistAndCount(mZanExistCountBean);
            }
        } else {
            // Rows that scrolled off screen are not updated here; they keep their old state until
            // the data is reloaded.
            int firstVisibleItemPosition = mManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = mManager.findLastVisibleItemPosition();
            if (firstVisibleItemPosition <= position && position <= lastVisibleItemPosition) {
                // Subtracts the header rows to get the post index: with 2 headers, adapter
                // position 5 is mDatas index 3.
                int i1 = position - mHeaderFooterAdapter.getHeaderViewCount();
                PostInfoBean postInfoBean = mDatas.get(i1);
                if (postInfoBean.getUpFlag() == 1) {
                    postInfoBean.setUpCt(postInfoBean.getUpCt() - 1);
                    postInfoBean.setUpFlag(0);
                } else {
                    postInfoBean.setUpCt(postInfoBean.getUpCt() + 1);
                    postInfoBean.setUpFlag(1);
                }
                ViewHolder viewHolder = (ViewHolder) mRv.findViewHolderForLayoutPosition(i1 + mHeaderFooterAdapter.getHeaderViewCount());
                // Only the changed row is rebound, so it redraws with the new flag and count.
                mHeaderFooterAdapter.notifyItemChanged(i1 + mHeaderFooterAdapter.getHeaderViewCount());
            }
        }
    }

    /**
     * Stores the interest state and, when it exists, wires the interest button and refreshes its
     * label and icon; a null bean turns the label into a retry link.
     */
    @Override
    public void showBlogZanExistAndCount(final ZanExistCountBean bean) {
        mZanExistCountBean = bean;
        if (bean != null) {
            //增加点击事件监听
            mLLZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captured this bean, and supportSuccess changes this same
                    // object, so the next tap reads the updated exist flag.
                    int upFlag = bean.getExist();
                    SupportUtils.support(mActivity,
                            mIvZan,
                            (upFlag + 1) % 2);
                    RefUpBean refUpBean = new RefUpBean();
                    //这里refid很关键！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！，要确保和跳转页面onResume后的details比较。
                    refUpBean.setRefId("blog" + "_" + Constant.JobBlogId);
                    refUpBean.setChangeType((upFlag + 1) % 2);
                    // CODE_ZAN_BLOG as the position tells supportSuccess to update the résumé
                    // counter instead of a post row.
                    mSupportPresenter.support(refUpBean, CODE_ZAN_BLOG);
                }
            });
            mTvZan.setText("感兴趣(" + bean.getCount() + ")");
            // The icon is selected when exist is not 0.
            mIvZan.setSelected(bean.getExist() == 0 ? false : true);

            // Requires mBlogData to be loaded already; copying the count into it makes the
            // header's like number match the interest counter.
            mBlogData.setUp_ct(bean.getCount());
            mHeaderFooterAdapter.notifyDataSetChanged();
        } else {
            // On failure the label itself becomes a retry button that asks the presenter for the
            // state again.
            mTvZan.setText("数据获取失败请重试QAQ");
            mTvZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.getZanExitAndCount();
                }
            });
        }
    }

    /**
     * Shows a loading text while the interest state is being fetched.
     */
    @Override
    public void startBlogZan() {
        mTvZan.setText("感兴趣人数获取中...");
    }

    /**
     * Gets back the adapter position sent with the delete request, which includes the header rows.
     */
    @Override
    public void deleteSuccess(int pos) {
        // Subtracting the header count turns the adapter position into the index in mDatas.
        mDatas.remove(pos - mHeaderFooterAdapter.getHeaderViewCount());
        // When the last post is gone, header slot 1 is set to false, which hides the sample
        // layout, and that row is rebound.
        if(mDatas.size() <= 0){
            //删除之后无数据，隐藏样本图头部
            mHeaderFooterAdapter.setHeaderView(1, R.layout.uc_ayc_sample_product, false);
            mHeaderFooterAdapter.notifyItemChanged(1);
        }
        // Uses the original adapter position, since the wrapper counts header rows.
        mHeaderFooterAdapter.notifyItemRemoved(pos);
    }

    /**
     * Returns the completeness value to the calling activity as its result before the normal back
     * handling runs.
     */
    @Override
    public boolean onFragmentBackPressd() {
        Intent intent = new Intent();
        intent.putExtra("key-job-blog-num", mComplete);
        getActivity().setResult(Activity.RESULT_OK, intent);
        return super.onFragmentBackPressd();
    }

    /**
     * 跳转到简历订单页面
     */
    private void jumpToOrderFragment() {
        // The order page opens only when the blog is loaded and unpaid.
        if (!isPaid && mBlogData != null) {
            JumpUtils.toAycBlogOrderActivity(mActivity, mBlogData);
        }
    }

    /**
     * 标记简历
     *
     * @param tag 标记类型
     */
    public void markBlog(int tag) {
        // Marks only a loaded résumé with a non-zero id; the tag values used here are 4 for
        // interest, 5 before chat and 6 for no-fit.
        if (mBlogData != null && mBlogData.getBlog_id() != 0l) {
            BlogTagBean tagBean = new BlogTagBean();
            tagBean.setBlog_id(mBlogData.getBlog_id());
            tagBean.setTag(tag);
            // The request is tied to requestTag, and the result is shown as a toast: a fixed
            // success text, or the server message on failure.
            NetInterfaceFactory.getNetInterface().doRequest(AycRQUtils.markNewAycBlog(tagBean), new RequestListner<String>(requestTag, String.class) {
                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    if (e.isSuccess()) {
                        AlyToast.show("标记成功");
                    } else {
                        AlyToast.show(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Starts the analytics page timer; onPause ends it under the same page name, so the two calls
     * must stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("俺有才-我的简历");
    }

    /**
     * Ends the analytics page timer started in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("俺有才-我的简历");
    }
}
