/*
 * Shows a three-column grid of recommended avatar images fetched from the user center and lets the
 * user pick one with a check mark. The chosen image URL is returned to the caller under
 * "key-string" when save is tapped. The selection is kept as an index and resolved to a URL while
 * the grid binds its rows.
 */
package cn.com.jalmevan.login.register;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.login.mode.RecommendImageBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectDefaultAvatarFragment extends BaseLodingFragment {

    private List<RecommendImageBean> list = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * The default of 0 means the first image is shown as checked as soon as it binds.
     */
    private int selectIndex;
    /**
     * This field is filled only while the selected row is bound, not when it is tapped.
     */
    private String selectImage;


    @Override
    public void initToolBar() {
        super.initToolBar();
        // Without a top banner, the color, back button and title are all skipped.
        if (topBanner == null) {
            return;
        }
        topBanner.setBgColor(Color.parseColor("#ffdf00"));
        topBanner.setLeft(R.drawable.aly_icon_black_back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setCenterText("选择头像");
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.login_fragment_select_default_avatar;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mActivity.setSystemBar(false,true, Color.parseColor("#ffdf00"));
        RecyclerView myRV = (RecyclerView) findViewById(R.id.baseRV);
        myRV.setLayoutManager(new GridLayoutManager(mActivity, 3));
        myRV.setAdapter(commonAdapter = new CommonAdapter<RecommendImageBean>(mActivity, R.layout.login_item_set_default_avatar, list) {
            @Override
            public void convert(ViewHolder holder, RecommendImageBean recommendImageBean) {
                LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.photoIV),recommendImageBean.getUrl());
                ImageView checkIV = (ImageView) holder.getView(R.id.checkIV);
                // For example, tapping the fourth image gives position 3, so selectIndex becomes
                // 3. notifyDataSetChanged then rebinds every row, and only the row at 3 shows the
                // check and sets selectImage to its URL.
                if (holder.getAdapterPosition() == selectIndex) {
                    selectImage = recommendImageBean.getUrl();
                    checkIV.setVisibility(View.VISIBLE);
                }else{
                    checkIV.setVisibility(View.GONE);
                }
                holder.setOnItemClickListener(holder.getAdapterPosition(), recommendImageBean, new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onClick(int position, Object object) {
                        selectIndex = position;
                        notifyDataSetChanged();
                    }
                });
            }
        });

        TextView saveTV = (TextView) findViewById(R.id.saveTV);
        saveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save does nothing until the selected row has been bound at least once, because
                // until then selectImage is empty.
                if (!TextUtils.isEmpty(selectImage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key-string", selectImage);
                    finishAllWithResult(bundle);
                }
            }
        });
        // The load runs after the adapter is created, because its success callback calls
        // commonAdapter.setDatas.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        // The request asks for 10 images, and the "noUser" argument is passed as given.
        UserCenterDs.selectDefaultAvatar(10, "noUser", new RequestListner<RecommendImageBean>(RecommendImageBean.class) {

            @Override
            public boolean onSuccess(List<RecommendImageBean> recommendImageBeans) throws Exception {
                // The list is replaced by the response rather than appended to, so a reload shows
                // only the latest images.
                list = recommendImageBeans;
                commonAdapter.setDatas(list);
                return super.onSuccess(recommendImageBeans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The success or error view is chosen from the result, and the error view allows
                // the load to be retried through onReloadData.
                if (resultMessage.isSuccess()) {
                    showSuccessView();
                } else {
                    showErrorView();
                }
            }
        });
    }
}
