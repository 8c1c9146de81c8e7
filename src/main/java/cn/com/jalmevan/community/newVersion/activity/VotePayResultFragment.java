/*
 * Shows the result screen after a paid vote. onCreate reads the vote id, activity id, ballot count
 * and coin count from the inherited bundle and builds the share presenter. initSuccessView starts
 * the load through onReloadData, so the first load and any reload send the same request. A
 * successful response fills the avatar, the gender-based hints, the score, the rank and the coin
 * line, and wires buttons that vote again, open the coin page or share.
 */
package cn.com.jalmevan.community.newVersion.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.HottestPlayerVoteBean;
import cn.com.jalmevan.community.newVersion.model.HottestShareData;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.toast.AlyToast;

public class VotePayResultFragment extends BaseLodingFragment implements HottestShareContract.IView {

    /**
     * Filled once in onCreate from the bundle keys "key-id", "key-int", "key-other" and
     * "key-float"; all four stay zero when no bundle is present.
     */
    private int voteId;
    private int activityId;
    /**
     * voterBallet is only shown in text and coinCount is only formatted, so neither feeds the
     * request.
     */
    private int voterBallet;
    private float coinCount;

    private HottestShareContract.IPresenter sharePresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null bundle the request below goes out with activity id 0 and vote id 0.
        if (bundle != null) {
            voteId = bundle.getInt("key-id");
            activityId = bundle.getInt("key-int");
            voterBallet = bundle.getInt("key-other");
            coinCount = bundle.getFloat("key-float");
        }
        // Built before any view exists; the share click below still checks it for null before use.
        sharePresenter = new HottestSharePresenter(this);
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.community_fragment_vote_pay_result;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.common_app_icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "支付成功", null);
        }
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        // Loading goes through onReloadData, so the inherited reload path and the first load stay
        // identical.
        onReloadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The success layout is shown on every start, before data arrives; until bindData runs,
        // the views show their layout defaults.
        showSuccessView();
    }

    @Override
    public void onReloadData() {
        getVoteResultInfo(activityId, voteId);
    }

    private void getVoteResultInfo(int activityId, int voteId) {
        // Both ids come from the fields read in onCreate, passed in as parameters.
        RequestParem param = CommunityRequestUtils.getVotePayResult(activityId, voteId);
        NetInterfaceFactory.getNetInterface().doRequest(param, new RequestListner<HottestPlayerVoteBean>("", HottestPlayerVoteBean.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Only failures are reported here, as a toast with the server message; successful
                // data is handled in onSuccess.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(HottestPlayerVoteBean playerVoteBean) throws Exception {
                // A null bean binds nothing, so the screen keeps its layout defaults.
                if (playerVoteBean != null) {
                    bindData(playerVoteBean);
                }
                // Binding happens before delegating, and the base class's return value is passed
                // through unchanged.
                return super.onSuccess(playerVoteBean);
            }
        });
    }

    private void bindData(final HottestPlayerVoteBean playerVoteBean) {
        // Without the player info object nothing is bound at all, including score and rank, which
        // do not come from it.
        if (playerVoteBean.getoInfo() == null) {
            return;
        }
        CircleImageView playerAvatarIV = (CircleImageView) findViewById(R.id.playerAvatarIV);
        LoadImgUtils.loadImageWithThumb(playerAvatarIV, playerVoteBean.getoInfo().getHeadImg());
        int sex = playerVoteBean.getoInfo().getSex();
        // A sex value of 0 gives "他"; any other value, including unexpected codes, gives "她".
        String pronoun = sex == 0 ? "他" : "她";
        ((TextView) findViewById(R.id.hint0)).setText(pronoun + "收到了哦");
        ((TextView) findViewById(R.id.hint1)).setText(pronoun + "当前的总票数");
        ((TextView) findViewById(R.id.voterBalletTV)).setText("你为" + pronoun + "贡献了"
                + voterBallet + "张线上票数~");
        ((TextView) findViewById(R.id.playerBalletTV)).setText(String.valueOf(playerVoteBean.getScore()));

        TextView currentRankTV = ((TextView) findViewById(R.id.currentRankTV));
        // A player ranked first has nobody above, so the distance-to-next part is left out; every
        // other rank shows getDistScore.
        if (playerVoteBean.getRank() == 1) {
            currentRankTV.setText("线上排行榜：" + playerVoteBean.getRank());
        } else {
            currentRankTV.setText("线上排行榜：" + playerVoteBean.getRank()
                    + "  距离上一名还差：" + playerVoteBean.getDistScore() + "票");
        }

        //继续投票
        ((TextView) findViewById(R.id.continueVoteTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Voting again reopens the pay screen with the same vote and activity ids.
                JumpUtils.toVotePayFragment(mActivity, voteId, activityId);
            }
        });

        //查看西游币
        TextView toMyCoinTV = (TextView) findViewById(R.id.toMyCoinTV);
        // Example: coinCount 5.0 formats to "5", giving "你获得了5个西游币，点击查看 "; with 2.5 the number
        // part is "2.5".
        String toMyCoinStr = "你获得了" + getPriceFormat(coinCount) + "个西游币，点击查看 ";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(toMyCoinStr);
        // The coloured span starts at 4 because the prefix "你获得了" is four characters, and ends 4
        // plus the number's length, e.g. 4 to 7 for "2.5", so only the number is coloured.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F2596C")),
                4, getPriceFormat(coinCount).length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        toMyCoinTV.setText(spannableStringBuilder);
        toMyCoinTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toXiYouCoinFragment(mActivity);
            }
        });

        //转发分享
        ((TextView) findViewById(R.id.toShareTitleTV)).setText("帮" + pronoun + "转发~就能免费增加100票哦！");
        ((TextView) findViewById(R.id.toShareTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again at click time because the click happens later than binding.
                if (playerVoteBean.getoInfo() == null || sharePresenter == null) {
                    return;
                }
                String shareTitle = "我是" + playerVoteBean.getoInfo().getName() + ",我是最红高校生";
                String shareContent = "俺来也首届最红高校生，快来支持" + playerVoteBean.getoInfo().getName() + "吧！";
                // The share payload carries both ids, plus the player's name and head image, taken
                // when the button is clicked.
                HottestShareData shareData = new HottestShareData(voteId, activityId, shareTitle,
                        shareContent, playerVoteBean.getoInfo().getHeadImg());
                sharePresenter.share(mActivity, shareData);
            }
        });

    }


    //末位为0时不显示小数
    public String getPriceFormat(float price) {
        // String.valueOf on a float always includes a fractional part, e.g. 3.0f gives "3.0"; a
        // trailing '0' returns the int cast "3", while 2.5f keeps "2.5".
        String p = String.valueOf(price);
        char[] chars = p.toCharArray();
        if (chars[chars.length - 1] == '0') {
            return String.valueOf((int) price);
        } else {
            return p;
        }
    }

}
