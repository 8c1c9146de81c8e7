/*
 * Shows a bonus summary screen. After listeners are wired, onReloadData calls requestInfo, which
 * fetches TakeoutBonusData. On success it stores the data, loads the server images into fixed
 * views, formats three amounts with a smaller trailing unit character, and may replace the toolbar
 * title. Pull-to-refresh uses the same requestInfo path, and onEnd stops the refresh spinner. The
 * rule-image click reads the stored response, so it does nothing until a load has succeeded.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.TakeoutLijianjinFragmentBinding;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseLodingTagRequestLisenter;
import cn.com.jalmevan.takeout.main.bean.TakeoutBonusData;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class TakeoutLijianjinFragment extends BaseBindingLoadingFragment<TakeoutLijianjinFragmentBinding> {
    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("周末立减金");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        // The toolbar right action and the two amount texts (tvUsed, tvOntheway) all open the same
        // record list screen.
        setRight("明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toTakeoutLijianjinRecordListFragment(mActivity);
            }
        });
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.takeout_lijianjin_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.ivLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toPreferentialActivity(mActivity, 1, true);
            }
        });
        mBinding.ivRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toTakeOutMainActivity(mActivity);
            }
        });
        mBinding.ivRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mTakeoutBonusData is null before the first successful response, and the link may
                // be empty; in either case the tap is ignored.
                if (mTakeoutBonusData != null && !NoNullUtils.isEmpty(mTakeoutBonusData.getActivityRuleLink())) {
                    JumpUtils.toWebViewActivity(mActivity, mTakeoutBonusData.getActivityRuleLink(), "规则");
                }
            }
        });
        mBinding.swipeFreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull re-requests the data; the spinner is cleared in that request's onEnd,
                // not here.
                requestInfo();
            }
        });
        mBinding.tvUsed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toTakeoutLijianjinRecordListFragment(mActivity);
            }
        });
        mBinding.tvOntheway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toTakeoutLijianjinRecordListFragment(mActivity);
            }
        });
        // The first load starts only after every listener above is attached.
        onReloadData();
    }

    @Override
    protected boolean firstShowLoding() {
        return true;
    }

    @Override
    public void onReloadData() {
        requestInfo();
    }

    /**
     * The last successful response, kept so the rule-image click can read its link; null until
     * then.
     */
    private TakeoutBonusData mTakeoutBonusData;

    private void requestInfo() {
        request(TakeoutRequestParamUtils.getJalmevanLijianjinInfo(), new BaseLodingTagRequestLisenter<TakeoutBonusData>(this, TakeoutBonusData.class) {
            @Override
            public boolean onSuccess(TakeoutBonusData takeoutBonusData) throws Exception {
                mTakeoutBonusData = takeoutBonusData;
                // Each numbered image from the response goes to one fixed view. The placeholder
                // and error images are transparent, so a missing or failing image leaves the view
                // blank.
                LoadImgUtils.loadImageHolderError(mBinding.ivRule, takeoutBonusData.getBg_1(), R.color.transparent, R.color.transparent);
                LoadImgUtils.loadImageHolderError(mBinding.ivBg, takeoutBonusData.getBg_2(), R.color.transparent, R.color.transparent);
                LoadImgUtils.loadImageHolderError(mBinding.ivRightBtn, takeoutBonusData.getBg_3(), R.color.transparent, R.color.transparent);
                LoadImgUtils.loadImageHolderError(mBinding.ivLeftBtn, takeoutBonusData.getBg_4(), R.color.transparent, R.color.transparent);
                LoadImgUtils.loadImageHolderError(mBinding.ivTop, takeoutBonusData.getBg_5(), R.color.transparent, R.color.transparent);
                LoadImgUtils.loadImageHolderError(mBinding.ivMiddle, takeoutBonusData.getBg_6(), R.color.transparent, R.color.transparent);
                LoadImgUtils.loadImageHolderError(mBinding.ivIconMiddle, takeoutBonusData.getBg_7(), R.color.transparent, R.color.transparent);
                LoadImgUtils.loadImageHolderError(mBinding.ivIconTop, takeoutBonusData.getBg_8(), R.color.transparent, R.color.transparent);
                // The ninth image is optional: with an empty URL the view is set to GONE, so it
                // takes no layout space.
                if (!NoNullUtils.isEmpty(takeoutBonusData.getBg_9())) {
                    mBinding.ivRightHint.setVisibility(View.VISIBLE);
                    LoadImgUtils.loadImageHolderError(mBinding.ivRightHint, takeoutBonusData.getBg_9(), R.color.transparent, R.color.transparent);
                } else {
                    mBinding.ivRightHint.setVisibility(View.GONE);
                }
                // The unit is one appended character, so the span from length-1 to length covers
                // only it. For example, a value of 12.5 gives "12.5元" (length 5), and the span
                // covers index 4 to 5, drawn at 60% size.
                String str = takeoutBonusData.getWaitBonus() + "元";
                SpannableString spannableString = new SpannableString(str);
                RelativeSizeSpan redSpan = new RelativeSizeSpan(0.6f);
                spannableString.setSpan(redSpan, str.length() - 1, str.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBinding.tvOntheway.setText(spannableString);
                str = takeoutBonusData.getUsedBonus() + "元";
                spannableString = new SpannableString(str);
                redSpan = new RelativeSizeSpan(0.6f);
                spannableString.setSpan(redSpan, str.length() - 1, str.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBinding.tvUsed.setText(spannableString);
                str = takeoutBonusData.getEnableBonus() + "元";
                spannableString = new SpannableString(str);
                // The balance uses 0.3 instead of 0.6, so its unit character is shrunk further
                // relative to the number.
                redSpan = new RelativeSizeSpan(0.3f);
                spannableString.setSpan(redSpan, str.length() - 1, str.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBinding.tvBalance.setText(spannableString);
                // The title is replaced only when the response carries one; otherwise the fixed
                // title from initToolBar stays.
                if (takeoutBonusData.getTitle() != null) {
                    setCenter(takeoutBonusData.getTitle());
                }
                return super.onSuccess(takeoutBonusData);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The swipe-refresh state is reset here rather than in onSuccess, so it does not
                // depend on the success path.
                mBinding.swipeFreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
