/*
 * Shows a received list of wrapped users as checkable rows and hands the same list back as the
 * result when the user goes back. onCreate takes the list from the inherited bundle, and the
 * adapter binds rows straight from that list object. A tap flips the row's selection flag in
 * place, so the result sent in onFragmentBackPressd carries every toggle made on screen. Nothing
 * is loaded here, so the success view is shown at once.
 */
package cn.com.jalmevan.community.vp.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.relation.model.org.user.WrapperFUserBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.ArrayList;

public class AllContractUserListFragment extends BaseLodingFragment {
    private ArrayList<WrapperFUserBean> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle the list stays the empty one from the field, and the screen shows no
        // rows.
        if(bundle != null){
            list = bundle.getParcelableArrayList("key-list");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if(topBanner != null){
            topBanner.setCentre(null,"通讯录好友",null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the success layout directly, with no loading step; onReloadData does the same.
        showSuccessView();
    }

    @Override
    public void onReloadData() {
        showSuccessView();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.bbs_fragment_base_rv;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(new CommonAdapter<WrapperFUserBean>(mActivity,R.layout.bbs_item_contract_user,list) {
            @Override
            public void convert(final ViewHolder holder, final WrapperFUserBean wrapperFUserBean) {
                CircleImageView img = (CircleImageView) holder.getView(R.id.img);
                // The checkbox image follows the stored flag on every bind, so a recycled row
                // shows the state of its new item rather than the previous one.
                if(wrapperFUserBean.isCstSelect()){
                    holder.setImageResource(R.id.ivSelect,R.drawable.icon_checkbox_selected);
                }else{
                    holder.setImageResource(R.id.ivSelect,R.drawable.icon_checkbox_unselected);
                }
                holder.setText(R.id.alyName,wrapperFUserBean.getfUserBean().getName());
                // The second name line is hidden when the local name is null or empty, and filled
                // in otherwise.
                if(TextUtils.isEmpty(wrapperFUserBean.getfUserBean().getLocalName())){
                    holder.setVisible(R.id.contractName,false);
                }else{
                    holder.setVisible(R.id.contractName,true);
                    holder.setText(R.id.contractName,wrapperFUserBean.getfUserBean().getLocalName());
                }

                LoadImgUtils.loadAvatar(img, wrapperFUserBean.getfUserBean().getAvatar(), wrapperFUserBean.getfUserBean().getUserId());
                holder.getView(R.id.itemL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag on the bean itself and updates only this row's checkbox
                        // image, with no adapter notification.
                        wrapperFUserBean.setCstSelect(!wrapperFUserBean.isCstSelect());
                        if(wrapperFUserBean.isCstSelect()){
                            holder.setImageResource(R.id.ivSelect,R.drawable.icon_checkbox_selected);
                        }else{
                            holder.setImageResource(R.id.ivSelect,R.drawable.icon_checkbox_unselected);
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onFragmentBackPressd() {
        Intent intent = new Intent();
        // Sends back the same list object under key-list, including selection flags changed by
        // taps, before the base back handling runs.
        intent.putParcelableArrayListExtra("key-list",list);
        finishAllWithResult(Activity.RESULT_OK,intent);
        return super.onFragmentBackPressd();
    }
}
