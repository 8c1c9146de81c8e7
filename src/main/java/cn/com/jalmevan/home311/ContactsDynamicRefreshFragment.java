/*
 * Shows a refreshable list of feed items titled 人脉动态. BasePostRefreshFragment does the loading and
 * paging, and this class supplies only what it asks for: the view model, the adapter, the class
 * responses are parsed into, and the request built by CommunityRequestUtils.getContactsDynamic.
 * Removing an item goes through igonOrDeleteFeedBean.
 */
package cn.com.jalmevan.home311;

import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.LodingFooterViewModel;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.model.merge.FeedBeanDataList;
import cn.com.jalmevan.community.post.BasePostRefreshFragment;
import cn.com.jalmevan.home311.mvp.PostPreseter;
import cn.com.jalmevan.home311.vm.ContactsDynamicVm;
import cn.com.jalmevan.net.RequestParem;

/**
 * @描述:人脉动态
 */

public class ContactsDynamicRefreshFragment extends BasePostRefreshFragment<FeedBeanDataList, ContactsDynamicVm, FeedBean> {
    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });
        setCenter("人脉动态");
    }

    @Override
    protected ContactsDynamicVm createPostViewModel(PostPreseter postPreseter) {
        return new ContactsDynamicVm(postPreseter);
    }

    @Override
    protected RecyclerViewAdapter createAdapter(ContactsDynamicVm postViewModel, LodingFooterViewModel lodingFooterViewModel) {
        return new RecyclerViewAdapter(postViewModel, lodingFooterViewModel);
    }

    @Override
    protected Class<FeedBeanDataList> getDataClass() {
        // Responses are parsed into FeedBeanDataList, which matches the first type argument given
        // to the base class.
        return FeedBeanDataList.class;
    }

    @Override
    protected RequestParem createBaseRequestParem() {
        return CommunityRequestUtils.getContactsDynamic();
    }

    @Override
    public void igonOrDeleteFeedBean(String feedId, int position) {
        // Removes the row only when the item at that position still carries feedId, so a position
        // that has gone stale after the list changed leaves the list as it is.
        if (TextUtils.equals(postViewModel.getItem(position).getFeedId(), feedId)) {
            this.postViewModel.remove(position);
        }
    }
}
