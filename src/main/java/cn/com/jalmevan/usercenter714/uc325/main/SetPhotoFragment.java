/*
 * Lets the user pick one background image from a two-column grid of recommended images and returns
 * its URL to the caller. onCreate reads photoType from the arguments. initSuccessView wires the
 * save button and the grid adapter, then calls onReloadData, which fetches the images and feeds
 * them to the adapter. The chosen URL lives in selectImage: the adapter writes it while binding
 * the checked row, and the save button reads it to build the result bundle.
 */
package cn.com.jalmevan.usercenter714.uc325.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.login.mode.RecommendImageBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;

import java.util.List;

/**
 * 设置背景图片
 */

public class SetPhotoFragment extends BaseLodingFragment {

    /**
     * Read from the photoType argument, and stays 0 when the fragment was opened without
     * arguments.
     */
    private int type;
    /**
     * URL of the chosen image. It stays null until the checked row has been bound once.
     */
    private String selectImage;
    private CommonAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            type = bundle.getInt("photoType");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("设置背景");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_fragment_shop_set_avatar;

    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        TextView saveTV = (TextView) findViewById(R.id.saveTV);
        saveTV.setText("设为背景封面");

        saveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty covers both null and "", so tapping save before any image is
                // picked only shows a toast and returns.
                if (TextUtils.isEmpty(selectImage))
                {
                    ToastUtils.showShortToast("请选择图片~");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("image", selectImage);
                // Hands the chosen URL back under the key "image" and closes the screen.
                finishAllWithResult(bundle);
            }
        });
        final RecyclerView listView = (RecyclerView) findViewById(R.id.baseRV);
        // Two columns per row, so the recommended images fill the grid in pairs.
        listView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        listView.setAdapter(adapter = new CommonAdapter<RecommendImageBean>(mActivity, null) {

            // -1 matches no position, so no check mark shows until the user taps an item.
            private int selectIndex = -1;

            @Override
            public int getLayoutIdByType(int position) {
                return R.layout.uc_item_shop_set_photo_wall;
            }

            @Override
            public void bindData(CommonViewHolder<RecommendImageBean> holder, final int position, RecommendImageBean data) {
                holder.setImageResource(R.id.photoIV, data.getUrl(), R.drawable.app_default);

                ImageView checkIV = (ImageView) holder.getView(R.id.checkIV);
                // selectImage is set here during binding, not in the click handler, so it changes
                // only once notifyDataSetChanged rebinds the tapped row. For example, tapping item
                // 3 sets selectIndex to 3, the refresh rebinds item 3, and only then does
                // selectImage hold that item's URL.
                if (position == selectIndex) {
                    selectImage = data.getUrl();
                    checkIV.setVisibility(View.VISIBLE);
                } else {
                    checkIV.setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stores the position and redraws every row, so the old row loses its
                        // check mark and the new one shows it.
                        selectIndex = position;
                        notifyDataSetChanged();
                    }
                });
            }
        });

        //加载数据
        onReloadData();
    }

    @Override
    public void onReloadData() {
        // On success the fetched list replaces the adapter data. On a failed result, onEnd first
        // lets the base listener finish and then shows the server message as a toast.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getSelectAvatarBg(), new BaseFragment.LodingRequestListner<RecommendImageBean>(RecommendImageBean.class) {

            @Override
            public boolean onSuccess(List<RecommendImageBean> recommendImageBeans) throws Exception {
                adapter.setList(recommendImageBeans);
                return super.onSuccess(recommendImageBeans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }
}
