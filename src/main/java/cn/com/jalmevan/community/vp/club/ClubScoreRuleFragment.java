/*
 * Displays a fixed rules explanation whose wording depends on an int passed in the arguments under
 * "key-int". A value of 0 selects the club activity-value rules, and any other value selects the
 * personal contribution rules. The value is read in onCreate, and then initToolBar (page title)
 * and initView (three title/content pairs) each branch on it. Back navigation only finishes this
 * fragment.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;

/**
 * 个人、社团规则说明
 */

public class ClubScoreRuleFragment extends BaseFragment {

    // 0-社团 其他-个人
    private int type;

    private TextView title1TV, title2TV, title3TV, content1TV, content2TV, content3TV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 0, so the club texts are shown.
        if (bundle != null) {
            type = bundle.getInt("key-int");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });

        // Same test as in initView; both must agree for the title to match the body text.
        if(type == 0) {
            setCenter("社团活力值规则");
        } else {
            setCenter("个人贡献度规则");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_fragment_club_score_rule;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title1TV = findViewById(R.id.tv_title_1);
        title2TV = findViewById(R.id.tv_title_2);
        title3TV = findViewById(R.id.tv_title_3);
        content1TV = findViewById(R.id.tv_content_1);
        content2TV = findViewById(R.id.tv_content_2);
        content3TV = findViewById(R.id.tv_content_3);

        if(type == 0) {
            title1TV.setText("活力值是什么？");
            content1TV.setText("活力值代表了本社团所有成员的活跃程度，也就是近一周内全团员的活跃程度。");

            title2TV.setText("活力值如何计算？");
            content2TV.setText("活力值由所有社团成员的贡献度计算而来，所以人数较多的社团会有一定的优势，但多出来的成员所占比重会降低，所以人数少但活跃的社团也有上位的机会！");

            title3TV.setText("活力值会消失吗？");
            content3TV.setText("活力值每天更新，不计算超过一周的数据。");
        } else {
            title1TV.setText("贡献度是什么？");
            content1TV.setText("贡献度代表了你对社团做出的贡献，也就是你对社团的价值。每一个社团的功臣都不应该被埋没，社团因你们而精彩！");

            title2TV.setText("如何获得贡献度？");
            SpannableString spannableString = new SpannableString("在社团内，积极的交流、产生优质内容，将获得大量贡献度，即：\n" +
                    "发帖    回帖    点赞    被加精    获得回帖    获得点赞\n" +
                    "均可以获得贡献度。");
            // Span indices are character offsets into the string. The first line and its newline
            // occupy 0–29, so 30 is the first character of the action line. The exclusive end of
            // 68 covers that line's 37 characters plus its trailing newline, so any edit to the
            // text before or within it shifts these offsets. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
            // inserted at either edge uncoloured.
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue_3C6C9F)), 30, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            content2TV.setText(spannableString);

            title3TV.setText("贡献度会消失吗？");
            content3TV.setText("退出社团时，贡献度将清零");
        }
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubScoreRuleFragment;
    }
}
