/*
 * Presents a comment input popup anchored at the bottom of the screen, whose lower area switches
 * between the soft keyboard and an emoji grid. Emoji taps from the grid adapter come back through
 * onEmoticonClick, which rewrites the whole input text and cursor at once. Page changes from the
 * emoji container are passed on to the indicator. Keyboard open and close events arrive through
 * OnSoftPop and OnSoftClose, which size the function panel to the keyboard height and refresh the
 * emoji button state. The emoji button goes through toggleFuncView and showPopwindow to pick the
 * keyboard or the panel, and showPopupWindow shows or dismisses the popup itself. The context
 * passed in must be an Activity, since it is cast to one.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.com.jalmevan.utils.zxt.CompatUtils;
import cn.com.jalmevan.widget.emoji.Emoji;
import cn.com.jalmevan.widget.emoji.Emojicon;
import cn.com.jalmevan.widget.emoji.EmojiconEditText;
import cn.com.comlibs.R;

public class CstCommentPopwindow extends PopupWindow implements ISupportType,
        View.OnClickListener, EmojiconEditText.OnBackKeyClickListener,
        CstFuncLayout.OnFuncChangeListener, CstEmotionsContainerView.OnEmoticonsPageViewListener, CstEmotionsOnclickListener, SoftKeyboardSizeWatchLayout.OnResizeListener {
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
    protected boolean isSupportApps = false;
    private RelativeLayout rlEmoji;
    private Context context;
    private LayoutInflater layoutInflater;
    //默认弹出软键盘
    private boolean mIsSoftKeyboardPop = true;

    public CstCommentPopwindow(Context context) {
        super(context);
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.cst_chat_input_layout, null);
        setContentView(contentView);
        setOutsideTouchable(true);
        // A fully transparent background means the window draws nothing of its own around the
        // inflated layout.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // Must follow inflation, because every view lookup runs on contentView.
        initView();
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup asks for the input method and starts in resize mode; OnSoftPop switches it to
        // pan mode once the keyboard height is known.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Registers this popup, which implements the resize listener, so that keyboard open and
        // close events reach OnSoftPop and OnSoftClose.
        KeyboardUtils.observeLocalSoftKeyboard((Activity) context, this);
        // update() pushes the attributes set above to the window.
        update();
    }


    private void initView() {
        // Layout views must be bound first, because the emotion setup adds its panel into
        // cstFuncLayout.
        initLayoutView();
        initFuncView();
    }

    private void initLayoutView() {
        ivEmoji = contentView.findViewById(R.id.ib_show_emoji);
        ibMultiSend = contentView.findViewById(R.id.ib_multi_send);
        btSend = contentView.findViewById(R.id.btn_send);
        cstFuncLayout = contentView.findViewById(R.id.cst_funcl);
        etInput = contentView.findViewById(R.id.et_input);
        // isSupportApps is still false here, so the plain send button is shown and the multi-send
        // image button is hidden.
        setBtnShow(!isSupportApps);
        initEditView();

        ivEmoji.setOnClickListener(this);//emoji按钮
        btSend.setOnClickListener(this);//发送按钮
        etInput.setOnBackKeyClickListener(this);//返回键监听
        ibMultiSend.setOnClickListener(this);
        // While a function panel is open, the emoji button shows its pressed drawable, and it goes
        // back to normal when the panel closes.
        cstFuncLayout.addOnKeyBoardListener(new CstFuncLayout.OnFuncKeyBoardListener() {
            @Override
            public void OnFuncPop(int height) {
                CompatUtils.setBackgroudDrawable(ivEmoji, R.drawable.emoji_pressed);
            }

            @Override
            public void OnFuncClose() {
                CompatUtils.setBackgroudDrawable(ivEmoji,R.drawable.emoji_normal);
            }
        });
    }


    //表情初始化view
    private void initFuncView() {
        initEmotionsView();
    }

    private void initEmotionsView() {
        View funcView = layoutInflater.inflate(R.layout.cst_emotions_func, null);
        emotionsContainerView = funcView.findViewById(R.id.emotions_container);
        emotionsIndicatorView = funcView.findViewById(R.id.emotions_indicator);
        // The panel is registered under FUNC_TYPE_EMOTION, the same key that onClick passes to
        // toggleFuncView and that onFuncChange compares against.
        cstFuncLayout.addFuncView(FUNC_TYPE_EMOTION, funcView, Gravity.CENTER);
        //设置监听
        cstFuncLayout.setOnFuncChangeListener(this);//表情显示／隐藏监听
        emotionsContainerView.setOnIndicatorListener(this);//表情列表监听
        // The adapter gets this popup as its click listener, so every emoji or delete tap comes
        // back through onEmoticonClick.
        emotionsContainerView.setAdapter(EmotionsManager.getEmotionSetAdapter(context, this));//表情数据更新

    }

    //EditView的焦点处理
    protected void initEditView() {
        // Focus is given to the input at setup, so the keyboard requested later targets it.
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        //ET获取到焦点
        etInput.requestFocus();
    }

    //切换发送方式的按钮
    private void setBtnShow(boolean isBtn) {
        // true shows the single send button; false shows the multi-send image button instead.
        if (isBtn) {
            btSend.setVisibility(View.VISIBLE);
            ibMultiSend.setVisibility(View.GONE);
        } else {
            btSend.setVisibility(View.GONE);
            ibMultiSend.setVisibility(View.VISIBLE);
        }
    }

    /*
    实现表情输入
     */
    //某个表情选择的回调
    @Override
    public void onEmoticonClick(Object o, int actionType, boolean isDel) {
        // Null entities and action types other than 0 are ignored, and only Emojicon entities
        // reach setInputEmoji; the delete cell also arrives here, with isDel set.
        if (o == null) {
            return;
        }
        if (actionType == 0) {
            String content = null;
            if (o instanceof Emojicon) {
                Emojicon emojicon = (Emojicon) o;
                content = emojicon.getEmoji();
                setInputEmoji(content, isDel);
            }
        }
    }

    //输入表情
    private void setInputEmoji(String content, boolean isDel) {
        // Builds the new text from the current text and cursor, then writes both back through
        // setNewText. On delete, the text after the cursor is split off, one emoji or one
        // character is cut from the end of the head, and the tail is rejoined. For example, "abc"
        // with the cursor at 1 gives head "a" and tail "bc", and a normal delete leaves "bc" with
        // the cursor at 0.
        String text = getInputText();
        if (content != null) {
            int index = 0;
            if (text == null) {
                index = 0;
            } else {
                index = text.length();
            }
            //获取当前光标位置，在指定位置上添加表情图片文本
            int curPosition = getCurrentIndex();
            StringBuilder sb = null;
            if (isDel) {//如果点击了删除图片
                if (!TextUtils.isEmpty(text)) {
                    String subStr = "";
                    if (text.length() > curPosition) {
                        subStr = text.substring(curPosition,
                                index);
                        // Only the head up to the cursor is kept, so the tail is cut out at the
                        // cursor alone.
                        text = text.substring(0, curPosition);
                        index = text.length();
                    }
                    int textLength = Emoji
                            .isEmojiLength(text);
                    // When Emoji.isEmojiLength reports a positive length that fits in the head,
                    // that many characters are removed at once, so a multi-character emoji goes as
                    // a whole; the cursor lands where the shortened head ends.
                    if (textLength > 0
                            && index >= textLength) {
                        // 删除一个表情
                        CharSequence subSequence = text.subSequence(0,
                                index - textLength);
                        curPosition = subSequence.length();
                        text = subSequence + subStr;
                    } else if (index > 0) {
                        // 正常删除
                        CharSequence m_del = text.subSequence(0,
                                index - 1);
                        text = m_del + subStr;
                        curPosition = m_del.length();
                    } else if (curPosition != 0) {
                        text = subStr;
                        curPosition = text.length();
                    } else {
                        // 已在开头，无法删除
                        text = subStr;
                    }
                }
            } else {//如果点击的是表情图片
                // On insert, the emoji text goes in at the cursor and the cursor moves past it:
                // "ab" with the cursor at 1 and a two-character emoji becomes four characters
                // long, with the cursor at 3.
                if (!TextUtils.isEmpty(text)) {
                    sb = new StringBuilder(text);
                    sb.insert(curPosition, content);
                    text = sb.toString();
                } else {
                    text = content;
                }
                curPosition = curPosition + content.length();
            }
            //刷新表情输入框

            setNewText(text, curPosition);
        }
    }

    private void setNewText(String text, int curPosition) {
        // Writes nothing when the position is negative, since getSelectionStart gives -1 when
        // there is no selection.
        if (etInput != null && text != null && curPosition > -1) {
            etInput.setText(text);
            etInput.setSelection(curPosition);
        }
    }

    //表情数据变化监听，这里不做处理
    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {

    }

    //表情当前指示监听
    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        // Forwards the container's page position so the indicator highlights the current page.
        emotionsIndicatorView.playTo(position, pageSetEntity);
    }

    //表情当前指示监听
    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        emotionsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    /********************************表情选择*************************/
    //获取输入框的文本，返回字符串
    public String getInputText() {
        if (etInput != null) {
            // String concatenation converts the editable content to a String; null comes back only
            // when the input view is absent.
            return "" + etInput.getText();
        }
        return null;
    }

    private int getCurrentIndex() {
        if (etInput != null) {
            // The selection start is the point where emojis are inserted and deleted.
            return etInput.getSelectionStart();
        }
        return 0;
    }

    protected boolean isSupportApps() {
        return true;
    }

    //功能面板切换时更新表情按钮状态
    @Override
    public void onFuncChange(int key) {
        // The emoji button shows as pressed only while the emoji panel is current.
        CompatUtils.setBackgroudDrawable(ivEmoji, (FUNC_TYPE_EMOTION == key ? R.drawable.emoji_pressed : R.drawable.emoji_normal));
    }

    //key返回键
    @Override
    public void onBackKeyClick() {
    }

    /**
     * A tap on the emoji button opens or closes the emotion panel through toggleFuncView.
     */
    @Override
    public void onClick(View v) {
        //表情按钮
        if (v.getId() == R.id.ib_show_emoji) {
            //显示表情面板
            toggleFuncView(FUNC_TYPE_EMOTION);
        }
    }

    /**
     * 底部功能区显示或影藏
     *
     * @param key
     */
    protected void toggleFuncView(int key) {
        // 是否显示
        boolean isShowing = cstFuncLayout.getVisibility() == View.VISIBLE;
        //如果显示，切回软键盘；否则收起软键盘并显示功能面板
        if (isShowing) {
            // Hiding the panel brings the keyboard back; showing it closes the keyboard first and
            // then opens the view registered under key.
            showPopwindow(false);
        } else {
            showPopwindow(true);
            cstFuncLayout.showFuncView(key);
        }
    }

    /*-------------界面显示或隐藏-----------*/
    public void showPopupWindow() {
        // If the popup is already showing, this call closes the panel, closes the keyboard through
        // reset and dismisses the popup. Otherwise it requests the keyboard and places the popup
        // at the bottom of the activity's root view.
        View rootView = KeyboardUtils.getRootView((Activity) context);
        if (this.isShowing()) {
            cstFuncLayout.setVisibility(false);
            reset();
            this.dismiss();
        } else {
            showKeyBoard();
            this.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    public void showPopwindow(boolean isFunc) {
        KeyboardUtils.getRootView((Activity) context);
        if (isFunc) {
            // On the panel path only the keyboard is closed here; the caller then shows the panel.
            hideKeyBorde();
        } else {
            showKeyBoard();
            cstFuncLayout.setVisibility(false);
        }
    }

    @Override
    public void OnSoftPop(int height) {
        mIsSoftKeyboardPop = true;
        // The function panel takes the keyboard's height, and the window switches to pan mode and
        // is updated so the change applies while the popup is showing.
        cstFuncLayout.updateHeight(height);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        update();
    }
    /*-------------End-------------------*/

    //软键盘关闭监听
    @Override
    public void OnSoftClose() {
        mIsSoftKeyboardPop = false;
        // When the layout is not in keyboard-only mode, onFuncChange refreshes the emoji button
        // drawable for whichever panel is current.
        if (!cstFuncLayout.isOnlyShowSoftKeyboard()) {
            onFuncChange(cstFuncLayout.getCurrentFuncKey());
        }
    }

    protected void reset() {
        // Closes the keyboard and hides every function view, leaving only the input for the next
        // show.
        hideKeyBorde();
        cstFuncLayout.hideAllFuncView();
    }

    private void showKeyBoard() {
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
        // toggleSoftInput flips the current keyboard state, so this opens the keyboard only when
        // it is closed at the time of the call; focus is requested first so the input receives it.
        InputMethodManager inputManager = (InputMethodManager) etInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hideKeyBorde() {
        KeyboardUtils.closeSoftKeyboard(etInput);
    }
}
