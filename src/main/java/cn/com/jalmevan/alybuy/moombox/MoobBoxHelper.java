/*
 * Builds and fills the moon box header for the current earth id. getHeaderView inflates the header
 * and binds the view fields and click handlers. loadEarthInfo, loadComments and loadLaudInfo must
 * therefore run after it, because their callbacks write to those fields. Each request goes through
 * IonNetInterface tagged with iCall's request tag, and its success callback renders into the
 * header. The rendering also updates the shared flags isOpen and isLauded, which later gate calls
 * and pick the like-toggle messages. setEarthId changes only the id used by later requests, and
 * onPause and onResume stop and restart the flipping comment view.
 */
package cn.com.jalmevan.alybuy.moombox;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.view.BreakFastNoticeDialog;
import cn.com.jalmevan.alybuy.widget.SortWaysView;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.moombox.EarthInfoBean;
import cn.com.jalmevan.model.moombox.MoonBoxCommentBean;
import cn.com.jalmevan.model.moombox.MoonBoxCommentBeanData;
import cn.com.jalmevan.model.moombox.UpInfoBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.AutoFlipTextView;
import cn.com.jalmevan.widget.dialog.CstDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 月盒帮助类
 */
public class MoobBoxHelper {


    //土地公信息
    private EarthInfoBean earthInfoBean;
    //土地公点赞信息
    private UpInfoBean upInfoBean;
    //土地喊话的集合
    private ArrayList<MoonBoxCommentBean> commentBeans;

