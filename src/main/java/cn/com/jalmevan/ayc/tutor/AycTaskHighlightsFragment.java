/*
 * Loads a list of highlight entries from the network, shows each one as a toggleable tag in a flow
 * layout, and lets the user pick up to five before returning their ids to the calling activity.
 * initSuccessView wires the finish button and starts loadData. loadData's listener shows the
 * loading view, stores the list and builds the tags on success, then picks the success or error
 * view when the request ends. mViewCache holds the selected tag views, and the finish button reads
 * their tags into the result.
 */
package cn.com.jalmevan.ayc.tutor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.TaskHighlightInfo;
import cn.com.jalmevan.ayc.model.tutor.TaskHighlightWrapper;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.flowviewgroup.FlowViewGroup;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目亮点页面
 */
public class AycTaskHighlightsFragment extends BaseLodingFragment {

    private FlowViewGroup mFlowViewGroup;

    private List<TaskHighlightInfo> mDatas;

    /**
     * Upper bound on selected tags, checked only when a tag switches to selected.
     */
    private final int MAX_SELECT_COUNT = 5;
    /**
     * Selected tag views in the order they were tapped, so the result list keeps that order.
     */
    private List<View> mViewCache = new ArrayList<>();

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.ayc_fragment_task_highlights;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mFlowViewGroup = (FlowViewGroup) findViewById(R.id.flowlayout);

        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //数据合法性校验
                if(mViewCache != null && mViewCache.size() > 0){
                    ArrayList<Integer> list = new ArrayList<>();
                    for(int i = 0 ; i < mViewCache.size() ; i++){
                        // Each tag holds the highlight id set in createFLowLayout, so the list
                        // holds ids, not names.
                        list.add((Integer) mViewCache.get(i).getTag());
                    }
                    // The ids go back under "key-int" before finishAll closes the screen.
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putIntegerArrayListExtra("key-int", list));
                    finishAll();
                }else{
                    // With nothing selected no result is set and the screen stays open.
                    AlyToast.show("\u81f3\u5c11\u9009\u62e9\u4e00\u9879\u4eae\u70b9");
                }
            }
        });

        // onReloadData issues the same request, so a retry rebuilds the tags from fresh data.
        loadData();
    }

    @Override
    public void onReloadData() {
        loadData();
    }

    private void loadData() {
        mNetInterface.doRequest(AycRequestParemUtils.getHighlights(),
                new RequestListner<TaskHighlightWrapper>(requestTag, TaskHighlightWrapper.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLodingView();
                    }

                    @Override
                    public boolean onSuccess(TaskHighlightWrapper returnMsg) throws Exception {
                        // The whole list is replaced, not merged with earlier results.
                        mDatas = returnMsg.getList();
                        // Tags are built here, before onEnd swaps in the success view, so they are
                        // ready when it becomes visible.
                        createFLowLayout();
                        return super.onSuccess(returnMsg);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        // Either outcome of the request ends here, so the loading view is always
                        // replaced.
                        if (e.isSuccess()) {
                            showSuccessView();
                        } else {
                            showErrorView();
                        }
                        super.onEnd(e);
                    }
                });
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "\u9879\u76ee\u4eae\u70b9", null);
            topBanner.setRight(null, null, null);
        }
    }


    private void createFLowLayout() {
        // Clears tags from an earlier load so a reload does not show duplicates.
        mFlowViewGroup.removeAllViews();
        for (TaskHighlightInfo taskHighlightInfo : mDatas) {
            // Inflated with attachToRoot false so it gets the flow group's layout params and is
            // attached by addView below.
            TextView childView = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.ayc_item_task_highlights, mFlowViewGroup,
                    false);
            childView.setTag(taskHighlightInfo.getId());
            childView.setText(taskHighlightInfo.getName());
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //过不过滤已经不重要，最后传回结果的时候，需要校验合法性
                    v.setSelected(!v.isSelected());
                    //添加数据合法性过滤
                    if(v.isSelected()){
                        // Example: with four tags selected the size is 4, below 5, so the fifth is
                        // added; a sixth tap finds size 5 and goes to the else branch.
                        if(mViewCache != null && mViewCache.size() < MAX_SELECT_COUNT){
                            mViewCache.add(v);
                        }else{
                            // Undoes the toggle above so the view's selected state matches
                            // mViewCache.
                            v.setSelected(!v.isSelected());
                            AlyToast.show("\u6700\u591a\u53ea\u80fd\u9009\u62e9" + mViewCache.size()+"\u9879\u9879\u76ee\u4eae\u70b9\u54e6");
                        }
                    }else{
                        if(mViewCache != null && mViewCache.size() > 0 ){
                            // Removes the view by identity, so a deselected tag drops out of the
                            // result.
                            mViewCache.remove(v);
                        }
                    }

                }
            });

            mFlowViewGroup.addView(childView);
        }
    }
}
