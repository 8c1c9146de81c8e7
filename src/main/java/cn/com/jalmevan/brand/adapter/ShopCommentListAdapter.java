/*
 * Shows a shop's comments in a RecyclerView and turns taps on the praise area into calls on a
 * BrandShopCommentHelper. setItem fills the avatar, nickname, formatted creation time and school.
 * It then shows either the plain comment text or, for a reply, the text prefixed with the reply
 * word and the target's @name in colour. It also sets the praise icon and count colour from the
 * liked flag. The tap handler opens the login screen when Constant.isLogin is false. Otherwise it
 * passes the position, shop id, comment id, nickname and an action type to the helper.
 */
package cn.com.jalmevan.brand.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.brand.BrandShopCommentListFragment;
import cn.com.jalmevan.brand.helper.BrandShopCommentHelper;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.brand.BrandShopCommentBean;
import cn.com.jalmevan.model.brand.SchoolHotBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 品牌--商家评论列表
 */
public class ShopCommentListAdapter extends OldBaseRecyclerViewAdapter<ShopCommentListAdapter.ViewHolder, BrandShopCommentBean> {

    private LayoutInflater layoutInflater;
    private String shopId;
    private Context mContext;
    /**
     * The click handler does not update the bean or the views itself; it hands the praise action
     * to this helper.
     */
    private BrandShopCommentHelper<BrandShopCommentListFragment> mCommentListener;

