/*
 * Shows a two-tab pager of fan rankings for one channel, with a header for the current user's own
 * rank. onCreate reads the channel id from the arguments, and initView later hands it to the pager
 * adapter, so the id must be parsed before the views are built. Each page is a FansRankingFragment
 * created from that id and the tab position. The public updateMyRanking fills the header. The
 * right toolbar button opens a help popup that is built once and then reused.
 */
package cn.com.jalmevan.community.newVersion.officialAccounts;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.sell.view.SellPopupWindow;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;

import com.google.android.material.tabs.TabLayout;

import java.util.Map;

public class FansRankingParentFragment extends BaseFragment implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String channelId;
    private SellPopupWindow helpDialog;
    private View viewMyRanking;
    TextView tvNum,tvName,tvShcool,tvRanking;
    ImageView ivNum;
    CircleImageView civHead;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The argument under "key-id" loses any "channel_" prefix, so "channel_12" becomes
            // "12". If the argument is missing, channelId stays null and is still passed to the
            // adapter.
            channelId = getArguments().getString("key-id");
            if (channelId != null) {
                channelId = channelId.replace("channel_", "");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_bbs_fragment_parent_fans;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        viewPager.setAdapter(new FansFragmentAdapter(getChildFragmentManager(), channelId));

        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.ibLeft).setOnClickListener(this);
        findViewById(R.id.ibRight).setOnClickListener(this);

        viewMyRanking = findViewById(R.id.viewMyRanking);
        // The header stays hidden until updateMyRanking is called with a non-null user.
        NoNullUtils.setVisible(viewMyRanking,false);

        tvNum=(TextView) findViewById(R.id.tvNum);
        ivNum=(ImageView) findViewById(R.id.ivNum);
        civHead=(CircleImageView) findViewById(R.id.civHead);
        tvName=(TextView) findViewById(R.id.tvName);

        tvShcool=(TextView) findViewById(R.id.tvShcool);
        tvRanking=(TextView) findViewById(R.id.tvRanking);
    }

    public void updateMyRanking(UserBean3 userBean3){
        // A null user hides the header and returns early, so the earlier values remain in the
        // hidden views.
        NoNullUtils.setVisible(viewMyRanking,userBean3!=null);
        if (userBean3 == null) {
            return;
        }
        // The rank is shown as text, and the rank icon view is hidden.
        NoNullUtils.setVisible(tvNum,true);
        NoNullUtils.setVisible(ivNum,false);

        Map<String,String> map = userBean3.getContext();
        // The rank comes from the user's context map under "contrb_rank". If the map or key is
        // missing, the rank is left blank.
        if(map!=null && map.containsKey("contrb_rank")){
            NoNullUtils.setText(tvNum,map.get("contrb_rank"));
        }else {
            NoNullUtils.setText(tvNum,"");
        }
        NoNullUtils.setText(tvName,"");

        // The border width and color are set again on every update, so repeated calls give the
        // same result.
        civHead.setBorderWidth(getResources().getDimensionPixelOffset(R.dimen.q3));
        civHead.setBorderColor(getResources().getColor(R.color.yellow_e8a603));

        LoadImgUtils.loadAvatar(civHead,userBean3.getAvatar(),userBean3.getUserId());
        NoNullUtils.setText(tvName,userBean3.getName());
        NoNullUtils.setText(tvShcool,userBean3.getEntityName());

        // A missing score shows "0", unlike a missing rank, which shows blank.
        if (map != null && map.containsKey("contrb_score")) {
            NoNullUtils.setText(tvRanking,map.get("contrb_score"));
        }else {
            NoNullUtils.setText(tvRanking,"0");
        }


    }

    @Override
    public void initToolBar() {
        // The inherited top banner is hidden because this layout has its own back and help
        // buttons.
        NoNullUtils.setVisible(topBanner,false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibLeft) {
            finishFragment();
        } else if (id == R.id.ibRight) {
            showHelpDialog();
        }
    }

    private void showHelpDialog() {
        // The popup is inflated only on the first tap. Later taps show the same instance, and both
        // close controls share one dismiss listener.
        if (helpDialog == null) {
            View view = mInflater.inflate(R.layout.bbs_dialog_fans_help, null);
            helpDialog = new SellPopupWindow(view);
            helpDialog.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            View.OnClickListener dismiss = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpDialog.dismiss();
                }
            };
            view.findViewById(R.id.ibClose).setOnClickListener(dismiss);
            view.findViewById(R.id.btnClose).setOnClickListener(dismiss);
        }
        helpDialog.showFromMiddle();
    }

    @Override
    protected String getPageName() {
        return "社区-粉丝风云榜";
    }

    static class FansFragmentAdapter extends FragmentPagerAdapter {
        /**
         * The length of this array sets the number of tabs, and its entries are the tab titles,
         * "this week" and "this month".
         */
        static final String[] titles = new String[]{"本周榜", "本月榜"};
        private final String channelId;

        public FansFragmentAdapter(FragmentManager fm, String channelId) {
            super(fm);
            this.channelId = channelId;
        }

        @Override
        public Fragment getItem(int position) {
            // The tab position, 0 or 1, is passed to instance together with the channel id, so
            // each page lines up with its title.
            return FansRankingFragment.instance(channelId, position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
