/*
 * Binds each group-buy entry to an item_takeout_pintuan_info row: a per-second countdown, a title,
 * a description with its discount part in red, the joined users and one action button. The
 * button's text and colour follow the entry's join status (1 share, -1 pay, anything else join).
 * It turns grey and unclickable once the entry is marked over. Each holder keeps its running timer
 * as a view tag, so a rebind cancels it first. Taps act only after setOnJoinOrShareClickListener,
 * and sharing also sends a WeChat mini-program card using the logo from setShopLogo.
 */
package cn.com.jalmevan.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.plugin.push.share.ShareSdkManager;
import cn.com.jalmevan.takeout.shop.model.TakeoutShopPintuanInfoBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.HashMap;
import java.util.List;

public class TakeoutPintuanGroupAdapter extends CommonAdapter<TakeoutShopPintuanInfoBean> {

    /**
     * When true, convert gives every row MATCH_PARENT width and height so it fills its parent.
     */
    private boolean isInViewPager2 = false;

    public TakeoutPintuanGroupAdapter(Context context, List<TakeoutShopPintuanInfoBean> datas,boolean isInViewPager) {
        super(context, R.layout.item_takeout_pintuan_info, datas);
        this.isInViewPager2 = isInViewPager;
    }

    /**
     * Image URL handed to the mini-program share; it stays null until setShopLogo is called.
     */
    private String shopLogo;
    /**
     * While null, taps on the action button do nothing at all, including the pay jump for status
     * -1.
     */
    private OnJoinOrShareClickListener onJoinOrShareClickListener;

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    // running countdown per adapter position; the holder's own timer is cancelled when it is rebound
    private HashMap<Integer,CountDownTimer> countDownTimers=new HashMap<>();

