/*
 * Lists love-wall posts under a title meaning the ones the user has published; each row shows the
 * post time, its content and a clue-count badge. The list request takes no post id, and
 * getDataClass and getAdapter tell the base fragment how to parse and bind each PostLoveBean.
 * Tapping a badge whose count is above zero opens PostClueListFragment for that post, which links
 * the two screens.
 */
package cn.com.jalmevan.community.newVersion.base.release;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.PostLoveBean;
import cn.com.jalmevan.community.newVersion.model.PostLoveListData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class PostLoveListFragment extends BasePullRecyclerViewFragment<PostLoveListData, PostLoveBean> {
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
        setCenter("我发布的表白墙");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Same tint as the clue list; rows are made transparent in bindData so they do not cover
        // it.
        swipeRefreshLayout.setBackgroundColor(Color.parseColor("#fff1f1"));
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        setNoData("这里空空如也~", R.drawable.icon_nodata_box);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Takes no arguments, so what is listed does not depend on anything passed in the bundle.
        return CommunityRequestUtils.getPostLoveList();
    }

    @Override
    public Class<PostLoveListData> getDataClass() {
        return PostLoveListData.class;
    }

    @Override
    public BaseRecyclerViewAdapter<PostLoveBean> getAdapter() {
        return new BaseRecyclerViewAdapter<PostLoveBean>(mActivity, list) {
            @Override
            protected BaseRecyclerViewHolder<PostLoveBean> getViewHolder(final Context context, ViewGroup parent, int viewType) {
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.community_item_post_love_list, parent, false)) {
                    @Override
                    public void bindData(final int position, Object o) {
                        if (itemView != null) {
                            itemView.setBackgroundColor(Color.TRANSPARENT);
                        }

                        // The top spacer shows only above the first row.
                        setVisible(R.id.view_top, position == 0);

                        final PostLoveBean bean = (PostLoveBean) o;
                        setText(R.id.timeTV, bean.showTimeFormat2022());

                        //线索数量
                        TextView clueBeanTV = (TextView) findViewById(R.id.tv_clue_count);
                        // Badge text is the clue label followed by getClueNum(); e.g. a count of 3
                        // gives the label then 3, and a count of 0 is shown too.
                        NoNullUtils.setText(clueBeanTV,"线索" + bean.getClueNum());
                        // A count above zero gets the purple background; zero or less gets the
                        // gray one, marking a badge that has nothing to open.
                        if(bean.getClueNum() > 0){
                            setBackgroundRes(R.id.tv_clue_count,R.drawable.shape_bg_purple_5e46e7_radius4dp);
                        }else {
                            setBackgroundRes(R.id.tv_clue_count,R.drawable.shape_btn_gray_solid);
                        }
                        clueBeanTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checked again at tap time, so a badge with no clues ignores
                                // taps.
                                if(bean.getClueNum() > 0){
                                    JumpUtils.toPostClueListFragment(mActivity,bean.getPostId());
                                }
                            }
                        });
                        //post话题内容
                        EmojiconTextView contentTV = (EmojiconTextView) findViewById(R.id.postContentTV);
                        // Empty content hides the text view; setText still runs so a recycled row
                        // drops its old text.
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
                // Single row type.
                return 0;
            }
        };
    }

    @Override
    public OnRecyclerViewItemClickListener<PostLoveBean> getOnItemClickListener() {
        // No item-level click; only the badge reacts to taps.
        return null;
    }

    @Override
    public boolean isPullDown() {
        // Pull-down refresh only; pull-up paging stays off.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return false;
    }
}
