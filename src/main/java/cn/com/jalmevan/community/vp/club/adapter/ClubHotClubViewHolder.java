/*
 * Binds a popular-club row: the channel's logo, name, school, activity score and description, plus
 * a strip of up to three post thumbnails. bindData reads the channel and its posts. setImages then
 * uses the post count to choose which image slots are visible, loads the first image of each of
 * the first posts, and wires taps to clickImage. clickImage opens a photo viewer over the first
 * image of every post that has one. Views are found lazily through getters that cache them.
 */
package cn.com.jalmevan.community.vp.club.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.club.ClubChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.ArrayList;
import java.util.List;

public class ClubHotClubViewHolder extends BaseRecyclerViewHolder<ClubChannelInfoBean> {
    /**
     * Used as an Activity when clickImage opens the photo viewer; it is cast there.
     */
    private Context context;
    private ImageView mClubLogoIV, mClubImage1IV, mClubImage2IV, mClubImage3IV;
    private TextView mClubNameTV, mClubSchoolTV, mClubHotTV, mClubDescTV, mClubImageCoverTV;
    private LinearLayout mClubImagesLayout, mclubImage23Layout;
    private FrameLayout mClubImage3Layout;

    public ClubHotClubViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void bindData(int position, ClubChannelInfoBean infoBean) {
        // Every field below, including the image strip, is bound only when the channel is present.
        ChannelInfoBean channelInfoBean = infoBean.getChannel();
        if (channelInfoBean != null) {
            LoadImgUtils.loadImage(getmClubLogoIV(), channelInfoBean.getAvatar());
            NoNullUtils.setText(getmClubNameTV(), channelInfoBean.getName());
            NoNullUtils.setText(getmClubSchoolTV(), channelInfoBean.getClubSchoolName());
            // An empty or null score is displayed as "0".
            NoNullUtils.setText(getmClubHotTV(), TextUtils.isEmpty(channelInfoBean.getClubActiveScore()) ? "0" : channelInfoBean.getClubActiveScore());
            NoNullUtils.setText(getmClubDescTV(), channelInfoBean.getDesc());
            // The description view is hidden when its text is empty, so it takes no space in the
            // row.
            if (TextUtils.isEmpty(channelInfoBean.getDesc())) {
                NoNullUtils.setVisible(getmClubDescTV(), false);

            } else {
                NoNullUtils.setVisible(getmClubDescTV(), true);
            }

            // The post count, not the image count, drives the strip: posts without images still
            // take a slot, and getPicUrl gives that slot a null URL.
            if (infoBean.getPosts() != null && infoBean.getPosts() != null) {
                List<PostInfoBean> postInfoBeanList = infoBean.getPosts().getList();
                // A null or empty post list hides the strip through setImages.
                if (postInfoBeanList != null) {
                    setImages(postInfoBeanList.size(), postInfoBeanList);
                } else {
                    setImages(0, null);
                }
            } else {
                setImages(0, null);
            }
        }
    }