    /**
     * Used for inflating, resources, dialogs and screen jumps; most render methods use it without
     * a null check.
     */
    private Activity activity;
    //标记点赞状态
    private boolean isLauded = false;
    //标记营业状态
    private boolean isOpen = false;
    //土地喊话翻页区
    private AutoFlipTextView flipTextView;
    private SimpleDraweeView headerBg;
    private TextView earthName;
    //打电话按钮
    private ImageView earthCall;
    //土地公头像
    private SimpleDraweeView avatar;
    //营业状态图标
    private ImageView saleState;
    //排序方式
    private SortWaysView sortWaysView;
    //当前楼栋
    private TextView floorInfo;
    //点赞的情况
    private TextView upInfo;
    //土地公简介
    private TextView intro;
    //公告栏
    private RelativeLayout moonboxNoticeLayout;
    private TextView tvNotice;
    private RelativeLayout layout;
    //电话号码
    private String phoneNum;
    private CstDialog callDialog;
    private ICall iCall;
    private String notice;
    //公告信息弹窗
    private BreakFastNoticeDialog mNoticeDialog;
    //当前土地公
    private String earthId;
    /**
     * The comment request always asks for page "1" with "3" items, both sent as strings.
     */
    private String pageSize = "3";
    private String pageNo = "1";

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches header clicks by view id. The phone button acts only while isOpen is
            // true, which renderEarthInfo sets from the earth's working state.
            switch (v.getId()) {
                case R.id.moon_phone:
                    if (isOpen) {
                        showCallEarh();
                    }
                    break;
                case R.id.floor_info_layout:
                    JumpUtils.toChooseMasterBuildActivity(activity, 2);

                    break;
                case R.id.up_info:
                    toggleLaud();
                    break;
                case R.id.auto_flip_text_view:
                    JumpUtils.toMoonBoxCommentActivity(activity);
                    break;
            }
        }
    };

    /**
     * Forwards the chosen sort type to the host, which decides what to reload.
     */
    SortWaysView.SortClickListener sortClickListener = new SortWaysView.SortClickListener() {
        @Override
        public void onClickSortItem(int sortType) {
            if (iCall != null) {
                iCall.onUpdate(sortType);
            }
        }
    };


    public MoobBoxHelper(Activity activity, ICall iCall) {
        this.activity = activity;
        // Takes a snapshot of the stored earth id; a later change to the stored value reaches this
        // helper only through setEarthId.
        this.earthId = UserInfoSettingUtils.getEarthId();
        this.iCall = iCall;

    }

    /**
     * 切换土地公
     */
    public void setEarthId(String earthId) {
        this.earthId = earthId;

    }

    /**
     * 获取土地喊话
     */
    public void loadComments() {
        RequestParem getParem = ReqParamUtils.getCommentParam(pageSize, pageNo, earthId);
        getParem.setIntercept(false);
        IonNetInterface.get().doRequest(getParem, new RequestListner<MoonBoxCommentBeanData>(iCall.getRequestTag(), MoonBoxCommentBeanData.class) {
            @Override
            public boolean onSuccess(MoonBoxCommentBeanData moonBoxCommentBeanData) throws Exception {
                if(moonBoxCommentBeanData!=null){
                    List<String> cmts=moonBoxCommentBeanData.getAutoContent();
                    if(cmts!=null){
                        rendeComments(cmts);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * 获取土地公信息
     */
    public void loadEarthInfo() {
        RequestParem requestParem = ReqParamUtils.getEarthInfoParam(earthId);
        requestParem.setIntercept(true);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<EarthInfoBean>(iCall.getRequestTag(), EarthInfoBean.class) {
            // A non-null bean is rendered into the header; null reports failure.
            public boolean onSuccess(EarthInfoBean earthInfoBean) {
                if (earthInfoBean != null) {
                    renderEarthInfo(earthInfoBean);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * 创建头部视图
     */
    public View getHeaderView() {
        // Returns null when there is no activity. Each call inflates a new header and rebinds
        // every view field to it, so the fields always point at the latest header.
        View view = null;
        if (activity != null) {
            view = LayoutInflater.from(activity).inflate(R.layout.moon_box_header, null);
            initView(view);
        }
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        if (view != null) {
            flipTextView = (AutoFlipTextView) view.findViewById(R.id.auto_flip_text_view);
            headerBg = (SimpleDraweeView) view.findViewById(R.id.moombox_bg);
            earthName = (TextView) view.findViewById(R.id.user_name);
            avatar = (SimpleDraweeView) view.findViewById(R.id.moombox_avata);
            saleState = (ImageView) view.findViewById(R.id.sale_state);
            floorInfo = (TextView) view.findViewById(R.id.floor_info);
            upInfo = (TextView) view.findViewById(R.id.up_info);
            intro = (TextView) view.findViewById(R.id.user_intro);
            moonboxNoticeLayout = (RelativeLayout) view.findViewById(R.id.moonbox_title);
            tvNotice = (TextView)view.findViewById(R.id.tv_notice);
            layout = (RelativeLayout) view.findViewById(R.id.floor_info_layout);
            sortWaysView = (SortWaysView) view.findViewById(R.id.sort_view);
            earthCall = (ImageView) view.findViewById(R.id.moon_phone);
            // Wires the clickable parts of the header to the shared listener; the sort view gets
            // its own listener.
            layout.setOnClickListener(onClickListener);
            upInfo.setOnClickListener(onClickListener);
            earthCall.setOnClickListener(onClickListener);
            sortWaysView.setSortClickListener(sortClickListener);
            flipTextView.setOnClickListener(onClickListener);
        }
    }

    /**
     * 打电话
     */
    private void showCallEarh() {
        // If no dialog exists and a phone number has been loaded, the call goes through
        // RunTimePermissionUtils.onCall. An existing callDialog is shown instead.
        if (callDialog == null && activity != null && phoneNum != null) {
            RunTimePermissionUtils.onCall(activity, phoneNum);
        }
        if (callDialog != null) {
            callDialog.show();
        }
    }

    /**
     * 渲染土地公信息
     */
    private void renderEarthInfo(EarthInfoBean earthInfoBean) {
        // Keeps the bean because createNotice reads its noticeOpen value later.
        this.earthInfoBean = earthInfoBean;
        LoadImgUtils.loadImage(headerBg, earthInfoBean.getBackground());
        LoadImgUtils.loadImage(avatar, earthInfoBean.getAvatar());
        earthName.setText(earthInfoBean.getAddresseeName());
        intro.setText(earthInfoBean.getAliasName());
        // The working state sets the sale icon, the colour or grey phone icon, the phone's
        // clickability and isOpen together.
        if (earthInfoBean.isWorking()) {
            isOpen = true;
            saleState.setImageDrawable(activity.getResources().getDrawable(R.drawable.moonbox_onsale_icon));
            earthCall.setImageDrawable(activity.getResources().getDrawable(R.drawable.moonbox_phone));
            earthCall.setClickable(true);
        } else {
            isOpen = false;
            saleState.setImageDrawable(activity.getResources().getDrawable(R.drawable.moonbox_outsale_icon));
            earthCall.setImageDrawable(activity.getResources().getDrawable(R.drawable.moonbox_phone_gray));
            earthCall.setClickable(false);
        }
        // The notice bar is shown only when noticeOpen equals "1". An empty notice shows
        // placeholder text, but the notice field below keeps the raw value used by the dialog.
        if ("1".equals(earthInfoBean.getNoticeOpen())) {
            moonboxNoticeLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(earthInfoBean.getNotice())){
               tvNotice.setText("暂无公告");
            }else {
                tvNotice.setText(earthInfoBean.getNotice());
            }
        } else {
            moonboxNoticeLayout.setVisibility(View.GONE);
        }
        // The floor label comes from the stored building name, not from the earth response.
        floorInfo.setText(UserInfoSettingUtils.getBuildName());
        notice = earthInfoBean.getNotice();
        phoneNum = earthInfoBean.getPhone();
        // createNotice makes the notice bar visible again only when noticeOpen is "1", so the GONE
        // set above stays otherwise.
        createNotice();
    }

    /**
     * 渲染土地喊话
     */
    private void rendeComments(List<String> commentBeansData) {
        // initNews must come before start so the view flips through the new comments.
        flipTextView.initNews(commentBeansData);
        flipTextView.start();
    }

    private void renderUpInfo(UpInfoBean upInfoBean) {
        // The like count is shown only to logged-in users, but the state below is updated either
        // way.
        if(Constant.isLogin){
            upInfo.setVisibility(View.VISIBLE);
        }else {
            upInfo.setVisibility(View.GONE);
        }
        this.upInfoBean = upInfoBean;
        // isLauded mirrors the server's latest state; reqUpLoad's onEnd reads it to word its
        // message.
        isLauded = upInfoBean.isUp();
        if (upInfoBean.isUp()) {
            upInfo.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.moonbox_up), null, null, null);
        } else {
            upInfo.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.moonbox_unup), null, null, null);
        }
        // The "" prefix turns the count into text for setText.
        upInfo.setText("" + upInfoBean.getLaudNum());
    }

    public void onPause() {
        if (flipTextView != null) {
            flipTextView.stop();
        }
    }

    public void onResume() {
        if (flipTextView != null) {
            flipTextView.start();
        }
    }

    /**
     * 点赞情况获取接口
     */
    private void reqUpLoad(RequestParem requestParem, final boolean isLoad) {
        // isLoad is true for the initial state load, which is sent whether or not the user is
        // logged in. A toggle (isLoad false) is sent only when logged in and otherwise opens the
        // login screen.
        if(isLoad || Constant.isLogin) {
            requestParem.setIntercept(true);
            IonNetInterface.get().doRequest(requestParem, new RequestListner<UpInfoBean>(iCall.getRequestTag(), UpInfoBean.class) {
                public boolean onSuccess(UpInfoBean upInfoBean) {
                    if (upInfoBean != null) {
                        renderUpInfo(upInfoBean);
                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // Only toggles show a loading message; the silent initial load does not.
                    if (!isLoad) {
                        iCall.showNetLoading(0, "请稍后...");
                    }
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    if (!isLoad) {
                        // Uses the cancel wording when isLauded is false and the like wording
                        // otherwise, then appends a success or failure suffix based on
                        // resultMessage.
                        String text = !isLauded ? "取消点赞" : "点赞";
                        if (resultMessage != null && resultMessage.isSuccess()) {
                            iCall.showDelayNetSuccess(text + "成功");
                        } else {
                            iCall.showDelayNetSuccess(text + "失败");
                        }
                    }
                }
            });
        }else {
            JumpUtils.toLoginActivity(activity);
        }
    }

    /**
     * 加载点赞状态
     */
    public void loadLaudInfo() {
        // Loads the like state for the current earth id, passing isLoad true so no login check or
        // message is involved.
        RequestParem rq = ReqParamUtils.getUpParam(earthId);
        rq.setIntercept(true);
        reqUpLoad(rq, true);
    }

    /**
     * 创建公告弹窗
     */

    private void createNotice() {
        // The dialog and the bar's click handler are created only once. Later calls reuse them,
        // and the handler reads the current notice field at click time.
        if (mNoticeDialog == null) {
            mNoticeDialog = new BreakFastNoticeDialog(activity);
            moonboxNoticeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNoticeDialog.showDialogMessage("土地公•公告", notice);
                }
            });

            mNoticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Closing the notice dialog hides the bar until the next render shows it
                    // again.
                    moonboxNoticeLayout.setVisibility(View.GONE);
                }
            });


        }
        if ("1".equals(earthInfoBean.getNoticeOpen())) {
            moonboxNoticeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点赞
     */
    private void toggleLaud() {
        // Sends the toggle request for the current earth; reqUpLoad handles the login check and
        // the result message.
        RequestParem requestParem = ReqParamUtils.getToggleUp(earthId);
        reqUpLoad(requestParem, false);
    }
}
