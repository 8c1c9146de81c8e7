/*
 * Turns scanned or typed order codes into order operations and keeps an on-screen history of each
 * attempt. The role read from the arguments chooses which radio group is shown and which toolbar
 * title is set. A code is committed either when the input text contains a newline or when the
 * keyboard's done action fires. commit() maps the checked radio button to an operation number, and
 * operateOrder() sends it. Both the success and the failure callback go through
 * setHistoryAndClean(), which clears the input and puts a row at the top of the list.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.databinding.ToreceiveOrderHongFragmentBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ToReceiveOrderHongFragment extends BaseBindingFragment {

    /**
     * Inflated in initView(LayoutInflater, ViewGroup); the later initView(Bundle) and commit() use
     * it without a null check, so that inflation must run first.
     */
    private ToreceiveOrderHongFragmentBinding mBinding;
    /**
     * Adapter over codeList; setHistoryAndClean() notifies it after each insert.
     */
    private CommonAdapter<ResultBean> commonAdapter;
    /**
     * History rows shared between the adapter and setHistoryAndClean(); new entries go in at index
     * 0, so the newest scan is shown first.
     */
    private List<ResultBean> codeList = new ArrayList<>();
    /**
     * Set only in onCreate; stays 0 when there are no arguments, so that case behaves as role 0.
     */
    private int userType;//分餐员：0,  西游侠：1

    @Override
    protected int getLayoutId() {
        return R.layout.toreceive_order_hong_fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.toreceive_order_hong_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        // getInt returns 0 for a missing key, which again falls back to role 0.
        userType = getArguments().getInt("key-int");
        if (mActivity != null) {
            mActivity.setSystemBar(false, true, Color.parseColor("#4F94EF"));
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        removeDivider();
        mBinding.rvRecord.setLayoutManager(new LinearLayoutManager(mActivity));
        // Each row shows the extracted code, the operation label and the result text, either "成功"
        // or the server message.
        mBinding.rvRecord.setAdapter(
                commonAdapter = new CommonAdapter<ResultBean>(mActivity, codeList, R.layout.item_scan_result) {
                    @Override
                    public void convert(ViewHolder holder, final ResultBean resultBean) {
                        holder.setText(R.id.tvQuanZhi, resultBean.getCode());
                        holder.setText(R.id.tvMethod, resultBean.getMethod());
                        holder.setText(R.id.tvStatus, resultBean.getStatus());
                    }
                });


        mBinding.etOrderCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Scanners that send a trailing newline trigger the commit here; plain typing
                // without a newline is ignored. The setText("") in setHistoryAndClean() re-fires
                // this watcher with empty text, and this early return stops that from committing
                // again.
                if (NoNullUtils.isEmpty(text) || (!text.contains("\n"))) {
                    return;
                }
                // Trimming removes the newline before the code is parsed.
                commit(s.toString().trim());
            }
        });

        mBinding.etOrderCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the default handling of the editor action run after the
                // commit.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    commit(mBinding.etOrderCode.getText().toString().trim());
                }
                return false;
            }
        });
        // Focus is requested up front so scanner input lands in the field without a tap.
        mBinding.etOrderCode.requestFocus();

        // Role 0 gets the radio group for operations 1 and 2; any other value gets the group for
        // operations 3 to 6 and order viewing.
        if (userType == 0) {
            mBinding.rgFencan.setVisibility(View.VISIBLE);
            mBinding.rgWestman.setVisibility(View.GONE);
        } else {
            mBinding.rgFencan.setVisibility(View.GONE);
            mBinding.rgWestman.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initToolBar() {
        topBanner.setCentreTextColor(Color.WHITE);
        if (userType == 0) {
            setCenter("分餐员扫码");
        } else {
            setCenter("西游侠扫码");
        }
        topBanner.setBgColor(Color.parseColor("#4F94EF"));
        setLeft(R.drawable.star_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon calls finishAll() rather than only popping this fragment.
                finishAll();
            }
        });
    }


    /**
     * Sends the operation given by scanOperateType (1 to 6, as chosen in commit()) for one code.
     * Both outcomes add a history row labelled by that number: success records "成功", and failure
     * records the server message. Numbers outside 1 to 6 send the request but add no row.
     */
    private void operateOrder(final String qrcode,final int scanOperateType){
        RequestParem requestParem = ReqParamUtils.operateOrder(qrcode, scanOperateType);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(this, String.class) {
            @Override
            public boolean onSuccess(String result) throws Exception {
                switch (scanOperateType) {
                    case 1: //收单
                        AlyToast.show("收单成功");
                        setHistoryAndClean(qrcode,"收单","成功");
                        break;
                    case 2: //放置
                        AlyToast.show("放置成功");
                        setHistoryAndClean(qrcode,"放置","成功");
                        break;
                    case 3: //抢单
                        AlyToast.show("抢入成功~");
                        setHistoryAndClean(qrcode,"抢单","成功");
                        break;
                    case 4://取单开送
                        AlyToast.show("取单成功~");
                        setHistoryAndClean(qrcode,"取单开送","成功");
                        break;
                    case 5://一键送达
                        AlyToast.show("一键送达成功~");
                        setHistoryAndClean(qrcode,"一键送达","成功");
                        break;
                    case 6://确认送达
                        AlyToast.show("送达成功");
                        setHistoryAndClean(qrcode,"确认送达","成功");
                        break;
                    default:
                        break;
                }
                // Delegates to the base listener after recording, so its return value is kept.
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The failure branch runs in onEnd, so it sees the server message and uses it both
                // in the toast and as the row status.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                    switch (scanOperateType) {
                        case 1: //收单
                            setHistoryAndClean(qrcode,"收单",resultMessage.getMessage());
                            break;
                        case 2: //放置
                            setHistoryAndClean(qrcode,"放置",resultMessage.getMessage());
                            break;
                        case 3: //抢单
                            setHistoryAndClean(qrcode,"抢单",resultMessage.getMessage());
                            break;
                        case 4://取单开送
                            setHistoryAndClean(qrcode,"取单开送",resultMessage.getMessage());
                            break;
                        case 5://一键送达
                            setHistoryAndClean(qrcode,"一键送达",resultMessage.getMessage());
                            break;
                        case 6://确认送达
                            setHistoryAndClean(qrcode,"确认送达",resultMessage.getMessage());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Wraps the single code in a list for ReqParamUtils.collectPlaceOrder. Only failures add a
     * history row, labelled "放置"; success shows nothing here.
     */
    private void requestPlaceOrder(final String qrcode) {
        List<String> codeList = new ArrayList<>();
        codeList.add(qrcode);
        RequestParem requestParem = ReqParamUtils.collectPlaceOrder(codeList);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(this, String.class) {


            @Override
            public boolean onSuccess(String result) throws Exception {
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                    setHistoryAndClean(qrcode, "放置", resultMessage.getMessage());
                }
            }
        });
    }


    /**
     * 加载抢单
     */
    private void loadSnatc(final String qrCode) {
        // Unlike the other requests, the listener gets no fragment reference. showSuccessView()
        // runs on every end, before the failure check.
        RequestParem requestParem = ReqParamUtils.getSnatch(qrCode);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {


            @Override
            public boolean onSuccess(String result) throws Exception {
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    // Error code -100 replaces the server text in the toast with a fixed message,
                    // but the history row still stores the server message.
                    if (resultMessage.getErrorCode() == -100) {
                        AlyToast.show("该时段为收单模式运营时间无法抢单，请到分拣台进行录单操作");
                        setHistoryAndClean(qrCode,"抢单",resultMessage.getMessage());
                    } else {
                        AlyToast.show(resultMessage.getMessage());
                        setHistoryAndClean(qrCode,"抢单",resultMessage.getMessage());
                    }
                }
            }
        });
    }


    public String getOrderCode(String text) {
        String realCode = text;


        if (text != null) {
            try {
                String str = URLDecoder.decode(text);
                if (str != null) {
                    // Only decoded text that starts with "http" and contains "o": is cut; other
                    // decoded text is thrown away, and the original text is returned.
                    if (str.startsWith("http") && str.contains("\"o\":")) {
                        int s = str.indexOf("\"o\":") + 5;
                        int e = s + 17;
                        realCode = str.substring(s, e);
                    }
                }
            } catch (Exception e) {
                // A malformed escape, or a link too short for the 17-character cut, lands here and
                // yields an empty code.
                realCode = "";
            }
        }
        return realCode;
    }

    /**
     * Passes the code through getOrderCode() again, so a raw link or an already extracted code
     * shows up in the same form.
     */
    private void setHistoryAndClean(String code, String method, String status) {
        mBinding.etOrderCode.setText("");
        ResultBean resultBean = new ResultBean(getOrderCode(code), method, status);
        codeList.add(0,resultBean);
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Mutable row model for the history list; as an inner class, each instance is tied to this
     * fragment.
     */
    public class ResultBean {
        String code;
        String method;
        String status;

        public ResultBean(String code, String method, String status) {
            this.code = code;
            this.method = method;
            this.status = status;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }


    /**
     * Blank input only prompts for an order number. Role 0 maps its radio buttons to operations 1
     * and 2. Role 1 maps its buttons to 3, 4, 6 and 5, or opens the order details. Any other role,
     * or no checked button, shows the not-supported toast.
     */
    private void commit(String code) {
        if (NoNullUtils.isEmpty(code)) {
            AlyToast.show("请输入订单号");
            return;
        }
        // The extracted code is what the operations send; the view-order branch below uses the raw
        // input instead.
        String realCode = getOrderCode(code);
        if (userType == 0) {
            if (mBinding.rgFencan.getCheckedRadioButtonId() == mBinding.rbShou.getId()) {
                operateOrder(realCode,1);
            } else if (mBinding.rgFencan.getCheckedRadioButtonId() == mBinding.rbFang.getId()) {
                operateOrder(realCode,2);
            } else {
                AlyToast.show("暂不支持哦");
            }
        } else if (userType == 1) {
            if (mBinding.rgWestman.getCheckedRadioButtonId() == mBinding.rbQiang.getId()) {
                operateOrder(realCode,3);
            } else if (mBinding.rgWestman.getCheckedRadioButtonId() == mBinding.rbQu.getId()) {
                operateOrder(realCode,4);
            } else if (mBinding.rgWestman.getCheckedRadioButtonId() == mBinding.rbSongda.getId()) {
                operateOrder(realCode,6);
            }  else if (mBinding.rgWestman.getCheckedRadioButtonId() == mBinding.rbSongdaOneKey.getId()) {
                operateOrder(realCode,5);
            } else if (mBinding.rgWestman.getCheckedRadioButtonId() == mBinding.rbSeeOrder.getId()) {
                JumpUtils.toStarOrderDetailFragment(mActivity,code,0);
                // The details screen is opened without a request, so the row is recorded at once
                // as jumped.
                setHistoryAndClean(code,"查看订单","已跳转");
            } else {
                AlyToast.show("暂不支持哦");
            }
        } else {
            AlyToast.show("暂不支持哦");
        }
    }
}
