/*
 * Loads the user's card vouchers from the network and lists them in a vertical RecyclerView, one
 * row per CardBean. initSuccessView finds the list and starts the first load, and onReloadData
 * repeats it. Each successful load installs a fresh adapter over the returned list. Tapping a row
 * opens the detail screen for that bean. When the request ends, the success view is shown and any
 * failure message is toasted.
 */
package cn.com.jalmevan.im.imgift;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.im.imgift.model.CardBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class CardGiftFragment extends BaseLodingFragment {
    RecyclerView recyclerview;

    @Override
    public void initToolBar() {
        // topBanner is checked first, so the title and back button are set only when a toolbar
        // exists.
        if (topBanner != null) {
            setCenter("卡券包");
            topBanner.setLeft(R.drawable.common_app_icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
        }
    }

    private void loadList() {
        RequestParem paramCard = ReqParamUtils.getLotteryList();
        IonNetInterface.get().doRequest(paramCard, new RequestListner<CardBean>(CardBean.class) {
            @Override
            public boolean onSuccess(List<CardBean> result) throws Exception {
                // A new adapter is built for each response, so a reload replaces the whole list
                // rather than appending to it.
                recyclerview.setAdapter(new CommonAdapter<CardBean>(mActivity, R.layout.item_card, result) {
                    @Override
                    public void convert(ViewHolder holder, final CardBean o) {
                        CardBean.AwardInfoEntity awardInfo = o.getAwardInfo();
                        // The picture, name and validity text are set only when award info exists,
                        // while the click handler below is bound for every row.
                        if (awardInfo != null) {
                            ImageView imagePic = holder.getView(R.id.imgPic);
                            LoadImgUtils.loadImage(imagePic, awardInfo.getPic());
                            holder.setText(R.id.tvName, awardInfo.getAwardName());
                            holder.setText(R.id.tvTime, "有效期至：" + awardInfo.getUseEnd());
                        }
                        holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The captured final bean o makes each tap open the detail for
                                // that row's own card.
                                JumpUtils.toCardDetailFragment(mActivity, o);

                            }
                        });
                    }
                });
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // showSuccessView runs whenever the request ends, success or failure; on failure
                // the server message is also toasted.
                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void onReloadData() {
        loadList();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.card_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        loadList();
    }
}
