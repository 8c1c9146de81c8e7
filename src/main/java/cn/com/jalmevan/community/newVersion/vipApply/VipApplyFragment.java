/*
 * Shows the users returned by CommunityRequestUtils.getWebCelebrity() in a horizontal row, and has
 * a button that opens the application form. initSuccessView builds the adapter before it calls
 * onReloadData, because the success callback in getUserList writes into that adapter. Each reload
 * repeats the request and replaces the rows. Tapping an avatar opens that user's center by user
 * id. A failed request shows the server's message as a toast.
 */
package cn.com.jalmevan.community.newVersion.vipApply;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.WebCelebrityVO;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class VipApplyFragment extends BaseLodingFragment {

    /**
     * Built with a null list, so rows appear only after the request's onSuccess calls setDatas.
     */
    private CommonAdapter adapter;

    @Override
    public void initToolBar() {
        super.initToolBar();
        // When the base class supplies no banner, the back button and title are not set.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.common_app_icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });

            topBanner.setCentre(null, "校园红人", null);
        }

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.community_fragment_vip_apply;
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.showVipRV);
        // Horizontal and not reversed, so the first user returned is the leftmost avatar.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        adapter = new CommonAdapter<WebCelebrityVO>(mActivity, R.layout.community_item_vip_list, null) {

            @Override
            public void convert(ViewHolder holder, final WebCelebrityVO userBean) {
                // Clears each row's background so the row shows the fragment's own background.
                holder.getConvertView().setBackgroundColor(Color.TRANSPARENT);
                ImageView userAvatarIV = (ImageView) holder.getView(R.id.userAvatarIV);
                LoadImgUtils.loadCommunityAvatar(userAvatarIV, userBean.getAvatar());
                holder.setText(R.id.userNameTV, userBean.getName());
                // userBean is final and captured here, and a new listener is set on every bind, so
                // a recycled row opens the user it currently shows rather than an earlier one.
                userAvatarIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toOtherUserCenterActivity111(mActivity, userBean.getUserId());
                    }
                });

            }
        };

        recyclerView.setAdapter(adapter);
        ImageView vipIV = (ImageView) findViewById(R.id.doApplyVipIV);
        vipIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toVipApplyMeasureFragment(mActivity);
            }
        });

        // Runs last so the adapter already exists when the response arrives.
        onReloadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Switches to the success layout on every start without waiting for the list; the avatars
        // fill in once the request returns.
        showSuccessView();
    }

    @Override
    public void onReloadData() {
        getUserList();
    }


    private void getUserList() {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getWebCelebrity(),
                new RequestListner<WebCelebrityVO>("", WebCelebrityVO.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // Only failures are reported here; on success the rows come from
                        // onSuccess.
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }

                    @Override
                    public boolean onSuccess(List<WebCelebrityVO> list) throws Exception {
                        // Replaces the whole row list with the response instead of appending to
                        // it.
                        adapter.setDatas(list);
                        return super.onSuccess(list);
                    }
                });
    }
}
