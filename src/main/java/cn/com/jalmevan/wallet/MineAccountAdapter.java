/*
 * Binds the user's linked wallet accounts into a RecyclerView list. AccountViewHolder.bindData
 * picks one of three row layouts from each bean. Provider 36 rows show a status button that opens
 * SRCBWalletCommonActivity with a fragment name. Rows with accountBindId 0 show an add prompt. All
 * other rows show the linked account, plus an edit icon unless select mode is on. Edit clicks go
 * to the OnEditClickListener that the caller sets.
 */
package cn.com.jalmevan.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.wallet.UserAccountBindInfoGetBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.comlibs.R;

import java.util.List;

public class MineAccountAdapter extends OldBaseRecyclerViewAdapter<MineAccountAdapter.AccountViewHolder, UserAccountBindInfoGetBean> {

    private LayoutInflater mInflater;

    /**
     * Read only when a row is bound; setSelectMode triggers no refresh, so a change reaches
     * visible rows only after they are bound again.
     */
    private boolean isSelectMode = false;

    public MineAccountAdapter(Context context, List<UserAccountBindInfoGetBean> datas) {
        super(context, datas);
        mInflater = LayoutInflater.from(context);
    }

    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
    }

    @Override
    protected AccountViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.wallet_item_mine_account, parent, false);
        return new AccountViewHolder(itemView);
    }

    @Override
    protected void setItem(AccountViewHolder holder, int position, UserAccountBindInfoGetBean accountBindInfo) {
        // Reads the item from list by position instead of using the accountBindInfo argument; a
        // null holder or item leaves the row's previous content in place.
        UserAccountBindInfoGetBean data = list.get(position);
        if (holder != null && data != null) {
            holder.bindData(data);
        }
    }

    class AccountViewHolder extends OldBaseRecyclerViewHolder<UserAccountBindInfoGetBean> {

        TextView tvAccount, tvHint;
        ImageView ivIcon, ivEdit;
        TextView tvRightBtn;

        public AccountViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getTvAccount() {
            // Each getter looks up its view once and caches it in the field, looking it up again
            // only when isNeedNew says so.
            if (isNeedNew(tvAccount)) {
                tvAccount = (TextView) findViewById(R.id.tvAccount);
            }
            return tvAccount;
        }

        public ImageView getIvIcon() {
            if (isNeedNew(ivIcon)) {
                ivIcon = (ImageView) findViewById(R.id.ivIcon);
            }
            return ivIcon;
        }

        public TextView getTvHint() {
            if (isNeedNew(tvHint)) {
                tvHint = (TextView) findViewById(R.id.tvHint);
            }
            return tvHint;
        }
        public TextView getTvRightBtn() {
            if (isNeedNew(tvRightBtn)) {
                tvRightBtn = (TextView) findViewById(R.id.tv_btn_right);
            }
            return tvRightBtn;
        }


        public ImageView getIvEdit() {
            if (isNeedNew(ivEdit)) {
                ivEdit = (ImageView) findViewById(R.id.tv_btn_edit);
            }
            return ivEdit;
        }

        public void bindData(final UserAccountBindInfoGetBean data) {
            // The hint line is hidden when the subtitle is empty, so a recycled row never shows an
            // old subtitle.
            if (!NoNullUtils.isEmpty(data.getSubTitle())) {
                getTvHint().setVisibility(View.VISIBLE);
                getTvHint().setText(data.getSubTitle());
            } else {
                getTvHint().setVisibility(View.GONE);
            }

            // Views are reused between rows, so each branch explicitly sets the visibility of both
            // the right button and the edit icon.
            if(data.getProvider() == 36){
                getTvRightBtn().setVisibility(View.VISIBLE);
                getIvEdit().setVisibility(View.GONE);
                getTvAccount().setText(data.getTitle());
                LoadImgUtils.loadImage(getIvIcon(), data.getLogoUrl());
                // Status 8 shows "去激活", status 1 shows "开通", and any other status hides the
                // button.
                if(data.getStatus() == 8){
                    getTvRightBtn().setVisibility(View.VISIBLE);
                    getTvRightBtn().setText("去激活");

                }else if(data.getStatus() == 1){
                    getTvRightBtn().setVisibility(View.VISIBLE);
                    getTvRightBtn().setText("开通");

                }else{
                    getTvRightBtn().setVisibility(View.GONE);
                }

                getTvRightBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Status is read at click time from the bean captured for this row; any
                        // status other than 1 opens the main wallet fragment.
                        if(data.getStatus() == 1){
                            //跳转到开通页面
                            bundle.putString("key-fragment-name","cn.com.jalmevan.srcbwallet.main.SRCBWalletRegisterGuideFragment");
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            // context is cast to Activity, so the adapter must be built with an
                            // Activity context for this click to work.
                            JumpUtils.toActivity((Activity) context, intent,"SRCBWalletCommonActivity" );
                        }else{
                            //跳转到线上激活
                            bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletMainFragment");
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            JumpUtils.toActivity((Activity) context, intent,"SRCBWalletCommonActivity" );
                        }
                    }
                });
            }else{
                getTvRightBtn().setVisibility(View.GONE);
                // An accountBindId of 0 marks an add placeholder; provider 5 or 2 selects the
                // specific prompt, and anything else gets the combined one.
                if (data.getAccountBindId() == 0) {
                    getIvIcon().setImageResource(R.drawable.wallet_icon_add);
                    getIvEdit().setVisibility(View.GONE);
                    if (data.getProvider() == 5) {
                        getTvAccount().setText("添加支付宝账号");
                    } else if (data.getProvider() == 2) {
                        getTvAccount().setText("添加银行卡号");
                    } else {
                        getTvAccount().setText("添加支付宝或银行卡");
                    }
                    getTvAccount().setTextColor(Color.parseColor("#4C4C4C"));
                } else {
                    LoadImgUtils.loadImage(getIvIcon(), data.getLogoUrl());
                    getTvAccount().setText(data.getThirdAccountId());
                    getTvAccount().setTextColor(Color.parseColor("#9B9B9B"));
                    // In select mode the edit icon is hidden; otherwise a new listener capturing
                    // this row's bean is attached on every bind.
                    if (isSelectMode) {
                        getIvEdit().setVisibility(View.GONE);
                    } else {
                        getIvEdit().setVisibility(View.VISIBLE);
                        getIvEdit().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clicks are ignored until setOnEditClickListener has supplied a
                                // listener.
                                if (onEditClickListener != null) {
                                    onEditClickListener.onEditClick(data);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    private OnEditClickListener onEditClickListener;

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    public interface OnEditClickListener {
        void onEditClick(UserAccountBindInfoGetBean data);
    }
}