    /**
     * 设置帖子图片
     */
    private void setImages(final int picCount, final List<PostInfoBean> postInfoBeanList) {
        // A null list or a count of zero or less hides the whole strip and returns before any
        // click listener is set.
        if (postInfoBeanList == null || picCount <= 0) {
            setVisable(getmClubImagesLayout(), false);
            return;
        } else {
            setVisable(getmClubImagesLayout(), true);
        }
        // Slots by count: 1 shows only image 1; 2 adds image 2 and hides the third frame; 3 shows
        // all three with no overlay; more than 3 also shows the overlay. For example, 5 posts load
        // images from posts 0 to 2 and the overlay reads "+5".
        if (picCount == 1) {
            setVisable(getMclubImage23Layout(), false);
            LoadImgUtils.loadImgBig(getmClubImage1IV(), getPicUrl(0, postInfoBeanList));
        } else {
            setVisable(getMclubImage23Layout(), true);
            LoadImgUtils.loadImgBig(getmClubImage1IV(), getPicUrl(0, postInfoBeanList));//第一张图片显示
            if (picCount == 2) {
                setVisable(getmClubImage3Layout(), false);
                LoadImgUtils.loadImgBig(getmClubImage2IV(), getPicUrl(1, postInfoBeanList));
            } else {
                setVisable(getmClubImage3Layout(), true);
                if (picCount == 3) {
                    setVisable(getmClubImageCoverTV(), false);
                } else {
                    setVisable(getmClubImageCoverTV(), true);
                    // The overlay shows the total post count, not the number left beyond the three
                    // shown.
                    setText(getmClubImageCoverTV(), "+" + picCount);
                }
                LoadImgUtils.loadImgBig(getmClubImage2IV(), getPicUrl(1, postInfoBeanList));
                LoadImgUtils.loadImgBig(getmClubImage3IV(), getPicUrl(2, postInfoBeanList));
            }

        }

        // Listeners are set again on every bind so they capture this row's list and count; image 2
        // and the third frame receive listeners even when hidden.
        getmClubImage1IV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickImage(0, false, postInfoBeanList);
            }
        });
        getmClubImage2IV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickImage(1, false, postInfoBeanList);
            }
        });
        // The third slot's tap target is its frame rather than the image view, and hasMore is true
        // only when there are more than three posts.
        getmClubImage3Layout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickImage(2, picCount > 3, postInfoBeanList);
            }
        });
    }

    /**
     * Returns the first image URL of the post at position, or null when that post or its image
     * list is null or empty; position must be below the list size, and setImages only asks for
     * indexes under picCount.
     */
    private String getPicUrl(int position, List<PostInfoBean> realList) {
        return realList.get(position) != null && realList.get(position).getImages() != null
                && !realList.get(position).getImages().isEmpty() ? realList.get(position).getImages().get(0) : null;
    }

    /**
     * Builds the viewer list from the first image of each post that has one, then opens it at the
     * tapped slot. Because posts without images are skipped, the index refers to this filtered
     * list, and an index past its end opens at 0. For example, 3 posts with no image in the middle
     * one give 2 images, so tapping slot 2 opens at 0.
     */
    private void clickImage(int position, boolean hasMore, List<PostInfoBean> postInfoBeanList) {
        List<String> images = new ArrayList<>();
        for (PostInfoBean infoBean : postInfoBeanList) {
            if (infoBean != null && infoBean.getImages() != null && !infoBean.getImages().isEmpty()) {
                images.add(infoBean.getImages().get(0));
            }
        }
        // The strip has only slots 0 to 2; any other position does nothing.
        if (position < 0 || position >= 3) return;
        if (position == 2 && hasMore) {
            JumpUtils.toSimplePhotosActivity(((Activity) context), position >= images.size() ? 0 : position, images);

        } else {
            JumpUtils.toSimplePhotosActivity(((Activity) context), position >= images.size() ? 0 : position, images);

        }
    }

    /**
     * Each getter looks its view up by id only when isNeedNew rejects the cached one, then returns
     * the cache.
     */
    public ImageView getmClubLogoIV() {
        if (isNeedNew(mClubLogoIV)) {
            mClubLogoIV = (ImageView) findViewById(R.id.iv_club_logo);
        }
        return mClubLogoIV;
    }

    public TextView getmClubNameTV() {
        if (isNeedNew(mClubNameTV)) {
            mClubNameTV = (TextView) findViewById(R.id.tv_club_name);
        }
        return mClubNameTV;
    }

    public TextView getmClubSchoolTV() {
        if (isNeedNew(mClubSchoolTV)) {
            mClubSchoolTV = (TextView) findViewById(R.id.tv_club_school_name);
        }
        return mClubSchoolTV;
    }

    public TextView getmClubHotTV() {
        if (isNeedNew(mClubHotTV)) {
            mClubHotTV = (TextView) findViewById(R.id.tv_club_hot_score);
        }
        return mClubHotTV;
    }

    public TextView getmClubDescTV() {
        if (isNeedNew(mClubDescTV)) {
            mClubDescTV = (TextView) findViewById(R.id.tv_club_desc);
        }
        return mClubDescTV;
    }

    public LinearLayout getmClubImagesLayout() {
        if (isNeedNew(mClubImagesLayout)) {
            mClubImagesLayout = (LinearLayout) findViewById(R.id.llyout_club_images);
        }
        return mClubImagesLayout;
    }

    public LinearLayout getMclubImage23Layout() {
        if (isNeedNew(mclubImage23Layout)) {
            mclubImage23Layout = (LinearLayout) findViewById(R.id.layout_club_images23);
        }
        return mclubImage23Layout;
    }

    public FrameLayout getmClubImage3Layout() {
        if (isNeedNew(mClubImage3Layout)) {
            mClubImage3Layout = (FrameLayout) findViewById(R.id.layout_club_images3);
        }
        return mClubImage3Layout;
    }

    public ImageView getmClubImage1IV() {
        if (isNeedNew(mClubImage1IV)) {
            mClubImage1IV = (ImageView) findViewById(R.id.iv_club_image_1);
        }
        return mClubImage1IV;
    }

    public ImageView getmClubImage2IV() {
        if (isNeedNew(mClubImage2IV)) {
            mClubImage2IV = (ImageView) findViewById(R.id.iv_club_image_2);
        }
        return mClubImage2IV;
    }

    public ImageView getmClubImage3IV() {
        if (isNeedNew(mClubImage3IV)) {
            mClubImage3IV = (ImageView) findViewById(R.id.iv_club_image_3);
        }
        return mClubImage3IV;
    }

    public TextView getmClubImageCoverTV() {
        if (isNeedNew(mClubImageCoverTV)) {
            mClubImageCoverTV = (TextView) findViewById(R.id.tv_club_image_cover);
        }
        return mClubImageCoverTV;
    }
}
