/*
 * Shows a pullable talent list with a custom toolbar, a floating publish button and an
 * unread-message dot. initToolBar swaps in the custom toolbar and wires its icons to the
 * user-centre and message screens. initRecylerView adds row dividers, wires the publish button and
 * makes the first unread-message request, which onLoadOther repeats. Tapping a talent opens that
 * person's blog screen.
 */
package cn.com.jalmevan.ayc.tutor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.AycMessageMainFragment;
import cn.com.jalmevan.ayc.model.MessageCount;
import cn.com.jalmevan.ayc.model.tutor.TalentInfo;
import cn.com.jalmevan.ayc.model.tutor.TalentInfoWrapper3;
import cn.com.jalmevan.ayc.student.AycBlogFragment;
import cn.com.jalmevan.ayc.tutor.adapter.AycTalentAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

public class AycTalentFragment extends OldBasePullRecyclerViewFragment<AycTalentAdapter.ViewHolder, TalentInfoWrapper3, TalentInfo> {

    /**
     * Floating button that opens the task publishing screen.
     */
    private ImageButton mActionButton;
    private ImageView ivAycLeft;
    private ImageView ivAycRight;
    private ImageView ivAycRight2;
    private TextView tvAycTitle;
    /**
     * Dot on the toolbar, found in initToolBar and toggled by requestRedPoints.
     */
    private ImageView redPoint;

    @Override
    public void initToolBar() {
        // The lookups below must follow this call so they find views inside the inflated
        // toolbar_ayc layout.
        topBanner.setCustomedTopBanner(View.inflate(mActivity, R.layout.toolbar_ayc, null));
        redPoint = (ImageView) topBanner.findViewById(R.id.redPoint);
        tvAycTitle = (TextView) topBanner.findViewById(R.id.tvAycTitle);
        ivAycLeft = (ImageView) topBanner.findViewById(R.id.ivAycLeft);
        ivAycRight = (ImageView) topBanner.findViewById(R.id.ivAycRight);
        ivAycRight2 = (ImageView) topBanner.findViewById(R.id.ivAycRight2);
        ivAycLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        // Right icon, given the user-centre image below, opens AycTutorFragment.
        ivAycRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toAycCommonActivity(mActivity, AycTutorFragment.class.getName());
            }
        });
        // Second right icon, given the message image below, opens AycMessageMainFragment with
        // key-int set to 102.
        ivAycRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("key-int", 102);
                JumpUtils.toAycCommonActivity(mActivity, bundle, AycMessageMainFragment.class.getName());
            }
        });
        tvAycTitle.setText("人才库");
        ivAycRight.setImageResource(R.drawable.ayc_icon_user_center);
        ivAycRight2.setImageResource(R.drawable.ayc_icon_message);
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Draws a divider in the app_main_gray colour between rows.
        recyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), 0, 1, getActivity().getResources().getColor(R.color.app_main_gray)));
        // The button belongs to ayc_fragment_talent, the layout returned by getLayoutId.
        mActionButton = (ImageButton) findViewById(R.id.fab_publish);
        mActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toAycCommonActivity(mActivity, AycPublishTaskFragment.class.getName());
            }
        });
        // Unread state is fetched here once, then again in onLoadOther.
        requestRedPoints();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_fragment_talent;
    }

    @Override
    public OldBaseRecyclerViewAdapter<AycTalentAdapter.ViewHolder, TalentInfo> getOldAdapter() {
        return new AycTalentAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Requests student ranking info; no user id is passed.
        return AycRequestParemUtils.getStudentRankInfo();
    }

    @Override
    public Class<TalentInfoWrapper3> getDataClass() {
        return TalentInfoWrapper3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<TalentInfo> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<TalentInfo>() {
            @Override
            public void onClick(int position, TalentInfo talentInfo) {
                Bundle bundle = new Bundle();
                // The talent id goes as a string under key-string, e.g. 15 becomes "15".
                bundle.putString("key-string", talentInfo.getId() + "");
                JumpUtils.toAycCommonActivity(mActivity, bundle, AycBlogFragment.class.getName());
            }
        };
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
    protected void onLoadOther() {
        super.onLoadOther();
        // Checks unread messages again each time the base calls onLoadOther, so the dot does not
        // go stale.
        requestRedPoints();
    }

    private void requestRedPoints() {
        request(AycRequestParemUtils.getMessageCount(), new TagRequestListner<MessageCount>(MessageCount.class) {
            @Override
            public boolean onSuccess(MessageCount messageCount) throws Exception {
                // haveNewMessage() becomes the visibility flag for the redPoint view found in
                // initToolBar.
                setVisible(redPoint, messageCount.haveNewMessage());
                return super.onSuccess(messageCount);
            }
        });
    }
}
