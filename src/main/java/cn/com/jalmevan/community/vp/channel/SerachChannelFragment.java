/*
 * Searches channels by name through SerachChannelPresenter and lists the matches with follow
 * toggles. The toggles are driven by the presenter's channel-follow presenter. The presenter is
 * created in onCreate, which has to come before getAdapter. lastKey remembers the latest key so
 * onReloadData can repeat that search.
 */
package cn.com.jalmevan.community.vp.channel;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.officialAccounts.ChannelInfoAdapter;
import cn.com.jalmevan.community.vp.channel.contract.ISerachChannelContract;
import cn.com.jalmevan.community.vp.channel.contract.SerachChannelPresenter;
import cn.com.jalmevan.relation.BaseSearchListFragment;

import java.util.ArrayList;
import java.util.List;

public class SerachChannelFragment extends BaseSearchListFragment implements ISerachChannelContract.IView {
    private List<ChannelInfoBean> list=new ArrayList<>();
    private ISerachChannelContract.IPresenter presenter;
    private ChannelInfoAdapter channelInfoAdapter;
    private String lastKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter=new SerachChannelPresenter(this);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Each call builds a new adapter and replaces the field. loadChannel and update then act
        // on the adapter returned most recently.
        channelInfoAdapter=new ChannelInfoAdapter(mActivity,list,presenter.getIChannelFollowPresenter());
        return channelInfoAdapter;
    }

    @Override
    protected String getSearchViewHint() {
        return "搜索频道名";
    }

    @Override
    protected void initSearchView(RecyclerView lv) {

    }

    @Override
    protected void search(String key) {
        // The key is stored before the request so a reload repeats it. Nothing here checks for an
        // empty key.
        lastKey=key;
        presenter.serachChannel(key);
    }

    @Override
    public void onReloadData() {
        presenter.serachChannel(lastKey);
    }

    @Override
    public void loadChannel(List<ChannelInfoBean> list) {
        // If no adapter exists yet, the results are dropped and the no-data view is shown instead.
        if(channelInfoAdapter!=null){
            channelInfoAdapter.setList(list);
        }else{
            showNoDataView();
        }
    }

    @Override
    public void update(int position, int resultType) {
        // The position is resolved through the adapter's own list, which setList may have
        // replaced. A null item is skipped.
        ChannelInfoBean channelInfoBean=channelInfoAdapter.getItemChannelInfoBean(position);
        if (channelInfoBean!=null){
            channelInfoBean.setFollowFlag(resultType);
            if (channelInfoAdapter!=null){
                channelInfoAdapter.notifyItemChangedReally(position);
            }
        }
    }
}