    @Override
    public void convert(final ViewHolder holder, final TakeoutShopPintuanInfoBean bean) {
        // A recycled holder still carries the timer started for its previous entry; cancelling it
        // stops that timer from writing the old countdown into this row or greying its button.
        Object oldTimer = holder.getItemView().getTag(R.id.tv_time);
        if(oldTimer instanceof CountDownTimer){
            ((CountDownTimer) oldTimer).cancel();
        }
        if(bean.getLeftSeconds()>0){
            // Counts down from leftSeconds in 1000 ms steps, e.g. 90 left gives 90000 ms, and a
            // tick at 89500 ms passes 89500/1000 = 89 seconds to getLeftSecondsStr.
            CountDownTimer countDownTimer=new CountDownTimer(bean.getLeftSeconds() * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.setText(R.id.tv_time, "拼团剩余时间"+ TakeoutShopPintuanInfoBean.getLeftSecondsStr(millisUntilFinished/1000));
                }
                @Override
                public void onFinish() {
                    // At zero the button is greyed and disabled in place, and the bean is flagged
                    // as over so later binds of the same entry keep that state.
                    holder.setText(R.id.tv_time, "拼团已结束");
                    holder.setBackgroundRes(R.id.tv_action, R.drawable.anlaiyepay_btn_gray_d6d6d6_round50);
                    holder.setTextColor(R.id.tv_action, 0xff000000);
                    holder.getView(R.id.tv_action).setClickable(false);
                    bean.setCstOver(true);
                }
            };
            countDownTimer.start();
            // Stored on the holder's item view, which the next bind of this holder looks up.
            holder.getItemView().setTag(R.id.tv_time, countDownTimer);
            // Keyed by adapter position, so a later bind at the same position replaces the earlier
            // entry.
            countDownTimers.put(holder.getAdapterPosition(),countDownTimer);
        }else{
            // No timer starts and the over flag is left untouched, so the button still follows
            // isCstOver.
            holder.setText(R.id.tv_time, "拼团已结束");
        }
        holder.getItemView().setBackgroundDrawable(null);
        if (isInViewPager2) {
            holder.getItemView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Only the first row hides its top divider.
        holder.setVisible(R.id.view_divider_top, holder.getAdapterPosition() != 0);
        holder.setText(R.id.tv_title,bean.getGroupBuyJoinDescription());
        // The part between "享受" and "折" is coloured red, only when both are present in order.
        if (bean.getDescription() != null) {
            String s = "现在" + bean.getDescription();
            SpannableString spannableString = new SpannableString(s);
            // Example: description "拼团享受8.5折" gives s = "现在拼团享受8.5折"; "享受" sits at 4 so start is
            // 6, "折" is at 9, and the red span covers "8.5".
            int start = s.indexOf("享受") + 2;
            int end = s.indexOf("折");
            // A missing "享受" makes start 1 and fails the first test; a "折" before it fails the
            // second, leaving the text uncoloured.
            if (start >= 2 && end >= start) {
                spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.setText(R.id.tv_desc, spannableString);
        } else {
            holder.setText(R.id.tv_desc, "享受更多折扣");
        }
        ((CstGroupPersonView)holder.getView(R.id.personView)).setData(bean.getJoinedUser());
        // Each branch sets its own text and colours, then swaps in the grey style when the entry
        // is over; the text itself is kept.
        if(bean.getJoinStatus()==1){
            holder.setBackgroundRes(R.id.tv_action, R.drawable.shape_rect_ffdf00_round_100);
            holder.setTextColor(R.id.tv_action, 0xFF000000);
            holder.setText(R.id.tv_action, "分享");
            if(bean.isCstOver()){
                holder.setBackgroundRes(R.id.tv_action, R.drawable.anlaiyepay_btn_gray_d6d6d6_round50);
                holder.setTextColor(R.id.tv_action, 0xFF000000);
                holder.getView(R.id.tv_action).setClickable(false);
            }
        }else if(bean.getJoinStatus()==-1){
            holder.setBackgroundRes(R.id.tv_action, R.drawable.shape_btn_red_ff4100_solid_r50);
            holder.setTextColor(R.id.tv_action, 0xFFFFFFFF);
            holder.setText(R.id.tv_action, "去支付");
            if(bean.isCstOver()){
                holder.setBackgroundRes(R.id.tv_action, R.drawable.anlaiyepay_btn_gray_d6d6d6_round50);
                holder.setTextColor(R.id.tv_action, 0xFF000000);
                holder.getView(R.id.tv_action).setClickable(false);
            }
        }else{
            holder.setBackgroundRes(R.id.tv_action, R.drawable.shape_rect_ffdf00_round_100);
            holder.setTextColor(R.id.tv_action, 0xFF000000);
            holder.setText(R.id.tv_action, "加入拼团");
            if(bean.isCstOver()){
                holder.setBackgroundRes(R.id.tv_action, R.drawable.anlaiyepay_btn_gray_d6d6d6_round50);
                holder.setTextColor(R.id.tv_action, 0xFF000000);
            }
        }
        // Attaching the listener makes the view clickable, so clickability is set again after it.
        holder.getView(R.id.tv_action).setClickable(true);
        holder.setOnClickListener(R.id.tv_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onJoinOrShareClickListener != null) {
                    // Status is read at tap time, not at bind time.
                    if(bean.getJoinStatus()==1){
                        onJoinOrShareClickListener.onShare(bean);
                        requestShareData(bean);
                    }else if(bean.getJoinStatus()==-1){
                        // The cast needs the adapter to be built with an Activity context; any
                        // other Context throws ClassCastException on tap.
                        TakeoutJumpUtils.toTakeOutOrderDetailActivity((Activity) mContext,bean.getOrderId());
                    }else{
                        onJoinOrShareClickListener.onJoin(bean);
                    }
                }
            }
        });
        // Runs after setOnClickListener, which makes the view clickable again, so ended entries
        // end up unclickable whatever the branches above set.
        holder.getView(R.id.tv_action).setClickable(!bean.isCstOver());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public void setOnJoinOrShareClickListener(OnJoinOrShareClickListener onJoinOrShareClickListener) {
        this.onJoinOrShareClickListener = onJoinOrShareClickListener;
    }

    /**
     * onShare runs just before the adapter's own share request; onJoin gets every status other
     * than 1 and -1, and -1 never reaches the listener.
     */
    public interface OnJoinOrShareClickListener {
        void onShare(TakeoutShopPintuanInfoBean bean);
        void onJoin(TakeoutShopPintuanInfoBean bean);
    }

    private void requestShareData(final TakeoutShopPintuanInfoBean info) {
        // Without WeChat a toast is shown and nothing is shared.
        if (!ShareSdkManager.getInstance().isWXAppInstalled()) {
            AlyToast.show("您还没有安装微信哦");
            return;
        }
        // The title is built from Constant.userName and the joined count, the page path carries
        // the shop id and group-buy id, and shopLogo plus a bundled bitmap supply the images; only
        // success shows a toast.
        ShareManager.getInstance().shareToWeixinMiniProgram("【" + Constant.userName + "】发起了拼团，" + info.getGroupBuyJoinedNumber() + "人已拼，加入拼团享受拼团优惠",
                Constant.ALYMiniparamId, UrlAddress.getPintuanMiparamSharePath(info.getShopId(), info.getGroupBuyId()), shopLogo,
                BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_ic_share_pintuan), "", "https://www.campus-app.example",
                new ShareManager.ShareCallbackListener() {
                    @Override
                    public void doSuccess(String plamType) {
                        AlyToast.show("分享成功~");
                    }

                    @Override
                    public void doFail(String msg) {

                    }
                });
    }
}
