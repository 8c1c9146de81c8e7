/*
 * Builds the student home screen: a pull-to-refresh job list whose header holds a banner slider, a
 * row of navigation balls, a two-column topic grid and nested lists of suggested companies with
 * their jobs. initRecylerView creates the four presenters and calls onLoadOther, which fires the
 * header, ball, topic and banner requests. The presenters answer through the show methods, which
 * bind adapters onto header views found in addHeaderFooterView, so that method must have run
 * first. The job list itself is paged by the base class using getRequestParem, getDataClass and
 * getAdapter. The toolbar menu can ask for the user's identity, and setIdentity either switches to
 * the company home or shows a no-permission dialog.
 */
package cn.com.jalmevan.ayc.newVersion.student.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.common.AycTopicCommonContract;
import cn.com.jalmevan.ayc.newVersion.common.AycTopicCommonPresenter;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBeanWrapper3;
import cn.com.jalmevan.ayc.newVersion.model.student.main.FirstPageBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.SuggestInfoBean;
import cn.com.jalmevan.ayc.newVersion.utils.ACacheUtils;
import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.ayc.newVersion.widget.AycMainRightDialog;
import cn.com.jalmevan.banner.BannerPresenter;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.ACache;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.zxt.GridDivideLineItemDecoration;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.fullListView.NestFullListView;
import cn.com.jalmevan.widget.fullListView.NestFullListViewAdapter;
import cn.com.jalmevan.widget.fullListView.NestFullViewHolder;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class AycStudentMainFragment extends BasePullRecyclerViewFragment<JobInfoBeanWrapper3, JobInfoBean> implements AycStudentMainContract.IView, AycTopicCommonContract.IView, IBannerConstact.IView, AycStudentIdentityContract.IView {

    private RecyclerView mRvBall;
    private RecyclerView mRvTopic;
    private View mHeaderView;
    private NestFullListView mNestLv;
    private CstComomSliderView mBannerView;


    /**
     * Created in initRecylerView; onLoadOther and the toolbar menu use them, so they are null
     * before that call.
     */
    private AycStudentMainContract.IPresenter mHeaderP;
    private AycTopicCommonContract.IPresenter mTopcP;
    private IBannerConstact.IPresenter mBannerP;
    private AycStudentIdentityContract.IPresenter identityPresenter;


    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();

        mHeaderView = mInflater.inflate(R.layout.ayc_header_stu_main, null, false);
        mRvBall = (RecyclerView) mHeaderView.findViewById(R.id.rvBall);
        mRvTopic = (RecyclerView) mHeaderView.findViewById(R.id.rvTopic);
        // Topics are laid out two per row.
        mRvTopic.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvTopic.addItemDecoration(new GridDivideLineItemDecoration(1, mActivity.getResources().getColor(R.color.color_efefef)));
        // The header was inflated without a parent, so its width and height are set here: full
        // screen width and content height.
        mHeaderView.setLayoutParams(new ViewGroup.LayoutParams(Constant.SCREEN_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT));

        mNestLv = (NestFullListView) mHeaderView.findViewById(R.id.nestLv);

        mBannerView = (CstComomSliderView) mHeaderView.findViewById(R.id.sliderview);

        // Adding it as a list header makes it scroll together with the job rows below.
        addHeaderView(mHeaderView);
    }

    @Override
    public void showMainHeader(FirstPageBean bean) {
        final List<SuggestInfoBean> suggest_list = bean.getSuggest_list();
        // A null or empty suggestion list returns early and leaves whatever adapter the nested
        // list already had.
        if (suggest_list == null || suggest_list.isEmpty()) return;
        // Each suggestion row shows an image that opens the company zone, a job count, and an
        // inner list of that company's jobs.
        mNestLv.setAdapter(new NestFullListViewAdapter<SuggestInfoBean>(R.layout.ayc_item_main_suggest, suggest_list) {
            @Override
            public void onBind(int pos, final SuggestInfoBean suggestInfoBean, final NestFullViewHolder holder) {
                holder.setOnClickListener(R.id.ivSuggest, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A suggestion without a company passes an empty id.
                        JumpUtils.toAycCompanyZoneFragment(mActivity, suggestInfoBean.getCompany() != null ? suggestInfoBean.getCompany().getCompany_id() : "");
                    }
                });
                LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.ivSuggest), suggestInfoBean.getImage());

                final NestFullListView nestFullListView = (NestFullListView) holder.getView(R.id.nestLvInner);

                // The count shows the full job list size, not the visible rows: with 5 jobs it
                // shows "5" while only 2 rows appear until the footer is tapped.
                final List<SuggestInfoBean> jobs = suggestInfoBean.getJobList();
                if (jobs == null || jobs.isEmpty()) {
                    holder.setText(R.id.tvNum, "0");
                } else {
                    holder.setText(R.id.tvNum, jobs.size() + "");
                }

                // This flag decides both whether the "more" footer exists and whether the inner
                // list is cut to two rows.
                boolean moreThanTwo = jobs != null && jobs.size() > 2;

                if (moreThanTwo) {
                    // "more" footer expands the inner list to all jobs
                    if (nestFullListView.getFooterCount() == 0) {
                        View footerView = mInflater.inflate(R.layout.ayc_footer_job_list_more, nestFullListView, false);
                        footerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The footer is removed first so it is gone after expansion; the
                                // full job list then replaces the two-row data on the current
                                // adapter and updateUI redraws it.
                                nestFullListView.removeFooterView(0);
                                nestFullListView.getAdapter().setDatas(jobs);
                                nestFullListView.updateUI();
                            }
                        });
                        nestFullListView.addFooterView(footerView);
                    }
                } else {
                    // With two jobs or fewer, a footer left over from an earlier binding is
                    // removed.
                    nestFullListView.removeFooterView(0);
                }
                //第一次加数据
                nestFullListView.setAdapter(new NestFullListViewAdapter<SuggestInfoBean>(R.layout.ayc_item_main_suggest_inner, moreThanTwo ? jobs.subList(0, 2) : jobs) {
                    @Override
                    public void onBind(final int pos, final SuggestInfoBean suggestInfoBeanInner, NestFullViewHolder holder) {
                        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A row without a job passes an empty job id.
                                JumpUtils.toAycDetailActivity(mActivity, suggestInfoBeanInner.getJob() != null ? suggestInfoBeanInner.getJob().getJob_id() : "");
                            }
                        });
                        JobInfoBean job = suggestInfoBeanInner.getJob();
                        if (job == null) {
                            holder.setText(R.id.tvTitle, "");
                            holder.setText(R.id.tvSalary, "");
                        } else {
                            holder.setText(R.id.tvTitle, job.getName());
                            // Salary text depends on category: 2 or 3 gives a daily rate, e.g.
                            // salary 150 shows "¥150/日"; 1 gives a range, e.g. low 8 and high 12
                            // shows "8-12K"; any other category leaves the field blank.
                            switch (job.getCategory()) {
                                case 2:
                                case 3:
                                    holder.setText(R.id.tvSalary, "¥" + job.getSalary() + "/日");
                                    break;
                                case 1:
                                    holder.setText(R.id.tvSalary, job.getLow_pay() + "-" + job.getHigh_pay() + "K");
                                    break;
                                default:
                                    holder.setText(R.id.tvSalary, "");
                                    break;
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void showMainBall(List<HomeNavigation> bean) {


        // Each ball shows its title and image, and a tap hands its jump type, jump data and title
        // to AppMsgJumpUtils.
        mRvBall.setAdapter(new CommonAdapter<HomeNavigation>(mActivity, R.layout.ayc_item_main_ball, bean) {
            @Override
            public void convert(ViewHolder holder, final HomeNavigation ballInfoBean) {
                holder.setText(R.id.tvBall, ballInfoBean.getTitle());
                LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.ivBall), ballInfoBean.getImage());

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMsgJumpUtils.jumpTo(mActivity, ballInfoBean.getJumpType(), ballInfoBean.getJumpData(), ballInfoBean.getTitle(), false);
                    }
                });
            }
        });
        // Span count equals the item count, so every ball sits in a single row. An empty list
        // uses a span count of 1, since GridLayoutManager rejects 0.
        mRvBall.setLayoutManager(new GridLayoutManager(mActivity, Math.max(1, bean.size())));
    }

    @Override
    public void showTopic(List<HomeNavigation> bean) {
        // Topic cells bind title, subtitle and image, and open their target the same way the balls
        // do.
        mRvTopic.setAdapter(new CommonAdapter<HomeNavigation>(mActivity, R.layout.ayc_item_main_topic, bean) {
            @Override
            public void convert(ViewHolder holder, final HomeNavigation topicInfoBean) {
                holder.setText(R.id.tvTopicName, topicInfoBean.getTitle());
                holder.setText(R.id.tvTopicDesc, topicInfoBean.getSubtitle());

                LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.ivTopic), topicInfoBean.getImage());

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMsgJumpUtils.jumpTo(mActivity, topicInfoBean.getJumpType(), topicInfoBean.getJumpData(), topicInfoBean.getTitle(), false);
                    }
                });
            }
        });
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);

        // The three network presenters get the fragment's requestTag, so their requests carry the
        // same tag as the page's; the banner presenter takes only the view.
        mHeaderP = new AycStudentMainPresenter(this, requestTag);
        mTopcP = new AycTopicCommonPresenter(this, requestTag);
        mBannerP = new BannerPresenter(this);
        identityPresenter = new AycStudentIdentityPresenter(this, requestTag);

        // Header data is first requested here, right after the presenters exist; an earlier call
        // would reach null presenters.
        onLoadOther();
    }

    @Override
    protected void onLoadOther() {
        super.onLoadOther();

        // The header request uses the name of the last city stored in the cache.
        mHeaderP.getMainHeader(ACacheUtils.getLastCity(mActivity).getName());
        mHeaderP.getMainBall();
        mTopcP.getMainTopic(IBeanTypes.AYC_TOPIC_STU);
        mBannerP.requestBanner(BannerType.BANNER_TYPE_AYC_STU);
    }

    @Override
    public BaseRecyclerViewAdapter<JobInfoBean> getAdapter() {
        // The adapter wraps the base class's list field, the same list the base fills with loaded
        // pages.
        return new AycStudentJobAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return AycRQUtils.getNewAycSuggestJobList(1);
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public Class<JobInfoBeanWrapper3> getDataClass() {
        // Responses to the job-list request are parsed into this wrapper type.
        return JobInfoBeanWrapper3.class;
    }

    @Override
    public void initToolBar() {
        // Without a toolbar all of its setup is skipped.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "俺有才", null);
            topBanner.setRight(R.drawable.brand_icon_more, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AycMainRightDialog(mActivity, 0).setOnClickListener(new AycMainRightDialog.OnClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Position 0 opens the user's own job blog; position 1 asks the server
                            // for the identity, whose answer arrives in setIdentity; other
                            // positions do nothing.
                            switch (position) {
                                case 0:
                                    JumpUtils.toAycJobBlogFragment(mActivity, IBeanTypes.JOB_BLOG_TYPE_SELF, Constant.userId, null);
                                    break;
                                case 1:
                                    identityPresenter.getIdentity();
                                    break;

                            }
                        }
                    }).show(0, topBanner.getHeight());
                }
            });
        }
    }


    @Override
    public OnRecyclerViewItemClickListener<JobInfoBean> getOnItemClickListener() {
        // No list-level click handler is supplied.
        return null;
    }

    /**
     * Built on the first call and reused afterwards; later calls only show it again.
     */
    CstDialog noPermissionDialog;

    private void noPermission() {
        if (noPermissionDialog == null) {
            noPermissionDialog = new CstDialog(getActivity());
            noPermissionDialog.setSure("联系客服");
            noPermissionDialog.setTitleImitateIos("抱歉，你没有企业权限，\n如需开放请联系客服", "");
            noPermissionDialog.setCancel("取消");
            // Touching outside does not close the dialog, so only its buttons act on it.
            noPermissionDialog.setCanceledOnTouchOutside(false);
            noPermissionDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                    //用intent启动拨打电话
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(mIntent);
                }

                @Override
                public void onClickCancel() {

                    // The isShowing check skips dismiss when the dialog is already closed.
                    if (noPermissionDialog.isShowing()) {
                        noPermissionDialog.dismiss();
                    }
                }
            });
        }
        noPermissionDialog.show();
    }

    @Override
    protected String getPageName() {
        return "俺有才-学生首页";
    }

    //-------------------------------IBannerConstact.IView------------------------------------------

    @Override
    public void showBanner(List<BannerBean> bannerBeen) {
        // The banner list goes straight to the slider.
        mBannerView.setData(bannerBeen);
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mBannerView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Auto-play runs only while the fragment is resumed and is stopped again in onPause.
        mBannerView.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerView.stopAutoPlay();
    }


    @Override
    public void setIdentity(int identity) {
        // An identity of 2 is the only value that stores the company-role flag as true, opens the
        // company home and finishes all activities; any other value shows the no-permission
        // dialog.
        if (identity == 2) {
            ACache.get(mActivity).put("KEY_AYC_ROLE_COMPANY", true);
            JumpUtils.toAycCompanyMainActivity(mActivity);
            finishAll();
        } else {
            //没有企业权限
            noPermission();
        }
    }
}
