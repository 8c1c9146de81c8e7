/*
 * Shows a user's career blog page: a header card built from one BlogInfoBean (contact details,
 * education, skills, projects, showcase images, work history, self-scores and a completeness
 * percentage), a second header row switched by the post list, and a paged list of posts with like
 * and delete actions. The fragment is the view for three presenters: UcAycJobBlogPresenter
 * requests the header, post pages and blog like state, SupportPresenter sends like toggles, and
 * UcAucPostPresenter deletes posts; their results come back through the contract methods at the
 * bottom. onReloadData starts each load, from onStart and from pull-to-refresh, and a scroll
 * listener asks for the next page once the last post is visible. The relation code and
 * own-versus-visitor mode fixed in onCreate decide whether edit and delete controls, the
 * completeness bar and the fill-in guide pager appear.
 */
package cn.com.jalmevan.usercenter.ayc.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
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
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.usercenter.album.model.PictureInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.eduExp.EduExpInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.main.BlogInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.main.ZanExistCountBean;
import cn.com.jalmevan.usercenter.ayc.model.projectExp.ProjectExpInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.AchievementInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.QualificationInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.interest.InterestInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.language.LanguageInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.FallListRespDataSkill;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.workExp.WorkExpInfoBean;
import cn.com.jalmevan.usercenter.ayc.post.UcAucPostPresenter;
import cn.com.jalmevan.usercenter.ayc.post.UcAycPostContract;
import cn.com.jalmevan.usercenter.ayc.utils.UADateUtils;
import cn.com.jalmevan.usercenter.ayc.widget.CstSwipeDelMenuViewGroup;
import cn.com.jalmevan.usercenter.ayc.widget.UcAycBaseDialog;
import cn.com.jalmevan.usercenter.ayc.widget.UcAycGuideFillDataViewPager;
import cn.com.jalmevan.usercenter.ayc.widget.UcAycSkillApproveUserLayout;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements three view contracts so one fragment receives the blog header, post pages, like
 * results and delete results. All of them share the header/footer adapter and the mDatas list, so
 * positions handed back to supportSuccess and deleteSuccess are adapter positions that include the
 * header rows, and must be reduced by getHeaderViewCount before indexing mDatas.
 */
