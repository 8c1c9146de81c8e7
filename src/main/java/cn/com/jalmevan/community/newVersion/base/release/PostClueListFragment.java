/*
 * Shows a pull-to-refresh list of the clues left on one post, whose id arrives under "key-id" in
 * the fragment's bundle. onCreate stores that id, getRequestParem turns it into the list request,
 * getDataClass names the type the response is parsed into, and getAdapter binds each ClueBean into
 * a row. Refresh is by pull-down only and pull-up is off, so the list is not paged. Rows have no
 * item click; taps are handled by the avatar and the image grid inside each row.
 */
package cn.com.jalmevan.community.newVersion.base.release;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.newVersion.model.ClueBean;
import cn.com.jalmevan.community.newVersion.model.ClueBeanListData;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.widget.FeedHeaderLayout;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class PostClueListFragment extends BasePullRecyclerViewFragment<ClueBeanListData, ClueBean> {
    /**
     * Id of the post whose clues are listed; it stays null when no bundle was given.
     */
    private String postId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            postId = bundle.getString("key-id");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("查看线索");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Rows make their own item view transparent in bindData, so they do not paint over this
        // colour themselves.
        swipeRefreshLayout.setBackgroundColor(Color.parseColor("#fff1f1"));
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Message and picture shown when the request returns no clues.
        setNoData("这里空空如也~", R.drawable.icon_nodata_box);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Depends on postId having been read in onCreate; with no bundle, null is passed here.
        return CommunityRequestUtils.getClueList(postId);
    }

    @Override
    public Class<ClueBeanListData> getDataClass() {
        return ClueBeanListData.class;
    }

    @Override
    public BaseRecyclerViewAdapter<ClueBean> getAdapter() {
        return new BaseRecyclerViewAdapter<ClueBean>(mActivity, list) {
            @Override
            protected BaseRecyclerViewHolder<ClueBean> getViewHolder(final Context context, ViewGroup parent, int viewType) {
                // Every row inflates the same layout, matching the single view type 0 from
                // getViewType.
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.community_item_clue_list, parent, false)) {
                    @Override
                    public void bindData(final int position, Object o) {
                        // The row background is cleared on every bind; itemView is checked for
                        // null before use.
                        if (itemView != null) {
                            itemView.setBackgroundColor(Color.TRANSPARENT);
                        }

                        // The top spacer is shown only above the first row (position 0) and hidden
                        // again on recycled views at any other position.
                        setVisible(R.id.view_top, position == 0);

                        final ClueBean bean = (ClueBean) o;
                        // An anonymous value of 1 shows the poster's avatar, name, badges and
                        // school; any other value hides them and shows only the time in the
                        // anonymous block. ReleaseClueFragment sends 1 when its anonymous box is
                        // unchecked.
                        if (bean.getAnonymous() == 1) {
                            setVisible(R.id.layout_user, true);
                            setVisible(R.id.layout_anonymous, false);

                            LoadImgUtils.loadCommunityAvatar((ImageView) getView(R.id.userAvatarIV), bean.getAvatar());
                            setText(R.id.userNameTV, bean.getNickname());
                            setText(R.id.timeTV, bean.showTimeFormat2022());

                            // The VIP image is a drawable resource id; a value of 0 or less means
                            // there is none, so the tag is hidden.
                            if (bean.getUserVipImage() > 0) {
                                setImageResource(R.id.userVipTagIV, bean.getUserVipImage());
                                setVisible(R.id.userVipTagIV, true);
                            } else {
                                setVisible(R.id.userVipTagIV, false);
                            }

                            if (NoNullUtils.isEmpty(bean.getSnsSchool())) {
                                setVisible(R.id.schoolTV, false);
                            } else {
                                setVisible(R.id.schoolTV, true);
                                setText(R.id.schoolTV, bean.getSnsSchool());
                            }
                            // Despite its name this variable holds the level-name TextView; it is
                            // shown, with a background built from the bean's colour, only when a
                            // level name exists.
                            TextView userVipTagIV = (TextView) findViewById(R.id.userVipTagTV);
                            if (!NoNullUtils.isEmpty(bean.getLevelName())) {
                                userVipTagIV.setBackgroundDrawable(FeedHeaderLayout.getDrawableByColor(bean.getColor(), 8));
                                userVipTagIV.setText(bean.getLevelName());
                                userVipTagIV.setVisibility(View.VISIBLE);

                            } else {
                                userVipTagIV.setVisibility(View.GONE);

                            }

                            setOnClickListener(R.id.userAvatarIV, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the avatar does nothing when the user id is empty,
                                    // so no profile screen opens without an id.
                                    if (NoNullUtils.isEmpty(bean.getUserId())) {
                                        return;
                                    }
                                    JumpUtils.toOtherUserCenterActivity111(getActivity(), bean.getUserId());
                                }
                            });
                        } else {
                            setVisible(R.id.layout_user, false);
                            setVisible(R.id.layout_anonymous, true);

                            setText(R.id.timeTV1, bean.showTimeFormat2022());
                        }

                        //post图片
                        CstImgLayout cstImgLayout = (CstImgLayout) findViewById(R.id.postImageCIL);
                        List<String> imageList = bean.getImageList();
                        // At most nine images go to the grid, and past nine setNeedIntro(true) is
                        // set as well; e.g. 12 images show the first 9, while 9 or fewer, or a
                        // null list, are passed as they are with the flag off.
                        if (imageList != null && imageList.size() > 9) {
                            cstImgLayout.setNeedIntro(true);
                            cstImgLayout.setImgs(imageList.subList(0, 9));
                        } else {
                            cstImgLayout.setNeedIntro(false);
                            cstImgLayout.setImgs(imageList);
                        }
                        cstImgLayout.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
                            @Override
                            public void onClick(int position, List<String> images) {
                                // Opens the photo viewer at the tapped index but with the bean's
                                // full image list, so with 12 images the viewer still holds all
                                // 12.
                                JumpUtils.toSimplePhotosActivity((Activity) context, position, bean.getImageList());
                            }
                        });

                        //post话题内容
                        EmojiconTextView contentTV = (EmojiconTextView) findViewById(R.id.postContentTV);
                        // Empty content hides the text view; setText still runs afterwards so a
                        // recycled row's old text is replaced.
                        if (TextUtils.isEmpty(bean.getContent())) {
                            contentTV.setVisibility(View.GONE);
                        } else {
                            contentTV.setVisibility(View.VISIBLE);
                        }
                        setText(contentTV, bean.getContent());
                    }
                };
            }

            @Override
            protected int getViewType(int position) {
                // Only one row type exists.
                return 0;
            }
        };
    }

    @Override
    public OnRecyclerViewItemClickListener<ClueBean> getOnItemClickListener() {
        // Returns null: rows have no item-level click handler.
        return null;
    }

    @Override
    public boolean isPullDown() {
        // Pull-down refresh is on, and pull-up loading is off below, so only what one request
        // returns is shown.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return false;
    }
}
