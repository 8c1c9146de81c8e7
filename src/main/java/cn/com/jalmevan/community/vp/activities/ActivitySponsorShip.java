/*
 * First page of the club event sponsorship flow. It loads the list of sponsor options, shows each
 * one as a tag in a FlowViewGroup, and lets the user toggle tags into selectList. onCreate reads
 * the event title and club id and starts the request, and onReloadData repeats it. The success
 * callback fills the flow group, and onEnd then shows the success view or a toast. The next button
 * passes selectList with the title and club id to ActivitySponsorNextShip.
 */
package cn.com.jalmevan.community.vp.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.vp.club.ClubEventStatistics;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.flowviewgroup.FlowViewGroup;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :社团活动的我要赞助页面
 */

public class ActivitySponsorShip extends BaseLodingFragment {
    private Button BtNext;      //下一步
    private FlowViewGroup flowViewGroup;
    private List<String> mlist = new ArrayList<>();
    private String Activity_Title;
    private String clubId;
    /**
     * Chosen sponsor options in click order. Entries are removed by value, not by position.
     */
    private ArrayList<String> selectList = new ArrayList<>();


    @Override
    protected int getSuccessLayoutId() {
        return R.layout.activity_detail_sponsorship;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        flowViewGroup = (FlowViewGroup) findViewById(R.id.fvg_sponsor);
        BtNext = (Button) findViewById(R.id.sponsor_button_next);

        flowViewGroup.setOnItemClickListener(new FlowViewGroup.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, FlowViewGroup parent) {
                // Selection state lives in the tag view's selected flag, and its background
                // switches between the selected and unselected shapes. pos is looked up in mlist,
                // so it must line up with the order in which initdata added the children.
                if (view.isSelected()) {
                    view.setBackgroundResource(R.drawable.activity_sponsor_item_shape);
                    // remove(Object) drops the first equal string. If the server list holds the
                    // same text twice, either tag removes that one entry.
                    selectList.remove(mlist.get(pos));
                    view.setSelected(false);
                } else {
                    view.setBackgroundResource(R.drawable.activity_sponsor_item_select);
                    view.setSelected(true);
                    selectList.add(mlist.get(pos));
                }
            }
        });
        BtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one option must be selected before moving on; an empty list only shows
                // a toast.
                if (selectList != null && selectList.size() > 0) {
                    JumpUtils.toActivitySponsorNextShip(selectList, mActivity, Activity_Title, clubId);
                } else {
                    AlyToast.show("你还没有选择任何赞助哦");
                }
            }
        });
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("我要赞助");
        setLeft("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
    }

    @Override
    public void onReloadData() {
        requestSponsorInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null){
            Activity_Title = bundle.getString("key-string");
            clubId = bundle.getString("key-id");
        }
        requestSponsorInfo();
    }

    //请求赞助的查询列表
    private void requestSponsorInfo() {
        request(CommunityRequestUtils.getSponsorList(), new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(List<String> result) throws Exception {
                // mlist is replaced by the server result, so later clicks index into this list.
                mlist = result;
                initdata(mlist);
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure only the server message is shown. The success view is revealed only
                // when the whole request succeeded, after initdata has already added the tags.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                } else {
                    showSuccessView();
                }

            }
        });
    }


    private void initdata(List<String> list) {
        TextView childView;
        for (int i = 0; i < list.size(); i++) {
            childView = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.activity_item_flow, flowViewGroup, false);
            childView.setText(list.get(i));
            // Each child's id is set to its index in the list.
            childView.setId(i);
            // New tags start with shape_tagtext_bg; the click handler later swaps in the selected
            // or unselected drawable.
            childView.setBackgroundResource(R.drawable.shape_tagtext_bg);
            flowViewGroup.addView(childView);
        }

    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ActivitySponsorShip;
    }
}
