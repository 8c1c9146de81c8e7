/*
 * Shows a dialog that pages through reward images for one task or activity and claims those
 * rewards when the button is pressed. The caller supplies the TaskBean and reward list through
 * setData, either before or after the view is built. initView and setData both set the tab
 * indicator's visibility from the list size, so either call order shows the right tabs. A claim
 * chooses the activity or task endpoint from the TaskBean. On success it either routes to the VIP
 * result page and closes every screen, or notifies the ReceiveRewardCallBack.
 */
package cn.com.jalmevan.myshop.vip.task;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.vip.bean.TaskBean;
import cn.com.jalmevan.myshop.vip.bean.TaskRewardBean;
import cn.zalbetix.base.common.activity.BaseDialogFragment;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.headerviewpager.PagerTabIndicator;

import java.util.ArrayList;
import java.util.List;

public class ReceiveRewardDialogFragment extends BaseDialogFragment {
    private PagerTabIndicator tabs;
    private ViewPager viewPager;
    /**
     * Starts empty so getCount and the size check in initView work before setData runs; setData
     * then points this field at the caller's list.
     */
    private List<TaskRewardBean> rewardList = new ArrayList<>();
    /**
     * Set only through setData, and read by the claim click, so setData must run before the button
     * is pressed while the list has rewards.
     */
    private TaskBean taskBean;
    /**
     * Stays null until initView runs, and setData uses that to tell whether the views exist yet.
     */
    private MyAdapter myAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment_receive_vip;
    }

    @Override
    protected void initEnterStyle() {
        setEnterStyle(4);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.closeIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(myAdapter = new MyAdapter());
        tabs = (PagerTabIndicator) findViewById(R.id.tabs);
        tabs.setViewPagerAutoRefresh(viewPager, true);
        // Zero or one reward hides the indicator; for example, two rewards show two tabs and one
        // reward shows none.
        if (rewardList.size() <= 1) {
            tabs.setVisibility(View.GONE);
        } else {
            tabs.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.getRewardTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list makes the click do nothing, so no claim is sent without rewards.
                if (!rewardList.isEmpty()) {
                    boolean openVip = false;
                    // openVip becomes true if any reward in the list is a VIP reward; it decides
                    // where the screen goes after a successful claim.
                    for (TaskRewardBean rewardBean : rewardList) {
                        if (rewardBean.isVipReward()) {
                            openVip = true;
                        }
                    }
                    // The activity check comes first, and a bean that is neither an activity nor a
                    // task makes the click do nothing.
                    if (taskBean.isActivity()) {
                        receiveActivityReward(openVip);
                    } else if (taskBean.isTask()) {
                        receiveTaskReward(openVip);
                    }
                }
            }
        });
    }

    public void setData(TaskBean taskBean, List<TaskRewardBean> rewardList) {
        this.taskBean = taskBean;
        this.rewardList = rewardList;
        // Before initView the adapter is null, so only the fields are stored, and initView reads
        // them later.
        if (myAdapter != null) {
            if (tabs != null) {
                if (rewardList.size() <= 1) {
                    tabs.setVisibility(View.GONE);
                } else {
                    tabs.setVisibility(View.VISIBLE);
                }
            }
            // Together with POSITION_NONE in the adapter, this makes the pager rebuild every page
            // from the new list.
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The task claim sends the task id, the user task id and the whole reward list.
     */
    private void receiveTaskReward(final boolean isOpenVip) {
        RetrofitUtils.getPhpMerchantService()
                .getReceiveTaskReward(MyShopCoreConstant.loginTokenSecret, taskBean.getTaskId(), taskBean.getUserTaskId(), rewardList)
                .compose(toBindLifecycle())
                .subscribe(new BaseWaitDialogSingleObserver<Object>(this) {
                    @Override
                    public void onNext(Object result) {
                        ToastUtils.showShortToast("领取成功~");
                        // The dialog closes before routing, so the next screen or the callback
                        // runs without it on top.
                        dismiss();
                        if (isOpenVip) {
                            FRouter.getInstance().build("/myshop/openVipResult")
                                    .withBoolean("isShowOrder", false)
                                    .navigation(mActivity);
                            // finishAll runs after navigation has been requested for the VIP
                            // result page.
                            finishAll();
                        } else if (receiveRewardCallBack != null) {
                            receiveRewardCallBack.receiveResult();
                        }
                    }
                });
    }

    /**
     * The activity claim sends only the activity code, not the reward list.
     */
    private void receiveActivityReward(final boolean isOpenVip) {
        RetrofitUtils.getPhpMerchantService()
                .getReceiveActivityReward(MyShopCoreConstant.loginTokenSecret, taskBean.getCode())
                .compose(toBindLifecycle())
                .subscribe(new BaseWaitDialogSingleObserver<Object>(this) {
                    @Override
                    public void onNext(Object result) {
                        ToastUtils.showShortToast("领取成功~");
                        dismiss();
                        if (isOpenVip) {
                            FRouter.getInstance().build("/myshop/openVipResult")
                                    .withBoolean("isShowOrder", false)
                                    .navigation(mActivity);
                            finishAll();
                        } else if (receiveRewardCallBack != null) {
                            receiveRewardCallBack.receiveResult();
                        }
                    }
                });
    }

    private class MyAdapter extends PagerAdapter implements PagerTabIndicator.LayoutTabProvider {
        @Override
        public int getCount() {
            // A null list counts as zero pages rather than failing.
            return rewardList == null ? 0 : rewardList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new ImageView that fills the container and loads the picture of the
            // reward at that position.
            ImageView imageView = new ImageView(mActivity);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.getLoader().loadImage(imageView, rewardList.get(position).getPic());
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that no old page is still valid, so
            // notifyDataSetChanged destroys and recreates them all.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty because the tabs come from createTabView, not from text.
            return "";
        }

        @Override
        public View createTabView(int position) {
            // Each tab is inflated fresh, and changeTabStyle then swaps its indicator image
            // between the selected and unselected drawables.
            return View.inflate(mActivity, R.layout.myshop_item_task_reward_tab, null);
        }

        @Override
        public void changeTabStyle(View tab, boolean selected) {
            ImageView imageView = (ImageView) tab.findViewById(R.id.indicatorIV);
            if (selected) {
                imageView.setImageResource(R.drawable.myshop_icon_reward_indicator_select);
            } else {
                imageView.setImageResource(R.drawable.myshop_icon_reward_indicator_unselect);
            }
        }
    }

    /**
     * Called only after a successful claim with no VIP reward in the list.
     */
    public interface ReceiveRewardCallBack {
        void receiveResult();
    }

    /**
     * Optional: when it is null, a non-VIP claim just closes the dialog.
     */
    private ReceiveRewardCallBack receiveRewardCallBack;

    public void setReceiveRewardCallBack(ReceiveRewardCallBack receiveRewardCallBack) {
        this.receiveRewardCallBack = receiveRewardCallBack;
    }
}
