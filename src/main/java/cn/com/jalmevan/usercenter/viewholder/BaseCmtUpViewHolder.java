/*
 * Shared base for feed rows that show a comment line above a preview of the post, vote or activity
 * it refers to. Subclasses fill the comment views in bindData and then call setCommon, which uses
 * the item's feed type to pick the image, text, deleted state and type badge. It then shows either
 * the preview block or the deleted placeholder. It overrides getDivider and getFlag so the base
 * class's date and flag logic act on this layout's ids, and the other getters cache views the same
 * way.
 */
package cn.com.jalmevan.usercenter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.merge.UserFeedBean;
import cn.com.jalmevan.community.model.vote.OptionInfoBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCmtUpViewHolder extends BaseUserCenterViewHolder {

    private View cmtDivider;
    private TextView cmt2;
    private TextView cmt;
    private ImageView img;
    private TextView content;
    private View delView;
    private View contentLayout;
    private ImageView flag;
    private ImageView flagSham;

    public BaseCmtUpViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public BaseCmtUpViewHolder(Context context, View itemView, boolean isSelf) {
        super(context, itemView, isSelf);
    }

    public void setCommon(int position, UserFeedBean item) {

        // Feed types 101, 102 and 103 read the post, 201 reads the vote and 301 reads the
        // activity. Each branch also needs its bean to be non-null; otherwise the final branch is
        // taken.
        int feedType = item.getFeedType();

        PostInfoBean postInfoBean = item.getPost();
        VoteInfoBean voteInfoBean = item.getVote();
        ActivityInfoBean activityInfoBean = item.getActivity();

        String content = null;
        // -1 means no badge: the post types leave it that way, while the vote and activity
        // branches set a drawable.
        int flagType = -1;
        List<String> imgs = null;
        boolean isDel = false;
        if (101 == feedType && postInfoBean != null) {
            imgs = postInfoBean.getImages();
            content = postInfoBean.getContent();
            isDel = postInfoBean.isDel();
        } else if (102 == feedType && postInfoBean != null) {
            imgs = postInfoBean.getImages();
            content = postInfoBean.getContent();
            isDel = postInfoBean.isDel();
        } else if (103 == feedType && postInfoBean != null) {
            imgs = postInfoBean.getImages();
            content = postInfoBean.getContent();
            isDel = postInfoBean.isDel();
        } else if (201 == feedType && voteInfoBean != null) {
            List<OptionInfoBean> optionList = voteInfoBean.getOptionList();
            // A vote with no options leaves imgs, content and isDel at null, null and false, but
            // it still gets the vote badge.
            if (optionList == null || optionList.size() <= 0) {
                imgs = null;
                content = null;
            } else {
                int size = optionList.size();
                OptionInfoBean optionInfoBean;
                imgs = new ArrayList<>();
                String image = null;
                // 只取第一个非空选项：首项或已选中项时用它的图片
                for (int i = 0; i < size; i++) {
                    optionInfoBean = optionList.get(i);
                    if (optionInfoBean == null) {
                        continue;
                    }
                    if (0 == i) {
                        image = optionInfoBean.getImage();
                    }
                    if (optionInfoBean.isOption()) {
                        image = optionInfoBean.getImage();
                    }
                    break;
                }
                // The list always gets exactly one entry. That entry is null when the first
                // non-null option sits past index 0 and is not selected.
                imgs.add(image);
                content = voteInfoBean.getTitle();
                isDel = voteInfoBean.isDel();
            }
            flagType = R.drawable.uc_item_vote_flag;
        } else if (301 == feedType && activityInfoBean != null) {
            imgs = activityInfoBean.getImages();
            content = activityInfoBean.getTitle();
            isDel = activityInfoBean.isDel();
            flagType = R.drawable.uc_item_activity_flag;
        } else {
            imgs = null;
            content = null;
            NoNullUtils.setVisible(getContentLayout(), false);
            return;
        }

        // A deleted target swaps the preview for the deleted placeholder and skips the badge,
        // image and text.
        if (isDel) {
            NoNullUtils.setVisible(getContentLayout(), false);
            NoNullUtils.setVisible(getDelView(), true);
        } else {

            if (-1 == flagType) {
                NoNullUtils.setVisible(getFlag(), false);
            } else {
                NoNullUtils.setVisible(getFlag(), true);
                NoNullUtils.setImageResource(getFlag(), flagType);
            }

            NoNullUtils.setVisible(getContentLayout(), true);
            NoNullUtils.setVisible(getDelView(), false);

            // Only the first image is loaded as a thumbnail; with a null or empty list the image
            // view is hidden.
            if (imgs != null && !imgs.isEmpty()) {
                NoNullUtils.setVisible(getImg(), true);
                LoadImgUtils.loadImgbreviaryMulti(getImg(), imgs.get(0));
            } else {
                NoNullUtils.setVisible(getImg(), false);
            }

            NoNullUtils.setText(getContent(), content);
        }
    }


    /**
     * Uses this layout's top divider id, so the divider that BaseUserCenterViewHolder.setTime
     * hides is this one.
     */
    @Override
    public View getDivider() {
        if (isNeedNew(divider)) {
            divider = findViewById(R.id.user_center_cmt_up_item_top_divider);
        }
        return divider;
    }

    /**
     * Overrides the base lookup with this layout's flag id, so setCommon, setOnClickFlag and
     * onCancelFlagAnim all reach this view through the override.
     */
    @Override
    public ImageView getFlag() {
        if (isNeedNew(flag)) {
            flag = findViewById(R.id.user_center_cmt_up_item_flag);
        }
        return flag;
    }

    /**
     * Each getter below caches its view and looks it up again by id only when isNeedNew says so.
     */
    public View getCmtDivider() {
        if (isNeedNew(cmtDivider)) {
            cmtDivider = findViewById(R.id.user_center_cmt_up_item_cmt_divider);
        }
        return cmtDivider;
    }

    public TextView getCmt2() {
        if (isNeedNew(cmt2)) {
            cmt2 = findViewById(R.id.user_center_cmt_up_item_2cmt);
        }
        return cmt2;
    }

    public TextView getCmt() {
        if (isNeedNew(cmt)) {
            cmt = findViewById(R.id.user_center_cmt_up_item_cmt);
        }
        return cmt;
    }

    public ImageView getImg() {
        if (isNeedNew(img)) {
            img = findViewById(R.id.user_center_cmt_up_item_img);
        }
        return img;
    }

    public TextView getContent() {
        if (isNeedNew(content)) {
            content = findViewById(R.id.user_center_cmt_up_item_content);
        }
        return content;
    }

    public View getDelView() {
        if (isNeedNew(delView)) {
            delView = findViewById(R.id.user_center_cmt_up_item_del);
        }
        return delView;
    }

    public View getContentLayout() {
        if (isNeedNew(contentLayout)) {
            contentLayout = findViewById(R.id.user_center_cmt_up_item_real);
        }
        return contentLayout;
    }

}
