/*
 * Shows the result of a scanned cabinet or order code and lets the user store a meal in the
 * cabinet or withdraw one already stored. onCreate reads the code and device from the arguments,
 * and initSuccessView wires the buttons and calls loadDetail. loadDetail fetches a
 * CheckCabinetBean, and setData caches it, fills the views and picks the visible buttons from
 * takeStatus and canOperate. The store and withdraw buttons both call confirm, which sends the
 * chosen cell size and warming flag and then reloads the detail. The cached bean, orderId and
 * checkedSize are shared between setData, the click and radio listeners, and confirm.
 */
package cn.com.jalmevan.server;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.FragmentStarOpenCabinetBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.CheckCabinetBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

//扫码存餐
public class StarOpenCabinetDetailFragment extends BaseBindingLoadingFragment<FragmentStarOpenCabinetBinding> {
    /**
     * Key sent with every detail request; onActivityResult replaces it with a newly scanned value
     * before reloading.
     */
    private String orderIdOrQrCode;
    private String device;
    /**
     * Copied from the last response, so it stays null until a load succeeds, and both action
     * handlers do nothing while it is null.
     */
    private String orderId;
    /**
     * Selected cell size as sent to the server: 0 means none chosen, 1 small, 2 big. A store
     * request is refused while it is 0.
     */
    private int checkedSize = 0;
    /**
     * Last loaded response; the click handlers read canOperate and takeStatus from it rather than
     * from the views.
     */
    private CheckCabinetBean mCheckCabinetBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Either argument may be missing, in which case null is passed through to the request.
            orderIdOrQrCode = getArguments().getString("key-string");
            device=getArguments().getString("key-source");
        }
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#4f94ef"));
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_star_open_cabinet;
    }

    @Override
    public void initToolBar() {
        setCenter("扫码结果");
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setCentreTextColor(Color.WHITE);
        topBanner.setBgColor(Color.parseColor("#4f94ef"));
        topBanner.setRightTextColor(Color.WHITE);
        removeDivider();
    }

    @Override
    protected void initSuccessView(@Nullable Bundle savedInstanceState) {
        mBinding.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing is allowed only on an operable cabinet with a known order in status 1 or
                // 3, the same statuses for which setData shows this button.
                if (mCheckCabinetBean != null && mCheckCabinetBean.getCanOperate() == 1
                        && orderId != null && (mCheckCabinetBean.getTakeStatus() == 1 || mCheckCabinetBean.getTakeStatus() == 3)) {
                    confirm(orderId, 1);
                }
            }
        });


        mBinding.rgBoxSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids other than these two leave checkedSize unchanged.
                if (checkedId == R.id.rb_big_box) {
                    checkedSize = 2;
                } else if (checkedId == R.id.rb_small_box) {
                    checkedSize = 1;
                }
            }
        });

        mBinding.tvActionAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the scanner again so another code can be handled.
                TakeoutJumpUtils.toStarScanQrCodeActivity(mActivity, 3, 0);
            }
        });

        mBinding.tvRevert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Withdrawing is allowed only in status 0, the stored state in which setData shows
                // this button.
                if (mCheckCabinetBean != null && mCheckCabinetBean.getCanOperate() == 1 && orderId != null && mCheckCabinetBean.getTakeStatus() == 0) {
                    confirm(orderId, 2);
                }
            }
        });


        loadDetail(orderIdOrQrCode, device);
    }

    @Override
    public void onReloadData() {
        loadDetail(orderIdOrQrCode, device);
    }

    private void loadDetail(String orderIdOrQrCode, String device) {
        RequestParem requestParem = ReqParamUtils.getTakeoutPickUpCabinet(device, orderIdOrQrCode);
        // A failed result is reported as a toast in onEnd, after the listener's own end handling.
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LdingDialogRequestListner<CheckCabinetBean>(CheckCabinetBean.class) {
            @Override
            public boolean onSuccess(CheckCabinetBean data) throws Exception {
                setData(data);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage data) {
                super.onEnd(data);
                if (!data.isSuccess()) {
                    AlyToast.show(data.getMessage());
                }
            }
        });
    }

    public void setData(CheckCabinetBean data) {
        this.mCheckCabinetBean = data;
        orderId = data.getOrderId();
        mBinding.deviceName.setText("餐柜名称：" + data.getDeviceName());

        // Reset on every load so a size picked for a previous response is not sent with the new
        // one.
        checkedSize = 0;
        // Type 2 cabinets have small and large cells, so a size must be chosen; any other type has
        // one size.
        if (data.getType() == 2) {

            String a = data.getCanSavedCellNum() + "格";
            String b = "（小格子：" + data.getCanSavedSmallCellNum() + "个/" + "大格子：" + data.getCanSavedLargeCellNum() + "个）";
            SpannableString spannableString = new SpannableString(a + b);
            // Shrinks only the bracketed breakdown to 70% size. For 5 free cells, a is "5格", 2
            // characters long, so the span runs from index 2 to the end of a + b.
            spannableString.setSpan(new RelativeSizeSpan(0.7f), a.length(), a.length() + b.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.tvEmptyNumber.setText(spannableString);

            // Small cells take priority: with small and large both free, small is checked. If
            // neither size has a free cell, checkedSize stays 0 and confirm blocks the store.
            if (data.getCanSavedSmallCellNum() > 0) {
                mBinding.rbSmallBox.setEnabled(true);
                mBinding.rbSmallBox.setChecked(true);
                checkedSize = 1;
            } else {
                mBinding.rbSmallBox.setEnabled(false);
            }
            if (data.getCanSavedLargeCellNum() > 0) {
                mBinding.rbBigBox.setEnabled(true);
                // Large is preselected only when no small cell was available.
                if (checkedSize == 0) {
                    //未选中小格子时默认选大格子
                    mBinding.rbBigBox.setChecked(true);
                    checkedSize = 2;
                }
            } else {
                mBinding.rbBigBox.setEnabled(false);
            }
        } else {
            mBinding.tvEmptyNumber.setText(data.getCanSavedCellNum() + "格");
            // Single-size cabinets always send size 1, so no selection is needed.
            checkedSize = 1;
        }

        // The order block appears only when the response carries an order id.
        if (!NoNullUtils.isEmpty(orderId)) {
            mBinding.layoutOrder.setVisibility(View.VISIBLE);
            mBinding.tvShortCode.setText("订单短号：#" + data.getOrderShortNum());
            mBinding.tvOrderCode.setText("订单号：" + data.getOrderId());
        } else {
            mBinding.layoutOrder.setVisibility(View.GONE);
        }

        // Status 0 (stored) offers withdraw and rescan, 2 (taken) only rescan, 1 (withdrawn) and 3
        // (not stored) only store, and any other value only rescan.
        switch (data.getTakeStatus()) {
            case 0:
                NoNullUtils.setText(mBinding.tvStatus, "已存餐:" + data.getCellNo());
                NoNullUtils.setTextColor(mBinding.tvStatus, Color.parseColor("#8CC84B"));
                NoNullUtils.setVisible(mBinding.tvAction, false);
                NoNullUtils.setVisible(mBinding.tvRevert, true);
                NoNullUtils.setVisible(mBinding.tvActionAgain, true);
                break;
            case 2:
                NoNullUtils.setText(mBinding.tvStatus, "已取餐:" + data.getCellNo());
                NoNullUtils.setTextColor(mBinding.tvStatus, Color.parseColor("#F93A2F"));
                NoNullUtils.setVisible(mBinding.tvAction, false);
                NoNullUtils.setVisible(mBinding.tvRevert, false);
                NoNullUtils.setVisible(mBinding.tvActionAgain, true);
                break;
            case 1:
                NoNullUtils.setText(mBinding.tvStatus, "已撤餐");
                NoNullUtils.setTextColor(mBinding.tvStatus, Color.parseColor("#F93A2F"));
                NoNullUtils.setVisible(mBinding.tvAction, true);
                NoNullUtils.setVisible(mBinding.tvRevert, false);
                NoNullUtils.setVisible(mBinding.tvActionAgain, false);
                break;
            case 3:
                NoNullUtils.setText(mBinding.tvStatus, "未存餐");
                NoNullUtils.setTextColor(mBinding.tvStatus, Color.parseColor("#F93A2F"));
                NoNullUtils.setVisible(mBinding.tvAction, true);
                NoNullUtils.setVisible(mBinding.tvRevert, false);
                NoNullUtils.setVisible(mBinding.tvActionAgain, false);
                break;
            default:
                NoNullUtils.setText(mBinding.tvStatus, "未知");
                NoNullUtils.setTextColor(mBinding.tvStatus, Color.parseColor("#F93A2F"));
                NoNullUtils.setVisible(mBinding.tvAction, false);
                NoNullUtils.setVisible(mBinding.tvRevert, false);
                NoNullUtils.setVisible(mBinding.tvActionAgain, true);
                break;
        }

        // The size selector shows only for an operable type 2 cabinet outside statuses 0 and 2,
        // where storing is possible.
        if (data.getCanOperate() == 1) {
            NoNullUtils.setBackground(mBinding.tvAction, R.drawable.shape_btn_blue_solid);
            if (data.getTakeStatus() == 2 ||
                    data.getTakeStatus() == 0) {
                NoNullUtils.setVisible(mBinding.rgBoxSelect, false);
            } else {
                if (data.getType() == 2) {
                    NoNullUtils.setVisible(mBinding.rgBoxSelect, true);
                } else {
                    NoNullUtils.setVisible(mBinding.rgBoxSelect, false);
                }
            }

            if (data.getAuvHeat() > 0) {
                //为1时，表示已开启，为2时表示已关闭，为0时表示未使用
                mBinding.wramCb.setVisibility(View.VISIBLE);
                if (data.getAuvHeat() == 1) {
                    mBinding.wramCb.setChecked(true);
                } else {
                    mBinding.wramCb.setChecked(false);
                }
            } else {
                mBinding.wramCb.setVisibility(View.GONE);
            }

        } else {
            // On a cabinet that cannot be operated, the button turns gray and the warming and size
            // controls are hidden; the click handlers also ignore clicks because canOperate is not
            // 1.
            mBinding.wramCb.setVisibility(View.GONE);
            NoNullUtils.setBackground(mBinding.tvAction, R.drawable.shape_btn_gray_solid);
            NoNullUtils.setVisible(mBinding.rgBoxSelect, false);
        }

        // A non-empty server message is shown as a hint; otherwise the hint is hidden.
        if (NoNullUtils.isEmpty(data.getMsg())) {
            NoNullUtils.setVisible(mBinding.tvHint, false);
        } else {
            NoNullUtils.setVisible(mBinding.tvHint, true);
            NoNullUtils.setText(mBinding.tvHint, data.getMsg());
        }

        if (!NoNullUtils.isEmptyOrNull(data.getGoodsList())) {
            mBinding.rvGoods.setVisibility(View.VISIBLE);
            mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(mActivity));
            // A new adapter is built on each load with the goods list from the response; the goods
            // picture is always hidden.
            mBinding.rvGoods.setAdapter(new CommonAdapter<CheckCabinetBean.Goods>(mActivity, data.getGoodsList(), R.layout.item_check_goods) {
                @Override
                public void convert(ViewHolder holder, CheckCabinetBean.Goods o) {
                    holder.setText(R.id.tv_goods_name, o.getTitle());
                    holder.setText(R.id.tv_goods_num, "x" + o.getNumber());
                    holder.setText(R.id.tv_goods_amount, o.getSalePrice());
                    holder.setVisible(R.id.iv_goods_pic, false);
                }
            });
        } else {
            mBinding.rvGoods.setVisibility(View.GONE);
        }

    }

    /**
     * Type 1 stores the meal and type 2 withdraws it; the same request carries the current cell
     * size and warming flag.
     */
    private void confirm(String orderId, final int type) {
        // Only a store needs a cell size; a withdraw is sent even when checkedSize is 0.
        if (type == 1 && checkedSize == 0) {
            AlyToast.showWarningToast("请选择格子类型哦~");
            return;
        }

        // Warming is sent as 1 only when the checkbox is visible and checked, so a hidden checkbox
        // always sends 0.
        int warm=0;
        if(mBinding.wramCb.getVisibility()==View.VISIBLE){
            warm=mBinding.wramCb.isChecked()?1:0;
        }

        RequestParem requestParem = ReqParamUtils.getTakeoutPickUpCabinetConfirm(device, orderId, type, checkedSize,warm);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("提交中...");
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                if (type == 1) {
                    AlyToast.show("存餐成功~");
                } else {
                    AlyToast.show("撤餐成功~");
                }
                // Reloads the detail so status, buttons and counts reflect the completed action.
                onReloadData();
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage data) {
                super.onEnd(data);
                // Runs on success and failure alike, restoring the content view and closing the
                // wait dialog opened in onStart.
                showSuccessView();
                if (!data.isSuccess()) {
                    AlyToast.show(data.getMessage());
                }
                dismissWaitDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 799 replaces the scanned code and triggers a
        // reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 799) {
            orderIdOrQrCode = data.getStringExtra("key-string");
            onReloadData();
        }
    }
}