public class UcAycJobBlogFragment extends BaseLodingFragment implements UcAycJobBlogContract.IView
        ,ISupportConstract.IView, UcAycPostContract.IView
{
    private RecyclerView mRv;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderFooterAdapter;
    /**
     * Same list object the post adapter holds, re-read from mAdapter.getDatas() after every page
     * in showPosts. An index into it is an adapter position minus the header count; it stays null
     * until the first page arrives, and the scroll listener treats null as "no posts".
     */
    private List<PostInfoBean> mDatas;
    private CommonAdapter<PostInfoBean> mAdapter;
    private CstSwipeRefreshLayout mCstSwipeRefreshLayout;
    private UcAycJobBlogContract.IPresenter mPresenter;
    private LinearLayoutManager mManager;
    private LoadingFooter mFooter;
    /**
     * Gate for the scroll-triggered page request. It is cleared as soon as a request is sent so
     * the stream of scroll events that follows cannot send the same request again, and it is set
     * back to true by showPosts and onReloadData.
     */
    private boolean isEnabledLoadMore = true;
    /**
     * Set when showPosts receives a null list, which is taken as the end of the posts; while set,
     * the scroll listener requests no further pages. onReloadData clears it again.
     */
    private boolean isLoadAllFinish;
    /**
     * Id of the user whose blog is shown, taken from the fragment arguments and passed to
     * getBlogHeader on every reload.
     */
    private String mUid;
    /**
     * Relation code forwarded to the skill and comment screens: 0 for one's own blog, 1 when the
     * argument was 3, and 2 for any other user.
     */
    private int mRelation;
    /**
     * Starts true and is cleared only in onCreate when the uid matches Constant.userId and the
     * argument was not 3. While true, edit and delete controls, the completeness bar, the contact
     * block and the guide pager stay hidden, and the blog-level like bar is shown.
     */
    boolean isOtherMode = true;
    private LinearLayout mLLZan;
    private TextView mTvZan;
    private ImageView mIvZan;
    /**
     * Last header bean given to showBlogInfo; the add button passes it on, and
     * showBlogZanExistAndCount writes the fetched like count into it.
     */
    private BlogInfoBean mBlogData;
    SupportPresenter mSupportPresenter;
    /**
     * Sentinel handed to SupportPresenter as the position for a like on the blog itself. Adapter
     * positions are never negative, so -100 cannot collide with a post row, and supportSuccess
     * branches on it.
     */
    public static final int CODE_ZAN_BLOG = -100;
    /**
     * Latest blog like state. supportSuccess flips this object in place after a confirmed toggle
     * instead of fetching again, and the like bar's click listener reads the same object.
     */
    private ZanExistCountBean mZanExistCountBean;
    /**
     * Used here only to delete posts from the confirm dialog.
     */
    UcAycPostContract.IPresenter mPostP;

    /**
     * Decides relation and mode before any view exists. Example: key-int 3 gives relation 1 and
     * stays in visitor mode even for the current user's own uid; key-int 0 with a uid equal to
     * Constant.userId gives relation 0 and own mode; any other uid gives 2. Without arguments the
     * field defaults stay: relation 0 and visitor mode.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // key-string must be present whenever key-int is not 3, because the uid is compared
            // with equals on the next branch.
            mUid = bundle.getString("key-string");
            mRelation = bundle.getInt("key-int");
            if (mRelation == 3)
            {
                mRelation = 1;
            }else if (mUid.equals(Constant.userId))
            {
                mRelation=0;
                isOtherMode = false;
            }else
            {
                mRelation=2;
            }
        }
    }

    /**
     * Reloads on every start, not only the first, so the page picks up changes made in any screen
     * opened from here (contact, education, skills, projects, work, add post) once the user comes
     * back.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        onReloadData();
    }

    /**
     * Layout id given to BaseLodingFragment for the success state; it has to contain every id
     * looked up in initSuccessView, including the like bar, the refresh layout and the
     * RecyclerView.
     */
    @Override
    protected int getSuccessLayoutId()
    {
        return R.layout.uc_ayc_fragment_main;
    }

    /**
     * Builds the page once the success layout exists: the three presenters, the blog like bar,
     * pull-to-refresh, the post adapter wrapped in the header/footer adapter, and the paging
     * scroll listener. The presenters are created here, so onReloadData and every callback below
     * depend on this method having run first.
     */
    @Override
    protected void initSuccessView(Bundle savedInstanceState)
    {
        mPresenter = new UcAycJobBlogPresenter(this, requestTag);
        mPostP=new UcAucPostPresenter(this,requestTag);
        mSupportPresenter = new SupportPresenter(this);

        mLLZan = (LinearLayout) findViewById(R.id.llZan);
        mTvZan = (TextView) findViewById(R.id.tvZan);
        mIvZan = (ImageView) findViewById(R.id.ivZan);
        // The blog-level like bar is for visitors; in own mode it keeps whatever visibility the
        // layout gives it.
        if (isOtherMode){
            mLLZan.setVisibility(View.VISIBLE);
        }

        mCstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.cstSwipeRefreshLayout);
        mCstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        mCstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A pull reloads the header the same way onStart does; the spinner stops when
                // refreshFinish is called.
                onReloadData();
            }
        });

        mRv = (RecyclerView) findViewById(R.id.rv);
        // The manager is kept in mManager because the scroll listener and supportSuccess both read
        // its first and last visible positions.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(mActivity));
        // Post adapter starts with no data and is filled by showPosts. convert binds one post per
        // row and wires the image viewer, the like toggle and, in own mode, the delete dialog.
        mAdapter = new CommonAdapter<PostInfoBean>(mActivity, R.layout.ayc_post_item, null)
        {
            @Override
            public void convert(final ViewHolder holder, final PostInfoBean postInfoBean)
            {
                holder.setText(R.id.tvTitle, postInfoBean.getContent());
                // The image grid is only given images when the post has some; getImages is
                // expected to return a list, not null, since isEmpty is called on it directly.
                if (!postInfoBean.getImages().isEmpty())
                {
                    CstImgLayout layout = (CstImgLayout) holder.getView(R.id.cstImgLayout);
                    layout.setImgs(postInfoBean.getImages());
                }
                holder.setText(R.id.tvSupport, postInfoBean.getUpCt() + "");
                // upFlag 1 means the viewer has liked the post: filled icon and black count. Any
                // other value draws the unliked icon with a gray count.
                if (postInfoBean.getUpFlag() == 1)
                {
                    holder.setImageResource(R.id.imgSupport, R.drawable.ayc_support);
                    holder.setTextColorRes(R.id.tvSupport, R.color.black);
                } else
                {
                    holder.setImageResource(R.id.imgSupport, R.drawable.ayc_unsupport);
                    holder.setTextColorRes(R.id.tvSupport, R.color.gray_797979);
                }
                ((CstImgLayout) holder.getView(R.id.cstImgLayout)).setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener()
                {
                    @Override
                    public void onClick(int position, List<String> imgs)
                    {
                        // Opens the photo viewer at the tapped index with the post's full image
                        // list.
                        JumpUtils.toSimplePhotosActivity(mActivity, position, postInfoBean.getImages());
                    }
                });
                holder.setOnClickListener(R.id.llZan, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Toggle target: (upFlag+1)%2 turns 1 into 0 and 0 into 1. SupportUtils
                        // changes the icon at once, while the bean's flag and count change only in
                        // supportSuccess after the request succeeds.
                        int changeType = postInfoBean.getUpFlag();
                        SupportUtils.support(mActivity,(ImageView) holder.getView(R.id.imgSupport), (changeType+1)%2);
                        RefUpBean refUpBean=new RefUpBean();
                        // Reference id is the post id prefixed with post_, e.g. post id 42 becomes
                        // post_42.
                        refUpBean.setRefId("post_"+postInfoBean.getPostId());
                        refUpBean.setChangeType((changeType+1)%2);
                        // getLayoutPosition includes the header rows; supportSuccess gets it back
                        // and subtracts the header count to find the post.
                        mSupportPresenter.support(refUpBean,holder.getLayoutPosition());
                    }
                });
                // Visitors cannot delete, so the delete icon is hidden; in own mode it opens a
                // confirm dialog.
                if (isOtherMode)
                    holder.setVisible(R.id.ivDelete, false);
                 else
                {
                    holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            new UcAycBaseDialog(mActivity){
                                @Override
                                protected void init(Context context) {
                                    super.init(context);
                                    // Sizes the dialog to the screen width minus 40dp and lets its
                                    // height wrap the content.
                                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                                    lp.width = Constant.SCREEN_WIDTH - DisplayUtils.dip2px(40);
                                    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    getWindow().setAttributes(lp);
                                }

                                @Override
                                protected View initView(Context context) {
                                    // The dialog content has two actions: confirm, which sends the
                                    // delete, and cancel, which only dismisses.
                                    View content = mInflater.inflate(R.layout.usercenter_item_action_dialog, null);
                                    content.findViewById(R.id.uc_item_action_action).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The adapter position is read at click time, not at
                                            // bind time, so rows removed since this bind are
                                            // accounted for. deleteSuccess receives a position and
                                            // subtracts the header count before removing from
                                            // mDatas.
                                            mPostP.deletePost(holder.getAdapterPosition(),postInfoBean.getPostId());
                                            dismiss();
                                        }
                                    });
                                    content.findViewById(R.id.uc_item_action_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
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
        };

        // Wraps the post adapter with header rows. Header 0 holds the blog card bound from a
        // BlogInfoBean, header 1 the sample-product row bound from a Boolean; onBindHeaderHolder
        // receives the object stored by setHeaderView.
        mHeaderFooterAdapter = new HeaderRecyclerAndFooterWrapperAdapter(
                mAdapter)
        {
            @Override
            protected void onBindHeaderHolder(
                    ViewHolder holder, int headerPos, int layoutId, Object o)
            {
                // Dispatch on the header's layout id, since the two headers carry different object
                // types.
                switch (layoutId)
                {
                    case R.layout.uc_ayc_header_blog:
                        // Any object that is not a BlogInfoBean, null included, hides the whole
                        // card.
                        if (o instanceof BlogInfoBean)
                        {
                            holder.getConvertView().setVisibility(View.VISIBLE);
                            holder.getConvertView().setBackgroundResource(R.color.app_main_gray);
                            final BlogInfoBean bean = (BlogInfoBean) o;
                            if (bean != null)
                            {
                                // Completeness starts at 10 and grows per filled section: 10 each
                                // for mobile, education, skills, projects, showcase images, work
                                // history and job title, plus 5 for each of the four self-score
                                // parts, which tops out at 100. Example: only mobile, education
                                // and job title filled gives 10+10+10+10 = 40.
                                int complete = 10;
                                final UcAycGuideFillDataViewPager mVpGuide = (UcAycGuideFillDataViewPager) holder.getView(R.id.vpGuide);
                                // Guide pages for the empty sections. The list is new on each
                                // bind, so every rebind rebuilds the guides from the current bean,
                                // and a guide closed earlier comes back on the next bind if its
                                // section is still empty.
                                final ArrayList<View> viewList = new ArrayList<View>();

                                // The contact block counts as filled only when a mobile number
                                // exists; email and work city are shown next to it even if they
                                // are empty.
                                if (!TextUtils.isEmpty(bean.getMobile()))
                                {
                                    // This visibility does not last: the end of the bind hides
                                    // llContactWay for visitors and shows it in own mode, whatever
                                    // the mobile check said.
                                    holder.setVisible(R.id.llContactWay, true);
                                    complete += 10;
                                    holder.setText(R.id.tvInfoPhone, bean.getMobile());
                                    holder.setText(R.id.tvInfoEmail, bean.getEmail());
                                    holder.setText(R.id.tvInfoWorkCity, bean.getJob_city());
                                    // The edit link opens the contact screen seeded with the
                                    // current mobile, email and residence.
                                    holder.setOnClickListener(R.id.tvInfoContactEdit, new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            JumpUtils.toUcAycContactWayActivity(mActivity,
                                                    bean.getMobile(), bean.getEmail(), bean.getResidence());
                                        }
                                    });
                                } else
                                {
                                    holder.setVisible(R.id.llContactWay, false);
                                    // At most three guide pages are collected. Seven sections can
                                    // add one, so once three exist the later sections add none,
                                    // and the order of these blocks decides which guides appear.
                                    if (viewList.size() < 3)
                                    {
                                        // Every guide uses the same page layout with its own
                                        // title, button text and target screen; its close icon
                                        // removes just this page.
                                        final View view = mInflater.inflate(R.layout.uc_ayc_item_vp_guide_fill_info, null);
                                        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                // The pager, list and page are captured, so closing
                                                // changes this bind's list and pushes the shorter
                                                // list back to the pager.
                                                closeGuide(mVpGuide, viewList, view);
                                            }
                                        });
                                        ((TextView) view.findViewById(R.id.tvTitle)).setText("添加你的联系方式，让HR快速的联系你吧~");
                                        Button button = (Button) view.findViewById(R.id.btnTitle);
                                        button.setText("添加联系方式");
                                        button.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                JumpUtils.toUcAycContactWayActivity(mActivity,
                                                        bean.getMobile(), bean.getEmail(), bean.getResidence());
                                            }
                                        });
                                        viewList.add(view);
                                    }
                                }
                                // Education list; null or empty shows the education guide instead.
                                List<EduExpInfoBean> eduDatas = bean.getEdu_exp_bean();
                                if (eduDatas != null && !eduDatas.isEmpty())
                                {
                                    complete += 10;
                                    holder.setVisible(R.id.llEduExpRoot, true);
                                    // The edit pencil appears only in own mode; the same rule
                                    // repeats for skills, projects, work and self-scores.
                                    if (isOtherMode)
                                        holder.setVisible(R.id.ivEditEdu, false);
                                    else
                                    {
                                        holder.setVisible(R.id.ivEditEdu, true);
                                        holder.setOnClickListener(R.id.ivEditEdu, new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                JumpUtils.toUcAycEduListActivity(mActivity);
                                            }
                                        });
                                    }
                                    // Lists nested inside the header row use
                                    // ListViewForScrollView, and each bind sets a fresh adapter
                                    // over the bean's list.
                                    ListViewForScrollView lvEdy = (ListViewForScrollView) holder.getView(R.id.lvExpEdu);
                                    lvEdy.setAdapter(new cn.com.jalmevan.base.adapter.listview.CommonAdapter<EduExpInfoBean>(mActivity, eduDatas, R.layout.uc_ayc_item_exp)
                                    {
                                        @Override
                                        public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder, EduExpInfoBean eduExpInfoBean, int position)
                                        {
                                            // Time range shown as start-end, both ends formatted
                                            // by UADateUtils.long2String.
                                            holder.setText(R.id.tv_time, UADateUtils.long2String(eduExpInfoBean.getStart_time()) + "-" + UADateUtils.long2String(eduExpInfoBean.getEnd_time()));
                                            holder.setText(R.id.tv_company_name, eduExpInfoBean.getSchool_name());
                                            // Degree and major joined by two spaces.
                                            holder.setText(R.id.tv_position, eduExpInfoBean.getDegree() + "  " + eduExpInfoBean.getMajor());
                                            holder.setText(R.id.tv_work_content, eduExpInfoBean.getJob_reward());
                                        }
                                    });
                                } else
                                {
                                    holder.setVisible(R.id.llEduExpRoot, false);
                                    if (viewList.size() < 3)
                                    {
                                        final View view = mInflater.inflate(R.layout.uc_ayc_item_vp_guide_fill_info, null);
                                        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                closeGuide(mVpGuide, viewList, view);
                                            }
                                        });
                                        ((TextView) view.findViewById(R.id.tvTitle)).setText("添加教育经历，让同学找到你~");
                                        Button button = (Button) view.findViewById(R.id.btnTitle);
                                        button.setText("添加教育经历");
                                        button.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                JumpUtils.toUcAycEduDetailActivity(mActivity, 1, null);
                                            }
                                        });
                                        viewList.add(view);
                                    }
                                }

                                // Skills count only when the wrapper, its list and at least one
                                // entry are all present.
                                FallListRespDataSkill skills = bean.getSkill_info_bean();
                                if (skills != null && skills.getList() != null && !skills.getList().isEmpty())
                                {
                                    complete += 10;
                                    holder.setVisible(R.id.llSkillApprove, true);
                                    if (isOtherMode)
                                        holder.setVisible(R.id.ivEditSkill, false);
                                    else
                                    {
                                        holder.setVisible(R.id.ivEditSkill, true);
                                        holder.setOnClickListener(R.id.ivEditSkill, new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                // The skill list screen gets the relation code so it
                                                // can tell own, relation-1 and other viewers apart.
                                                JumpUtils.toUcAycSkillApproveListActivity(mActivity, mRelation);
                                            }
                                        });
                                    }
                                    ListViewForScrollView mLvSkill = (ListViewForScrollView) holder.getView(R.id.lvSkill);
                                    mLvSkill.setAdapter(new cn.com.jalmevan.base.adapter.listview.CommonAdapter<SkillInfoBean>(mActivity, skills.getList(), R.layout.uc_ayc_item_skill_approve)
                                    {
                                        // Rows reuse a swipe-to-delete layout with swiping turned
                                        // off, then show the skill name, the endorser count and
                                        // the endorsers' avatar strip.
                                        @Override
                                        public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder
                                                , final SkillInfoBean skillInfoBean, int position)
                                        {
                                            ((CstSwipeDelMenuViewGroup) holder.getConvertView()).setSwipeEnable(false);

                                            holder.setText(R.id.tvName, skillInfoBean.getSkill_name());
                                            // Counts below 1 hide the number instead of showing 0.
                                            if (skillInfoBean.getUpUserNum() < 1)
                                                holder.setVisible(R.id.tvNum, false);
                                            else
                                            {
                                                holder.setVisible(R.id.tvNum, true);
                                                holder.setText(R.id.tvNum, skillInfoBean.getUpUserNum() + "");
                                            }
                                            List<UserBean> userBeans = skillInfoBean.getUser_beans();

                                            UcAycSkillApproveUserLayout userLayout = (UcAycSkillApproveUserLayout) holder.getView(R.id.userLayout);
                                            userLayout.setUserDatas(userBeans);
                                            holder.getConvertView().setOnClickListener(new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    // Tapping a skill opens its endorsement list,
                                                    // referenced as skill_ plus the skill id, e.g.
                                                    // skill_7.
                                                    JumpUtils.toUcAycSkillZanListActivity(mActivity, ("skill_" + skillInfoBean.getSkill_id()), mRelation, skillInfoBean);
                                                }
                                            });
                                        }
                                    });

                                    // The view-all footer is added only when the total count is
                                    // above three and the list has no footer yet; the footer check
                                    // stops rebinds of the same row from stacking footers.
                                    // Example: count 5 adds one footer citing 5.
                                    if (skills.getCount() > 3 && mLvSkill.getFooterViewsCount() == 0)
                                    {
                                        View footer = mInflater.inflate(R.layout.uc_ayc_footer_skill_approve, mLvSkill, false);
                                        TextView tvHint = (TextView) footer.findViewById(R.id.tvHint);
                                        tvHint.setText("查看全部" + skills.getCount() + "个技能");
                                        footer.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                JumpUtils.toUcAycSkillApproveListActivity(mActivity, mRelation);
                                            }
                                        });
                                        mLvSkill.addFooterView(footer);
                                    }
                                } else
                                {
                                    // No skills: the block is hidden and, if fewer than three
                                    // guides exist, a skills guide is added that opens the same
                                    // skill list screen as the edit pencil.
                                    holder.setVisible(R.id.llSkillApprove, false);
                                    if (viewList.size() < 3)
                                    {
                                        final View view = mInflater.inflate(R.layout.uc_ayc_item_vp_guide_fill_info, null);
                                        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                closeGuide(mVpGuide, viewList, view);
                                            }
                                        });
                                        ((TextView) view.findViewById(R.id.tvTitle)).setText("添加你的技能，告诉我们你都会些什么~");
                                        Button button = (Button) view.findViewById(R.id.btnTitle);
                                        button.setText("添加技能");
                                        button.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                JumpUtils.toUcAycSkillApproveListActivity(mActivity, mRelation);
                                            }
                                        });
                                        viewList.add(view);
                                    }
                                }
                                // Kept final so the edit click can hand the same list to the
                                // project list screen.
                                final List<ProjectExpInfoBean> projectExpBean = bean.getProject_exp_bean();
                                if (projectExpBean != null && !projectExpBean.isEmpty())
                                {
                                    complete += 10;
                                    holder.setVisible(R.id.llProjExpRoot, true);
                                    if (isOtherMode)
                                        holder.setVisible(R.id.ivEditProj, false);
                                    else
                                    {
                                        holder.setVisible(R.id.ivEditProj, true);
                                        holder.setOnClickListener(R.id.ivEditProj, new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                JumpUtils.toUcAycProjExpListActivity(mActivity, projectExpBean);
                                            }
                                        });
                                    }
                                    ListViewForScrollView mLvWorkExp = (ListViewForScrollView) holder.getView(R.id.lvExpProj);
                                    // Projects reuse the experience row layout; only projects show
                                    // the gain line, and each row carries its own nested comment
                                    // list.
                                    mLvWorkExp.setAdapter(new cn.com.jalmevan.base.adapter.listview.CommonAdapter<ProjectExpInfoBean>(mActivity, projectExpBean, R.layout.uc_ayc_experience)
                                    {
                                        @Override
                                        public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder, final ProjectExpInfoBean workExpBean, int position)
                                        {
                                            holder.setText(R.id.tv_time, UADateUtils.long2String(workExpBean.getStart_time()) + "-" + UADateUtils.long2String(workExpBean.getEnd_time()));
                                            holder.setText(R.id.tv_company_name, workExpBean.getProject_name());
                                            holder.setText(R.id.tv_position, workExpBean.getRole());
                                            holder.setText(R.id.tv_work_content, workExpBean.getDesc());
                                            // setVisible returns the holder, so setText chains
                                            // onto the same row.
                                            holder.setVisible(R.id.tv_work_gain,true).setText(R.id.tv_work_gain, workExpBean.getGain());

                                            // Comments for this project; the nested adapter is
                                            // created even when the list is null.
                                            List<CommentInfoBean> commentInfoBeanList = workExpBean.getList();
                                            ListViewForScrollView lv = (ListViewForScrollView) holder.getView(R.id.lvExpComment);
                                            lv.setAdapter(new cn.com.jalmevan.base.adapter.listview.CommonAdapter<CommentInfoBean>(mActivity, commentInfoBeanList, R.layout.uc_ayc_exp_comment)
                                            {
                                                @Override
                                                public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder, CommentInfoBean comment, int position)
                                                {
                                                    holder.setText(R.id.tv, comment.getContent());
                                                    LoadImgUtils.loadImage((ImageView) holder.getView(R.id.circleImg), comment.getAvatar());
                                                }
                                            });
                                            // A comment footer is added when the comment list
                                            // exists and the total count is above 2, with the same
                                            // footer-count check against duplicates on rebind.
                                            // Example: count 6 gives one footer citing 6.
                                            if (commentInfoBeanList != null && workExpBean.getCount() > 2 && lv.getFooterViewsCount() == 0)
                                            {
                                                View footer = mInflater.inflate(R.layout.uc_ayc_footer_skill_approve, lv, false);
                                                TextView tvHint = (TextView) footer.findViewById(R.id.tvHint);
                                                tvHint.setText("查看全部" + workExpBean.getCount() + "个评价");
                                                footer.setOnClickListener(new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(View v)
                                                    {
                                                        // Footer and row clicks open the same comment
                                                        // screen, referenced as projectexp_ plus the project
                                                        // id, together with the project name and the
                                                        // relation code.
                                                        JumpUtils.toUcAycExpCommentWithRoleActivity(mActivity,
                                                                "projectexp_"+workExpBean.getProject_id(), workExpBean.getProject_name(), mRelation);
                                                    }
                                                });
                                                lv.addFooterView(footer);
                                            }
                                            holder.getConvertView().setOnClickListener(new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    JumpUtils.toUcAycExpCommentWithRoleActivity(mActivity,
                                                            "projectexp_"+workExpBean.getProject_id(), workExpBean.getProject_name(), mRelation);
                                                }
                                            });
                                        }
                                    });
                                } else
                                {
                                    holder.setVisible(R.id.llProjExpRoot, false);
                                    if (viewList.size() < 3)
                                    {
                                        final View view = mInflater.inflate(R.layout.uc_ayc_item_vp_guide_fill_info, null);
                                        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                closeGuide(mVpGuide, viewList, view);
                                            }
                                        });
                                        ((TextView) view.findViewById(R.id.tvTitle)).setText("添加项目经历，证明你有多牛~");
                                        Button button = (Button) view.findViewById(R.id.btnTitle);
                                        button.setText("添加项目经历");
                                        button.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                // Add-mode entry into the project editor: 1 with no
                                                // existing bean, the same arguments the education
                                                // and work guides use.
                                                JumpUtils.toUcAycProjExpActivity(mActivity, 1, null);
                                            }
                                        });
                                        viewList.add(view);
                                    }
                                }
                                // Showcase images scroll horizontally in their own RecyclerView; a
                                // tap opens the picture detail at that index with the whole list.
                                final List<PictureInfoBean> mJobShowDatas = bean.getImages();
                                if (mJobShowDatas != null && !mJobShowDatas.isEmpty())
                                {
                                    complete += 10;
                                    holder.setVisible(R.id.llJobShow, true);
                                    RecyclerView mRvJobShow = (RecyclerView) holder.getView(R.id.rvJobShow);
                                    mRvJobShow.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                                    mRvJobShow.setAdapter(new CommonAdapter<PictureInfoBean>(mActivity, R.layout.uc_ayc_item_job_show, mJobShowDatas)
                                    {
                                        @Override
                                        public void convert(ViewHolder holder, PictureInfoBean jobShowBean)
                                        {
                                            LoadImgUtils.loadImage((ImageView) holder.getView(R.id.ivJobShow), jobShowBean.getUrl());
                                        }
                                    }.setOnItemClickListener(new OnItemClickListener<PictureInfoBean>()
                                    {
                                        @Override
                                        public void onItemClick(ViewGroup parent, View view, PictureInfoBean pictureInfoBean, int position)
                                        {
                                            JumpUtils.toPicDetailActivity(mActivity, Constant.userId, Constant.JobpAlbumId, true, position, mJobShowDatas);
                                        }

                                        @Override
                                        public boolean onItemLongClick(ViewGroup parent, View view, PictureInfoBean pictureInfoBean, int position)
                                        {
                                            // Long presses are not consumed.
                                            return false;
                                        }
                                    }));
                                } else
                                {
                                    holder.setVisible(R.id.llJobShow, false);
                                    if (viewList.size() < 3)
                                    {
                                        final View view = mInflater.inflate(R.layout.uc_ayc_item_vp_guide_fill_info, null);
                                        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                closeGuide(mVpGuide, viewList, view);
                                            }
                                        });
                                        ((TextView) view.findViewById(R.id.tvTitle)).setText("添加职场展示，证明你有多牛~");
                                        Button button = (Button) view.findViewById(R.id.btnTitle);
                                        button.setText("添加职场展示");
                                        button.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                // The showcase guide opens the album screen for the
                                                // job album instead of an editor.
                                                JumpUtils.toBlogAlbumDetailActivity(mActivity, Constant.JobpAlbumId, "职场展示", Constant.JobBlogId, Constant.userId);
                                            }
                                        });
                                        viewList.add(view);
                                    }
                                }
                                // Work history mirrors the project block, but rows show company
                                // and job title without a gain line, and comment ids use workexp_
                                // plus the work experience id.
                                final List<WorkExpInfoBean> workDatas = bean.getWork_exp_bean();
                                if (workDatas != null && !workDatas.isEmpty())
                                {
                                    complete += 10;
                                    holder.setVisible(R.id.llWorkExpRoot, true);
                                    if (isOtherMode)
                                        holder.setVisible(R.id.ivEditWork, false);
                                    else
                                    {
                                        // setVisible returns the holder, so the edit click is
                                        // attached in the same chain.
                                        holder.setVisible(R.id.ivEditWork, true).setOnClickListener(R.id.ivEditWork, new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                JumpUtils.toUcAycExpListActivity(mActivity, workDatas);
                                            }
                                        });
                                    }
                                    ListViewForScrollView mLvWorkExp = (ListViewForScrollView) holder.getView(R.id.lvExpWork);
                                    mLvWorkExp.setAdapter(new cn.com.jalmevan.base.adapter.listview.CommonAdapter<WorkExpInfoBean>(mActivity, workDatas, R.layout.uc_ayc_experience)
                                    {
                                        @Override
                                        public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder, final WorkExpInfoBean workExpBean, int position)
                                        {
                                            holder.setText(R.id.tv_time, UADateUtils.long2String(workExpBean.getStart_time()) + "-" + UADateUtils.long2String(workExpBean.getEnd_time()));
                                            holder.setText(R.id.tv_company_name, workExpBean.getCompany_name());
                                            holder.setText(R.id.tv_position, workExpBean.getJob_title());
                                            holder.setText(R.id.tv_work_content, workExpBean.getDesc());

                                            List<CommentInfoBean> commentInfoBeanList = workExpBean.getList();
                                            ListViewForScrollView lv = (ListViewForScrollView) holder.getView(R.id.lvExpComment);
                                            lv.setAdapter(new cn.com.jalmevan.base.adapter.listview.CommonAdapter<CommentInfoBean>(mActivity, commentInfoBeanList, R.layout.uc_ayc_exp_comment)
                                            {
                                                @Override
                                                public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder, CommentInfoBean comment, int position)
                                                {
                                                    holder.setText(R.id.tv, comment.getContent());
                                                    LoadImgUtils.loadImage((ImageView) holder.getView(R.id.circleImg), comment.getAvatar());
                                                }
                                            });
                                            // Same rule as for projects: a footer only when
                                            // comments exist, the count is above 2 and no footer
                                            // is attached yet.
                                            if (commentInfoBeanList != null && workExpBean.getCount() > 2 && lv.getFooterViewsCount() == 0)
                                            {
                                                View footer = mInflater.inflate(R.layout.uc_ayc_footer_skill_approve, lv, false);
                                                TextView tvHint = (TextView) footer.findViewById(R.id.tvHint);
                                                tvHint.setText("查看全部" + workExpBean.getCount() + "个评价");
                                                footer.setOnClickListener(new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(View v)
                                                    {
                                                        JumpUtils.toUcAycExpCommentWithRoleActivity(mActivity,
                                                                "workexp_"+workExpBean.getWork_exp_id(), workExpBean.getCompany_name(), mRelation);
                                                    }
                                                });
                                                lv.addFooterView(footer);
                                            }
                                            holder.getConvertView().setOnClickListener(new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    JumpUtils.toUcAycExpCommentWithRoleActivity(mActivity,
                                                            "workexp_"+workExpBean.getWork_exp_id(), workExpBean.getCompany_name(), mRelation);
                                                }
                                            });
                                        }
                                    });
                                } else
                                {
                                    holder.setVisible(R.id.llWorkExpRoot, false);
                                    if (viewList.size() < 3)
                                    {
                                        final View view = mInflater.inflate(R.layout.uc_ayc_item_vp_guide_fill_info, null);
                                        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                closeGuide(mVpGuide, viewList, view);
                                            }
                                        });
                                        ((TextView) view.findViewById(R.id.tvTitle)).setText("添加工作经历，证明你有多牛~");
                                        Button button = (Button) view.findViewById(R.id.btnTitle);
                                        button.setText("添加工作经历");
                                        button.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                JumpUtils.toUcAycWorkExpActivity(mActivity, 1, null);
                                            }
                                        });
                                        viewList.add(view);
                                    }
                                }
                                // Self-score block. The root is shown whenever the bean exists,
                                // but scoreEmpty stays true unless language, qualification, score
                                // or interest is present; if none is, the root is hidden again and
                                // a guide added.
                                final AchievementInfoBean scoreData = bean.getAchievementInfoBean();
                                boolean scoreEmpty = true;
                                if (scoreData != null)
                                {
                                    holder.setVisible(R.id.llSelfScoreRoot, true);
                                    if (isOtherMode)
                                        holder.setVisible(R.id.ivEditScore, false);
                                    else
                                    {
                                        // In own mode the root visibility is set again and the
                                        // chain attaches the edit click to ivEditScore.
                                        holder.setVisible(R.id.llSelfScoreRoot, true)
                                                .setOnClickListener(R.id.ivEditScore, new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(View v)
                                                    {
                                                        JumpUtils.toUcAycSelfScoreActivity(mActivity, scoreData);
                                                    }
                                                });
                                    }
                                    List<LanguageInfoBean> languageList = scoreData.getLanguage_info_bean();
                                    // Languages add 5 and clear scoreEmpty; a missing or empty
                                    // list hides only the language line.
                                    if (languageList != null && !languageList.isEmpty())
                                    {
                                        scoreEmpty = false;
                                        complete += 5;
                                        ListViewForScrollView lvLanguage = (ListViewForScrollView) holder.getView(R.id.lvLanguage);
                                        lvLanguage.setAdapter(new cn.com.jalmevan.base.adapter.listview.CommonAdapter<LanguageInfoBean>(mActivity, languageList, R.layout.uc_ayc_item_language_main)
                                        {
                                            @Override
                                            public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder, LanguageInfoBean languageInfoBean, int position)
                                            {
                                                // Levels index LANGUAGE_LEVEL_TEXT directly, so
                                                // listen_say and read_write must be valid indexes
                                                // into that array.
                                                holder.setText(R.id.tvLanguage, languageInfoBean.getLanguage() + ":   听说" + IBeanTypes.LANGUAGE_LEVEL_TEXT[languageInfoBean.getListen_say()]
                                                        + ",  读写" + IBeanTypes.LANGUAGE_LEVEL_TEXT[languageInfoBean.getRead_write()] + "   "
                                                        + languageInfoBean.getLevel_exam());
                                            }
                                        });
                                    } else
                                        holder.setVisible(R.id.llLanguage, false);
                                    List<QualificationInfoBean> qualificationInfoBeanList = scoreData.getQualification_bean();
                                    if (qualificationInfoBeanList != null && !qualificationInfoBeanList.isEmpty())
                                    {
                                        holder.setVisible(R.id.llAuth, true);
                                        scoreEmpty = false;
                                        complete += 5;
                                        // Qualification names, each followed by three spaces,
                                        // including after the last one.
                                        StringBuilder sb = new StringBuilder();
                                        for (QualificationInfoBean infoBean : qualificationInfoBeanList)
                                        {
                                            sb.append(infoBean.getName() + "   ");
                                        }
                                        holder.setText(R.id.tvAuth, sb.toString());

                                    } else
                                        holder.setVisible(R.id.llAuth, false);
                                    // The score part counts only when above zero; rank indexes
                                    // JOB_TYPE_RANK, so it must lie within that array.
                                    if (scoreData.getScore() > 0)
                                    {
                                        holder.setVisible(R.id.llScore, true);
                                        scoreEmpty = false;
                                        complete += 5;
                                        holder.setText(R.id.tvScore, scoreData.getScore() + "  " + IBeanTypes.JOB_TYPE_RANK[scoreData.getRank()] + "  " + scoreData.getSchool());
                                    } else
                                        holder.setVisible(R.id.llScore, false);
                                    List<InterestInfoBean> interest = scoreData.getInterest();
                                    if (interest != null && !interest.isEmpty())
                                    {
                                        holder.setVisible(R.id.llInterest, true);
                                        scoreEmpty = false;
                                        complete += 5;
                                        StringBuilder sb = new StringBuilder();
                                        for (InterestInfoBean s : interest)
                                        {
                                            sb.append(s.getName() + "；");
                                        }
                                        // Each interest name is followed by a full-width
                                        // semicolon; substring drops the last character, that
                                        // trailing separator. Example: interests a and b give a；b.
                                        holder.setText(R.id.tvInterest, sb.toString().substring(0, sb.toString().length() - 1));
                                    } else
                                        holder.setVisible(R.id.llInterest, false);
                                }
                                // Also true when scoreData is null, because nothing cleared it.
                                if (scoreEmpty)
                                {
                                    holder.setVisible(R.id.llSelfScoreRoot, false);
                                    if (viewList.size() < 3)
                                    {
                                        final View view = mInflater.inflate(R.layout.uc_ayc_item_vp_guide_fill_info, null);
                                        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                closeGuide(mVpGuide, viewList, view);
                                            }
                                        });
                                        ((TextView) view.findViewById(R.id.tvTitle)).setText("添加个人成绩，事实胜于雄辩~");
                                        Button button = (Button) view.findViewById(R.id.btnTitle);
                                        button.setText("添加个人成绩");
                                        button.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                // scoreData may be null on this path and is passed
                                                // on as is.
                                                JumpUtils.toUcAycSelfScoreActivity(mActivity, scoreData);
                                            }
                                        });
                                        viewList.add(view);
                                    }
                                }
                                // Identity line of the card: name, job title and job type.
                                holder.setText(R.id.tvInfoName, bean.getUserName());
                                // The job title adds 10 to completeness only when non-empty;
                                // otherwise its label is hidden.
                                if (TextUtils.isEmpty(bean.getJob_title()))
                                    holder.setVisible(R.id.tvInfoJobName, false);
                                else
                                {
                                    complete += 10;
                                    holder.setVisible(R.id.tvInfoJobName, true).setText(R.id.tvInfoJobName, bean.getJob_title());
                                }
                                // Job type 0 hides the label; any other value indexes
                                // JOB_TYPE_TEXT.
                                if (bean.getJob_type() == 0)
                                    holder.setVisible(R.id.tvInfoJobType, false);
                                else
                                    holder.setVisible(R.id.tvInfoJobType, true).setText(R.id.tvInfoJobType, IBeanTypes.JOB_TYPE_TEXT[bean.getJob_type()]);
                                if (isOtherMode)
                                    holder.setVisible(R.id.tvInfoEdit, false);
                                else
                                {
                                    holder.setVisible(R.id.tvInfoEdit, true).setOnClickListener(R.id.tvInfoEdit, new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            // Edit opens the job-preference screen seeded with
                                            // title, type, expected salary and city.
                                            JumpUtils.toUcAycJobLikeActivity(mActivity, bean.getJob_title(), bean.getJob_type(), bean.getExpect_salary(), bean.getJob_city());
                                        }
                                    });
                                }
                                holder.setText(R.id.tvInfoSchool, bean.getSchool());
                                holder.setText(R.id.tvInfoDegree, bean.getDegree());
                                holder.setText(R.id.tvInfoCity, bean.getResidence());
                                holder.setText(R.id.tvInfoSalary, bean.getExpect_salary());
                                // Like and view counts. tvInfoLikeNum is refreshed when
                                // showBlogZanExistAndCount writes a new count into mBlogData and
                                // rebinds position 0.
                                holder.setText(R.id.tvInfoLikeNum, bean.getUp_ct()+"");
                                holder.setText(R.id.tvInfoBrowseNum, bean.getView_ct()+"");
                                // The completeness bar is own-mode only and disappears at 100.
                                // Example: complete 70 shows the hint with 70% and a progress
                                // value of 70.
                                if (complete < 100 && !isOtherMode)
                                {
                                    holder.setVisible(R.id.llInfoIntegrity, true);
                                    holder.setText(R.id.tvInfoIntegrityHint, "资料完整度：" + complete + "%");
                                    holder.setProgress(R.id.pbInfoIntegrity, complete);
                                } else
                                {
                                    holder.setVisible(R.id.llInfoIntegrity, false);
                                }
                                // Final say on llContactWay and the guide pager: visitors get
                                // neither; own mode gets the guide pages collected above.
                                if (isOtherMode)
                                    holder.setVisible(R.id.llContactWay, false);
                                else
                                {
                                    holder.setVisible(R.id.llContactWay, true);
                                    mVpGuide.setmDatas(viewList);
                                }
                                // Clears the pager for visitors, so the guides built during this
                                // bind are dropped.
                                if (isOtherMode)
                                    mVpGuide.setmDatas(null);
                            }
                        } else
                            holder.getConvertView().setVisibility(View.GONE);
                        break;
                    case R.layout.uc_ayc_sample_product:
                        // Unboxing cast, so the object stored for this header must be a non-null
                        // Boolean; true shows the row, false hides it.
                        boolean mDataEmpty = (boolean) o;
                        holder.getConvertView().setVisibility(mDataEmpty ? View.VISIBLE : View.GONE);
                        break;
                }
            }
        };
        mRv.setAdapter(mHeaderFooterAdapter);
        // The loading footer is the adapter's only footer; its state is set directly here and
        // through changeFooterState.
        mHeaderFooterAdapter.addFooterView(mFooter = new LoadingFooter(mActivity));
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // With no posts the footer shows the end state and no page is requested.
                if (mDatas == null || mDatas.isEmpty())
                {
                    mFooter.setState(LoadingFooter.State.End);
                } else if (isEnabledLoadMore && !isLoadAllFinish)
                {
                    // Index of the last visible post: last visible adapter position minus header
                    // rows. Example: 2 headers and 10 posts with position 11 last visible gives 9,
                    // the final post, so the next page is requested with getPosts(false).
                    int i = mManager.findLastVisibleItemPosition() - mHeaderFooterAdapter.getHeaderViewCount();
                    if (i >= mDatas.size() - 1)
                    {
                        // Cleared before the request so the following scroll events do not ask for
                        // the same page; showPosts sets it back when the page arrives.
                        isEnabledLoadMore = false;
                        mFooter.setState(LoadingFooter.State.Loading);
                        mPresenter.getPosts(false);
                    }
                }
            }
        });
    }

    /**
     * Puts the bean into header slot 0 and rebinds all rows. mBlogData keeps the same bean for the
     * add button and for showBlogZanExistAndCount, which writes into it and so needs this call to
     * have happened first.
     */
    @Override
    public void showBlogInfo(BlogInfoBean bean)
    {
        mHeaderFooterAdapter.setHeaderView(0, R.layout.uc_ayc_header_blog, bean,0);
        mHeaderFooterAdapter.notifyDataSetChanged();
        mBlogData=bean;
    }

    /**
     * init replaces the post list, otherwise the page is appended. A null list marks the end:
     * isLoadAllFinish is set and the footer shows End. Any non-null list, even an empty one,
     * leaves paging open with a Normal footer.
     */
    @Override
    public void showPosts(List<PostInfoBean> list, boolean init)
    {
        isEnabledLoadMore = true;
        if (init)
            mAdapter.setDatas(list);
        else
            mAdapter.addDatas(list);
        if (list != null)
        {
            isLoadAllFinish = false;
            changeFooterState(LoadingFooter.State.Normal);
        } else
        {
            isLoadAllFinish = true;
            changeFooterState(LoadingFooter.State.End);
        }
        // Re-read after setDatas or addDatas so mDatas follows whichever list the adapter now
        // holds.
        mDatas = mAdapter.getDatas();
        // In own mode the toolbar's right icon opens the add screen with the blog bean and the
        // current post count, 0 when there is no list.
        if (topBanner != null && !isOtherMode)
        {
            topBanner.setRight(R.drawable.uc_ayc_icon_add, null, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    JumpUtils.toUcAycAddActivity(mActivity,mBlogData,mDatas!=null?mDatas.size():0);
                }
            });
        }
        // Header 1 gets false when the adapter has no list and true otherwise. In the no-list case
        // the footer is set back to Normal, replacing the End state set above for a null page.
        if (mDatas == null)
        {
            mHeaderFooterAdapter.setHeaderView(1, R.layout.uc_ayc_sample_product, false);
            changeFooterState(LoadingFooter.State.Normal);
        } else
            mHeaderFooterAdapter.setHeaderView(1, R.layout.uc_ayc_sample_product, true);
        mHeaderFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public void changeFooterState(LoadingFooter.State state)
    {
        mFooter.setState(state);
    }

    /**
     * Stops the pull-to-refresh spinner only if it is running.
     */
    @Override
    public void refreshFinish()
    {
        if (mCstSwipeRefreshLayout.isRefreshing())
            mCstSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Shows the spinner, requests the header for mUid and reopens paging by clearing both paging
     * flags; refreshFinish stops the spinner later.
     */
    @Override
    public void onReloadData()
    {
        if (!mCstSwipeRefreshLayout.isRefreshing())
            mCstSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getBlogHeader(mUid);
        isEnabledLoadMore = true;
        isLoadAllFinish = false;
    }

    /**
     * The back arrow hands off to the activity's back handling; the centre shows the page title.
     */
    @Override
    public void initToolBar()
    {
        if (topBanner != null)
        {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "职场博客", null);
        }
    }

    /**
     * Removes one guide page from the list and gives the shorter list back to the pager so it
     * redraws without it; removing a page that is already gone leaves the list unchanged.
     */
    protected void closeGuide(UcAycGuideFillDataViewPager vpGuide, ArrayList<View> viewList, View view)
    {
        viewList.remove(view);
        vpGuide.setmDatas(viewList);
    }

    /**
     * Closing goes through the activity's back handling rather than removing the fragment
     * directly.
     */
    @Override
    public void closeSelf()
    {
        mActivity.onBackPressed();
    }

    /**
     * Applies a confirmed like toggle locally. The sentinel position updates the blog like state;
     * any other value is the adapter position of a post row, and that row is updated only while it
     * is on screen.
     */
    @Override
    public void supportSuccess(int position, String id)
    {
        if (position==CODE_ZAN_BLOG){
            if (mZanExistCountBean!=null){
                // exist flips between 0 and 1 and the count follows it. Example: exist 0, count 5
                // becomes exist 1, count 6; exist 1, count 6 becomes exist 0, count 5.
                mZanExistCountBean.setExist((mZanExistCountBean.getExist()+1)%2);
                mZanExistCountBean.setCount(mZanExistCountBean.getExist()==0?mZanExistCountBean.getCount()-1:mZanExistCountBean.getCount()+1);
                showBlogZanExistAndCount(mZanExistCountBean);
            }
        }
        else if (mManager.findFirstVisibleItemPosition() <= position
                && position <= mManager.findLastVisibleItemPosition()) {
            // Post index is adapter position minus headers. Example: with 2 headers, position 5 is
            // post 3.
            int i = position - mHeaderFooterAdapter.getHeaderViewCount();
            PostInfoBean bean = mDatas.get(i);
            // Flips the bean the same way the click predicted: a liked post loses one and becomes
            // unliked, an unliked post gains one and becomes liked.
            if (bean.getUpFlag() == 1) {
                bean.setUpCt(bean.getUpCt() - 1);
                bean.setUpFlag(0);
            } else {
                bean.setUpCt(bean.getUpCt() + 1);
                bean.setUpFlag(1);
            }
            ViewHolder holder = (ViewHolder)
                    mRv.findViewHolderForLayoutPosition(
                            mHeaderFooterAdapter.getHeaderViewCount() + i);
            // Rebinding that row redraws the count and icon from the updated bean.
            mHeaderFooterAdapter.notifyItemChanged(
                    mHeaderFooterAdapter.getHeaderViewCount() + i);
        }

    }

    /**
     * Binds the blog-level like bar from the fetched state. A null bean is treated as a failed
     * fetch: the text turns into a retry link that calls getZanExitAndCount.
     */
    @Override
    public void showBlogZanExistAndCount(final ZanExistCountBean bean)
    {
        mZanExistCountBean = bean;
        if (bean != null)
        {
            mLLZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // exist is read when the click happens; supportSuccess flips this same object
                    // in place, so the next click sends the opposite change.
                    int changeType = bean.getExist();
                    SupportUtils.support(mActivity,mIvZan, (changeType+1)%2);
                    RefUpBean refUpBean=new RefUpBean();
                    // Blog likes are referenced as blog_ plus Constant.JobBlogId and tagged with
                    // CODE_ZAN_BLOG so supportSuccess takes the blog branch.
                    refUpBean.setRefId("blog_"+Constant.JobBlogId);
                    refUpBean.setChangeType((changeType+1)%2);
                    mSupportPresenter.support(refUpBean,CODE_ZAN_BLOG);
                }
            });

            // Count shown inside the like label, e.g. a count of 12 puts 12 inside the
            // parentheses.
            mTvZan.setText("感兴趣("+bean.getCount()+")");
            // The icon's selected state follows exist: any nonzero value is shown as liked.
            mIvZan.setSelected(bean.getExist()!=0);

            // Writes the count into the header bean and rebinds header 0 so tvInfoLikeNum matches
            // the bar; mBlogData must already be set by showBlogInfo.
            mBlogData.setUp_ct(bean.getCount());
            mHeaderFooterAdapter.notifyItemChanged(0);

        }else {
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
     * Placeholder text for the like bar while the state is fetched.
     */
    @Override
    public void startBlogZan() {
        mTvZan.setText("感兴趣人数获取中...");
    }

    /**
     * pos is the adapter position sent with the delete request. The header count is subtracted to
     * remove the post from mDatas, while notifyItemRemoved uses the adapter position as is.
     * Example: with 2 headers, pos 4 removes post 2 and the row at position 4.
     */
    @Override
    public void deleteSuccess(int pos)
    {
        mDatas.remove(pos-mHeaderFooterAdapter.getHeaderViewCount());
        mHeaderFooterAdapter.notifyItemRemoved(pos);
    }
}
