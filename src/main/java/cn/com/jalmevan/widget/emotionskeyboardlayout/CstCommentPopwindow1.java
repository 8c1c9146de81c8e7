/*
 * Shows a popup anchored at the bottom of the screen that holds a comment layout, whose chat
 * layout view is looked up at construction. The activity root view is captured once in the
 * constructor and serves as the anchor each time show() is called, so the context must be an
 * Activity. show() works as a toggle: it dismisses the popup when it is already visible, and
 * otherwise requests the keyboard before placing the popup.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.com.jalmevan.widget.emoji.EmojiconEditText;
import cn.com.comlibs.R;

public class CstCommentPopwindow1 extends PopupWindow implements ISupportType {
    private Context context;
    private LayoutInflater layoutInflater;
    View rootView;
    //输入框view
    View contentView;
    //emoji按钮
    private ImageButton ivEmoji;
    //评价按钮
    private ImageButton ibMultiSend;
    //评价／发送按钮
    private Button btSend;
    //表情／应用面板
    private CstFuncLayout cstFuncLayout;
    //输入框
    private EmojiconEditText etInput;
    //表情容器
    private CstEmotionsContainerView emotionsContainerView;
    //表情／列表切换条
    private CstEmotionsIndicatorView emotionsIndicatorView;
    private CstChatLayout chatLayout;

    protected boolean isSupportApps = false;
    private RelativeLayout rlEmoji;

    public CstCommentPopwindow1(Context context) {
        super(context);
        this.context = context;
        // The root view is read only once, here, so the anchor used by show() stays fixed for the
        // life of this popup.
        rootView = KeyboardUtils.getRootView((Activity) context);
        layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.cst_comment_layout, null);
        setContentView(contentView);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        initView();
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        update();
    }


    private void initView() {
        chatLayout=contentView.findViewById(R.id.cst_chat_layout);
    }

    private void showKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it opens the keyboard only when it is
        // closed at the time of the call.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /*-------------界面显示或隐藏-----------*/
    public void show() {
        // A second call while the popup is visible dismisses it instead of showing it again.
        if (this.isShowing()) {
            this.dismiss();
        } else {
            showKeyBoard();
            this.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void hideKeyBorde() {
        KeyboardUtils.closeSoftKeyboard(etInput);
    }
}
