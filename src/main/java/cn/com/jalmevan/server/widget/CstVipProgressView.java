/*
 * Shows a VIP progress bar above a timeline of up to five date dots, with up to four status tags
 * between them. setData keeps the bean and copies its detail entries into list. When the bean is
 * present, it also colours and animates the bar, and it then calls updateUI. updateUI hides every
 * dot and tag and shows only those the entries fill: the first entry's createdTime and the last
 * entry's endTime on the outer dots, the createdTime of entries 1 to 3 on the inner dots, and one
 * tag for each entry from 0 to 3. Dot colours depend on vipId 5, and tag backgrounds depend on
 * each entry's type.
 */
package cn.com.jalmevan.server.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.databinding.ServerVipProgressCstBinding;
import cn.com.jalmevan.point.model.VipOldInfoBean;
import cn.zalbetix.base.common.utils.code.NoNullUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class CstVipProgressView extends LinearLayout {
    private ServerVipProgressCstBinding mBiding;
    private Context context;

    private VipOldInfoBean mVipOldInfoBean;

    /**
     * Owned by the view and refilled by setData. Entries past index 3 only change the end dot,
     * through the last entry's endTime.
     */
    private List<VipOldInfoBean.DetailBean> list = new ArrayList<>();
    private CommonAdapter commonAdapter;

    public CstVipProgressView(Context context) {
        this(context, null);
    }

    public CstVipProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstVipProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated layout becomes a child of this view and the
        // binding fields refer to those children.
        mBiding = (ServerVipProgressCstBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.server_vip_progress_cst, this, true);
        mBiding.progressVip.setRadius(6);

        mBiding.progressVip.setMax(1080);
        mBiding.progressVip.setDuration(900);

        // At construction there is no bean and the list is empty, so this hides the whole timeline
        // until setData supplies entries.
        updateUI();
    }


    public void setData(VipOldInfoBean vipInfoBean) {
        this.mVipOldInfoBean = vipInfoBean;
        // A null bean skips the block below, so the progress bar is left as it was. It still
        // empties the list, so updateUI hides the timeline.
        int progress = 0;
        if (mVipOldInfoBean != null) {
            progress = mVipOldInfoBean.getCstProgress();
        }

        // Clearing before copying keeps entries from an earlier setData from showing under new
        // data.
        list.clear();
        if (mVipOldInfoBean != null && !NoNullUtils.isEmptyOrNull(mVipOldInfoBean.getDetail())) {
            list.addAll(mVipOldInfoBean.getDetail());
        }
        if (mVipOldInfoBean != null) {
            // vipId 5 is the case updateUI also treats as gold for the dots; it gets a light
            // orange bar, and every other id gets black.
            if (mVipOldInfoBean.getVipId() == 5) {
                mBiding.progressVip.setColor(Color.parseColor("#FFBE90"));
            } else {
                mBiding.progressVip.setColor(Color.BLACK);
            }
            mBiding.progressVip.setProgress(progress);
            mBiding.progressVip.startAnim();
        }

        updateUI();
    }

    private void updateUI() {

        boolean isGold = mVipOldInfoBean != null && mVipOldInfoBean.getVipId() == 5;
        if (!NoNullUtils.isEmptyOrNull(list)) {

            // Hiding everything first lets a shorter list that follows a longer one drop the extra
            // dots and tags. With two entries, for example, the outer dots show entry 0's
            // createdTime and entry 1's endTime, dot 1 shows entry 1's createdTime, and tags 01
            // and 12 appear. Dots 2 and 3, and tags 23 and 34, stay gone.
            setAllGone();
            //设置头和尾
            setStartAndEndVisible(isGold, list.get(0).getCreatedTime()
                    , list.get(list.size() - 1).getEndTime());

            //设置中间状态
            if (list.size() > 3) {
                // Each block shows its tag frame before setStatusTextBg runs, so that call decides
                // the frame's final visibility.
                mBiding.layoutStatus34.setVisibility(VISIBLE);
                mBiding.leftDotLabel3.setVisibility(VISIBLE);
                setDotTexColorGold(mBiding.leftDotLabel3, isGold);
                mBiding.leftDotLabel3.setText(list.get(3).getCreatedTime());
                setStatusTextBg(mBiding.layoutStatus34, mBiding.tvStatus34, list.get(3).getType(), list.get(3).getIntroduce());
            }
            if (list.size() > 2) {
                mBiding.layoutStatus23.setVisibility(VISIBLE);
                mBiding.leftDotLabel2.setVisibility(VISIBLE);
                setDotTexColorGold(mBiding.leftDotLabel2, isGold);
                mBiding.leftDotLabel2.setText(list.get(2).getCreatedTime());
                setStatusTextBg(mBiding.layoutStatus23, mBiding.tvStatus23, list.get(2).getType(), list.get(2).getIntroduce());
            }
            if (list.size() > 1) {
                mBiding.layoutStatus12.setVisibility(VISIBLE);
                mBiding.leftDotLabel1.setVisibility(VISIBLE);
                setDotTexColorGold(mBiding.leftDotLabel1, isGold);
                mBiding.leftDotLabel1.setText(list.get(1).getCreatedTime());
                setStatusTextBg(mBiding.layoutStatus12, mBiding.tvStatus12, list.get(1).getType(), list.get(1).getIntroduce());
            }
            if (list.size() > 0) {
                mBiding.layoutStatus01.setVisibility(VISIBLE);
                setStatusTextBg(mBiding.layoutStatus01, mBiding.tvStatus01, list.get(0).getType(), list.get(0).getIntroduce());
            }

        } else {
            //全部隐藏
            setAllGone();
        }
    }


    /**
     * 全部隐藏
     */
    private void setAllGone() {
        mBiding.leftDotLabel0.setVisibility(GONE);
        mBiding.leftDotLabel1.setVisibility(GONE);
        mBiding.leftDotLabel2.setVisibility(GONE);
        mBiding.leftDotLabel3.setVisibility(GONE);
        mBiding.leftDotLabel4.setVisibility(GONE);

        mBiding.layoutStatus01.setVisibility(GONE);
        mBiding.layoutStatus12.setVisibility(GONE);
        mBiding.layoutStatus23.setVisibility(GONE);
        mBiding.layoutStatus34.setVisibility(GONE);
    }

    /**
     * 设置开始和结束
     *
     * @param isGold
     * @param startTime
     * @param endTime
     */
    private void setStartAndEndVisible(boolean isGold
            , String startTime, String endTime) {
        //显示开始和结束
        mBiding.leftDotLabel0.setVisibility(VISIBLE);
        mBiding.leftDotLabel4.setVisibility(VISIBLE);
        setDotTexColorGold(mBiding.leftDotLabel0, isGold);
        mBiding.leftDotLabel0.setText(startTime);
        mBiding.leftDotLabel4.setText(endTime);
        setDotTexColorGold(mBiding.leftDotLabel4, isGold);
    }

    /**
     * 设置圆点图标和文字颜色
     *
     * @param dotView
     * @param isGold
     */
    private void setDotTexColorGold(TextView dotView, boolean isGold) {
        // Gold levels get the gold dot drawable above the text and white text; every other level
        // gets the black dot and #666666 text.
        if (isGold) {
            NoNullUtils.setTextViewDrawableTop(getContext(), dotView, R.drawable.dot_vip_gold);
            NoNullUtils.setTextColor(dotView, Color.WHITE);
        } else {
            NoNullUtils.setTextViewDrawableTop(getContext(), dotView, R.drawable.dot_vip_black);
            NoNullUtils.setTextColor(dotView, Color.parseColor("#666666"));
        }

    }

    /**
     * 处理tag的状态背景色
     *
     * @param frameLayout
     * @param tvStatus
     * @param type
     * @param message
     */
    private void setStatusTextBg(FrameLayout frameLayout, TextView tvStatus, int type, String message) {
        // Type 3 gets an orange background and type 2 a blue one, and the message is set for every
        // type.
        if (type == 3) {
            tvStatus.setBackgroundResource(R.drawable.shape_vip_messsage_tag_orange);
            tvStatus.setText(message);
            NoNullUtils.setVisible(frameLayout, true);
        } else if (type == 4) {
            // Type 4 and any unlisted type both get green. Type 4 passes the frame to
            // setInVisible, while every other type calls setVisible(frame, true).
            tvStatus.setBackgroundResource(R.drawable.shape_vip_messsage_tag_green);
            tvStatus.setText(message);
            NoNullUtils.setInVisible(frameLayout);

        } else if (type == 2) {
            tvStatus.setBackgroundResource(R.drawable.shape_vip_messsage_tag_blue);
            tvStatus.setText(message);
            NoNullUtils.setVisible(frameLayout, true);
        } else {
            tvStatus.setBackgroundResource(R.drawable.shape_vip_messsage_tag_green);
            tvStatus.setText(message);
            NoNullUtils.setVisible(frameLayout, true);
        }
    }
}
