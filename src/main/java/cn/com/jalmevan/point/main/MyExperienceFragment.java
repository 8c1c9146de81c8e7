/*
 * Shows the member-level screen: a header with the user's avatar, nickname, level images, ranking
 * percentage, experience progress and order statistics, and below it a list of ways to earn
 * experience. initSuccessView sets up the list adapter and the help link, then calls
 * getMyExpericence. Only when that level request succeeds does its handler fill the header and
 * start getMyAccumulatePointExperienceEventList, whose result replaces the adapter's data. The two
 * requests therefore run one after the other, and onReloadData repeats the whole chain.
 */
package cn.com.jalmevan.point.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.PointFragmentExperienceBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.point.model.AccumulateExperienceEventBean;
import cn.com.jalmevan.point.model.AccumulateExperienceEventData;
import cn.com.jalmevan.point.model.AccumulatePointExperienceBean;
import cn.com.jalmevan.point.utils.PointJumpUtils;
import cn.com.jalmevan.point.utils.PointRequestParamUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.zalbetix.base.common.utils.app.BarUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class MyExperienceFragment extends BaseBindingLoadingFragment<PointFragmentExperienceBinding> {
    /**
     * Created in initSuccessView and read by the event-list callback. That callback can only run
     * after initSuccessView, because its request starts from the chain begun there.
     */
    private CommonAdapter<AccumulateExperienceEventBean> commonAdapter;
    /**
     * Null until the first event-list response arrives, so the adapter is first built over a null
     * list and filled later through setDatas.
     */
    private List<AccumulateExperienceEventBean> eventList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, Color.WHITE);
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.point_fragment_experience;
    }

    @Override
    public void initToolBar() {
        setCenter("会员等级");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });

        removeDivider();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.rvTask.setLayoutManager(new LinearLayoutManager(mActivity));
        // Reuses the same row layout as TaskAdapter but sets only the icon, title and description;
        // the score view is never written here.
        mBinding.rvTask.setAdapter(commonAdapter = new CommonAdapter<AccumulateExperienceEventBean>(mActivity, eventList, R.layout.point_item_point_event) {
            @Override
            public void convert(ViewHolder holder, final AccumulateExperienceEventBean bean) {
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_event_icon), bean.getIcon());
                holder.setText(R.id.tv_event_name, bean.getTitle());
                // Descriptions are rendered as HTML. An empty description writes an empty string,
                // so a recycled row does not keep an earlier row's text.
                if (!NoNullUtils.isEmpty(bean.getDes())) {
                    holder.setText(R.id.tv_event_desc, Html.fromHtml(bean.getDes()));
                } else {
                    holder.setText(R.id.tv_event_desc, "");
                }

                // Experience events have no per-row action, so the status button that TaskAdapter
                // uses is hidden in every row.
                holder.setVisible(R.id.tv_event_status, false);
            }
        });
        mBinding.tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointJumpUtils.toMyExperienceExampleListFragment(mActivity);
            }
        });
        getMyExpericence();
    }


    @Override
    public void onReloadData() {
        getMyExpericence();
    }

    private void getMyExpericence() {
        RequestParem requestParem = PointRequestParamUtils.getJalmevanLevel();
        // Only this first request uses LodingRequestListner; the follow-up event-list request uses
        // a plain RequestListner.
        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<AccumulatePointExperienceBean>(AccumulatePointExperienceBean.class) {
            @Override
            public boolean onSuccess(AccumulatePointExperienceBean bean) throws Exception {

                mBinding.tvUserName.setText(bean.getNickname());
                LoadImgUtils.loadAvatar(mBinding.ivAvatar, bean.getAvatar(), bean.getUid());
                LoadImgUtils.loadImageFitCenter(mBinding.ivLevelBig, bean.getMedalThree(), R.color.transparent);
                LoadImgUtils.loadImageFitCenter(mBinding.ivLevel, bean.getLevelPicThree(), R.color.transparent);
                // winUser is a fraction: 0.876 times 100.0 gives 87.6, shown as 已打败87.6%的用户. The
                // %% prints a literal percent sign.
                mBinding.tvOtherPersonPercent.setText(String.format("已打败%.1f%%的用户", bean.getWinUser() * 100.0));
                mBinding.tvNowExperience.setText(bean.getExp() + "");
                mBinding.tvNextExperience.setText("/" + bean.getNextLevelExp());
                mBinding.tvNeedExperience.setText(String.format("再获取%d经验值可升级", bean.getNeedExp()));
                mBinding.tvJoinDays.setText(bean.getJoinAlyDay() + "天");
                mBinding.tvBuyTimes.setText(bean.getOrderTime() + "次");
                mBinding.tvAmount.setText("￥" + bean.getOrderMoney());
                // Max is set before progress because ProgressBar clamps progress to its current
                // max. With exp 300 and nextLevelExp 500, the bar ends at 60 percent.
                mBinding.progressbarExperience.setMax(bean.getNextLevelExp());
                mBinding.progressbarExperience.setProgress(bean.getExp());

                // Chained here so the event list is requested only after the level data loaded
                // successfully; if the level request fails, the list keeps its previous contents.
                getMyAccumulatePointExperienceEventList();
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }
        });
    }

    private void getMyAccumulatePointExperienceEventList() {
        RequestParem requestParem = PointRequestParamUtils.getJalmevanLevelEventList();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<AccumulateExperienceEventData>(AccumulateExperienceEventData.class) {
            @Override
            public boolean onSuccess(AccumulateExperienceEventData bean) throws Exception {
                // Both the field and the adapter receive the new list, so a reload replaces the
                // rows rather than appending to them.
                eventList = bean.getList();
                commonAdapter.setDatas(eventList);
                mBinding.tvBeginTime.setText(bean.getActiveTime());
                return super.onSuccess(bean);
            }
        });
    }
}