    public ShopCommentListAdapter(Context context, String shopId, List<BrandShopCommentBean> list, BrandShopCommentHelper<BrandShopCommentListFragment> mCommentListener) {
        super(context, list);
        layoutInflater = LayoutInflater.from(context);
        this.shopId = shopId;
        this.mContext = context;
        this.mCommentListener = mCommentListener;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_brand_shop_comment_list, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, final int position, final BrandShopCommentBean commentBean) {
        if (holder == null || commentBean == null) return;
        LoadImgUtils.loadImageByType(holder.getmUserIconImg(), commentBean.getUserAvatarUrl(), 1);
        setText(holder.getmUserNameTv(), commentBean.getUserNickname());
        // The creation time goes through Long.valueOf before TimeUtils formats it with the
        // year-month-day hour-minute-second pattern.
        setText(holder.getmTimeTv(), TimeUtils.getStrDate(Long.valueOf(commentBean.getCreateTime()), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND));
        setText(holder.getmSchoolNameTv(), commentBean.getUserSchoolName());
        //targetId 非 0 时此条评论为回复
        if (commentBean.getTargetId() == 0) {
            // Both branches set the reply tag and the text, so a recycled row never keeps the
            // other kind's state.
            holder.getmReplyTagView().setVisibility(View.GONE);
            holder.getmCommentContentTv().setText(commentBean.getCommentContent());
        } else {
            holder.getmReplyTagView().setVisibility(View.VISIBLE);
            // Span offsets come from the two prefix lengths. For a target named Li, 回复 has length
            // 2 and @Li has length 3, so the blue span covers characters 2 to 5 and the comment
            // content starts at 5.
            String replay = "回复", target = "@" + commentBean.getTargetUserName();
            SpannableString styleString = new SpannableString(replay + target + commentBean.getCommentContent());
            ForegroundColorSpan blue = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_2e70b9));
            ForegroundColorSpan gray = new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_666666));
            styleString.setSpan(gray, 0, replay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styleString.setSpan(blue, replay.length(), replay.length() + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styleString.setSpan(gray, replay.length() + target.length(), styleString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getmCommentContentTv().setText(styleString);
        }
        // The icon and count colour are set in both branches, for the same recycled-row reason as
        // the reply tag.
        if (commentBean.isLikeIt()) {
            holder.getmPraiseImg().setImageResource(R.drawable.brand_icon_comment_praised);
            holder.getmPraiseCountTv().setTextColor(mContext.getResources().getColor(R.color.yellow_ffb600));
        } else {
            holder.getmPraiseImg().setImageResource(R.drawable.brand_icon_comment_unpraise);
            holder.getmPraiseCountTv().setTextColor(mContext.getResources().getColor(R.color.gray_999999));
        }
        holder.getmPraiseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time rather than bind time, so logging in after the list appears
                // takes effect without rebinding. The login jump casts the adapter's context to
                // Activity, so the adapter must be built with an Activity.
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity((Activity) context);
                    return;
                }
                // The type is 3 when the comment is already liked and 2 when not; the flag is read
                // from the bean when tapped.
                int type = commentBean.isLikeIt() ? 3 : 2;
                // position and commentBean are the values captured when this row was bound.
                mCommentListener.praiseShopComment(position, shopId, commentBean.getCommentId(), commentBean.getUserNickname(), type);
            }
        });
        // Concatenating with an empty string turns the numeric total into text for setText.
        setText(holder.getmPraiseCountTv(), "" + commentBean.getLikeItTotal());
        // Hides the divider only under the last item; with 5 comments, only position 4 hides it.
        holder.getmBottomLine().setVisibility(position == list.size() -1 ? View.GONE : View.VISIBLE);
    }


    public static class ViewHolder extends OldBaseRecyclerViewHolder<SchoolHotBean> {

        private SimpleDraweeView mUserIconImg;
        private TextView mUserNameTv;
        private TextView mTimeTv;
        private TextView mSchoolNameTv;
        private View mReplyTagView;
        private TextView mCommentContentTv;
        private LinearLayout mPraiseLayout;
        private ImageView mPraiseImg;
        private TextView mPraiseCountTv;
        private View mBottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public SimpleDraweeView getmUserIconImg() {
            // Each getter reuses its cached view unless isNeedNew returns true, in which case it
            // finds the view by id again and stores it.
            mUserIconImg = isNeedNew(mUserIconImg) ? (SimpleDraweeView) findViewById(R.id.img_user_icon) : mUserIconImg;
            return mUserIconImg;
        }

        public TextView getmUserNameTv() {
            mUserNameTv = isNeedNew(mUserNameTv) ? (TextView) findViewById(R.id.tv_user_name) : mUserNameTv;
            return mUserNameTv;
        }

        public TextView getmTimeTv() {
            mTimeTv = isNeedNew(mTimeTv) ? (TextView) findViewById(R.id.tv_time) : mTimeTv;
            return mTimeTv;
        }

        public TextView getmSchoolNameTv() {
            mSchoolNameTv = isNeedNew(mSchoolNameTv) ? (TextView) findViewById(R.id.tv_school_name) : mSchoolNameTv;
            return mSchoolNameTv;
        }

        public View getmReplyTagView() {
            mReplyTagView = isNeedNew(mReplyTagView) ? findViewById(R.id.view_reply_tag) : mReplyTagView;
            return mReplyTagView;
        }

        public TextView getmCommentContentTv() {
            mCommentContentTv = isNeedNew(mCommentContentTv) ? (TextView) findViewById(R.id.tv_comment_content) : mCommentContentTv;
            return mCommentContentTv;
        }

        public LinearLayout getmPraiseLayout() {
            mPraiseLayout = isNeedNew(mPraiseLayout) ? (LinearLayout) findViewById(R.id.layout_praise) : mPraiseLayout;
            return mPraiseLayout;
        }

        public ImageView getmPraiseImg() {
            mPraiseImg = isNeedNew(mPraiseImg) ? (ImageView) findViewById(R.id.img_praise) : mPraiseImg;
            return mPraiseImg;
        }

        public TextView getmPraiseCountTv() {
            mPraiseCountTv = isNeedNew(mPraiseCountTv) ? (TextView) findViewById(R.id.tv_praise_count) : mPraiseCountTv;
            return mPraiseCountTv;
        }

        public View getmBottomLine() {
            mBottomLine = isNeedNew(mBottomLine) ? findViewById(R.id.line_bottom) : mBottomLine;
            return mBottomLine;
        }
    }
}
