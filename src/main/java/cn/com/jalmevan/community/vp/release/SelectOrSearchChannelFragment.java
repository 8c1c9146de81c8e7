/*
 * Lets the user pick a channel in one of two ways: by tapping a tag in the history or recommended
 * flow groups, or by searching from a search view placed in the top banner. A boolean argument
 * sets the mode. In result mode, a chosen channel goes back to the host activity as the "key-bean"
 * extra with RESULT_OK. Otherwise JumpUtils navigates on to the channel or search screen. In
 * result mode, a channel returned by the search screen is passed on through the same
 * finishForResult path.
 */
package cn.com.jalmevan.community.vp.release;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.widget.CstSearchView;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.SoftInputUtils;

import com.mcxtzhang.commonadapter.viewgroup.VGUtil;
import com.mcxtzhang.commonadapter.viewgroup.adapter.cache.ViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter;
import com.mcxtzhang.commonadapter.viewgroup.listener.OnItemClickListener;
import com.mcxtzhang.commonadapter.viewgroup.widget.FlowViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SelectOrSearchChannelFragment extends BaseLodingFragment {
    private CstSearchView mSearchView;

    private FlowViewGroup history;
    private List<ChannelInfoBean> historyList = new ArrayList<>();

    private FlowViewGroup recommend;
    private List<ChannelInfoBean> recommendList = new ArrayList<>();
    /**
     * True when the screen was opened to return a channel. It is read once in onCreate from
     * "key-boolean", and stays false when there are no arguments.
     */
    private boolean forResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle!=null) {
            forResult = bundle.getBoolean("key-boolean");
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            mSearchView = new CstSearchView(getActivity());
            topBanner.setCustomedTopBanner(mSearchView);
            mSearchView.setISearchListener(getSearchViewListener());
            mSearchView.setHint("搜索话题");
        }
        // The search field takes focus and the keyboard opens as soon as the toolbar is built, so
        // the screen starts ready for typing.
        mSearchView.getEditText().requestFocus();
        SoftInputUtils.openSoftInput(mActivity);
    }


    private CstSearchView.ISearchListener getSearchViewListener() {
        return new CstSearchView.ISearchListener() {
            @Override
            public void onClear() {
                showNoDataView();
            }

            @Override
            public void onSearch(String queryStr) {
                // The keyboard is closed before leaving. In result mode the for-result variant of
                // the jump is used, which pairs with the handling in onActivityResult below.
                SoftInputUtils.closedSoftInput(mActivity);
                if (forResult){
                    JumpUtils.toBbsSearchChannelFragmentForResult(mActivity, queryStr);
                }else {
                    JumpUtils.toBbsSearchChannelFragment(mActivity, queryStr);
                }
            }

            @Override
            public void onCancle() {
                SoftInputUtils.closedSoftInput(mActivity);
                finishFragment();
            }
        };
    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.bbs_fragment_select_channel;
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        // The lists are filled before the adapters are created, so the first bind already has
        // items to lay out.
        initData();
        history = (FlowViewGroup) findViewById(R.id.fvg_history);
        new VGUtil(history, new SingleAdapter<ChannelInfoBean>(mActivity, historyList, R.layout.history_tv_item) {
            @Override
            public void onBindViewHolder(ViewGroup rvcv, ViewHolder holder, ChannelInfoBean b, int position) {
                holder.setText(R.id.tvText, b.getName());
            }
        }, new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                // In result mode any tapped item ends the screen with that channel. Otherwise a
                // bean of type 3 opens the video channel page and any other type opens the
                // ordinary channel page, both by channel id. A null bean does nothing in either
                // mode.
                ChannelInfoBean bean = historyList.get(position);
                if (forResult){
                    finishForResult(bean);
                }else {
                    if (bean != null) {
                        if (bean.getType() == 3)
                            JumpUtils.toBbsVideoChannelMainFragment(mActivity, bean.getChannelId());
                        else
                            JumpUtils.toBbsChannelMainFragment(mActivity, bean.getChannelId());
                    }
                }
            }
        }).bind();


        recommend = (FlowViewGroup) findViewById(R.id.fvg_recommend);
        new VGUtil(recommend, new SingleAdapter<ChannelInfoBean>(mActivity, recommendList, R.layout.history_tv_item) {
            @Override
            public void onBindViewHolder(ViewGroup rvcv, ViewHolder holder, ChannelInfoBean b, int position) {
                holder.setText(R.id.tvText, b.getName());
            }
        }, new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                // Handled the same way as the history group, but read from recommendList.
                ChannelInfoBean bean = recommendList.get(position);
                if (forResult){
                    finishForResult(bean);
                }else {
                    if (bean != null) {
                        if (bean.getType() == 3)
                            JumpUtils.toBbsVideoChannelMainFragment(mActivity, bean.getChannelId());
                        else
                            JumpUtils.toBbsChannelMainFragment(mActivity, bean.getChannelId());
                    }
                }
            }
        }).bind();
    }

    /**
     * Appends ten beans named "history 0" through "history 9". Each bean instance is added to both
     * lists, so the two groups show identical labels. Only the name is set on each bean.
     */
    private void initData() {
        for (int i = 0; i < 10; ++i) {
            ChannelInfoBean bean = new ChannelInfoBean();
            bean.setName("history " + i);
            historyList.add(bean);
            recommendList.add(bean);
        }
    }

    @Override
    protected String getPageName() {
        return "发帖-搜索话题";
    }

    @Override
    public void onStart() {
        super.onStart();
        // The success layout is shown on every start; onReloadData is empty, so there is no load
        // to wait for.
        showSuccessView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the channel-selection request code is handled. The "key-bean" parcelable from the
        // returned extras is passed straight on, so a pick made further along also closes this
        // screen.
        if (requestCode == JumpUtils.REQUEST_CODE_SELECT_CHANNEL){
            if (data!=null&&data.getExtras()!=null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    ChannelInfoBean channelInfoBean = bundle.getParcelable("key-bean");
                    finishForResult(channelInfoBean);
                }
            }
        }
    }

    /**
     * A null bean is ignored. Otherwise the bean becomes the host activity's RESULT_OK data under
     * "key-bean", the same key read in onActivityResult, and finishAll closes the screen.
     */
    private void finishForResult(ChannelInfoBean channelInfoBean) {
        if (channelInfoBean != null) {
            Intent intent = new Intent();
            intent.putExtra("key-bean", channelInfoBean);
            mActivity.setResult(Activity.RESULT_OK, intent);
            finishAll();
        }
    }
}
