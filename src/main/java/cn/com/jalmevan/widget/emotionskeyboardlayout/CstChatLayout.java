/*
 * A chat input bar that combines a text box, a voice button, send and more buttons, and a function
 * area holding an emoji panel and an apps panel, with a gift key as well. The constructor inflates
 * the bar, wires the click listeners and adds the panels to cstFuncLayout. Button clicks then
 * switch panels through toggleFuncView. The keyboard callbacks inherited from AutoHeightLayout
 * keep the panel height, the emoji icon and the text or voice mode in step. Emoji taps edit the
 * text at the cursor, and a delete removes a trailing emoji as one unit using Emoji.isEmojiLength.
 * Back-key handling is split between onBackKeyClick and dispatchKeyEvent, which share
 * mDispatchKeyEventPreImeLock.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.zxt.CompatUtils;
import cn.com.jalmevan.widget.emoji.Emoji;
import cn.com.jalmevan.widget.emoji.Emojicon;
import cn.com.jalmevan.widget.emoji.EmojiconEditText;
import cn.com.comlibs.R;

import java.util.ArrayList;

/**
 * 仿照聊天对话输入框的实现
 */
public class CstChatLayout extends AutoHeightLayout implements ISupportType, CstEmotionsOnclickListener, CstFuncLayout.OnFuncChangeListener,
        View.OnClickListener, CstEmotionsContainerView.OnEmoticonsPageViewListener, EmojiconEditText.OnBackKeyClickListener, CstEmotionsSetToolView.OnToolBarItemClickListener {

    /**
     * Keys passed to cstFuncLayout: FUNC_TYPE_EMOTION is the emoji panel, FUNC_TYPE_APPPS the
     * apps panel and FUNC_TYPE_GIFT the gift panel. Integer.MIN_VALUE means that no panel is
     * selected.
     */
    private EmojiconEditText etInput;//输入框
    private Button btnVoice;//语音输入按钮
    private Button btSend;//发送按钮

    private ImageButton ibMultiSend;//多功能按钮（切换到应用面板）
    private ImageButton ivEmoji;//表情按钮

    private ImageView btnVoiceOrText;//切换语音和文本输入按钮

    protected ImageView btnGift;//礼物按钮

    private LinearLayout rlInput;//输入框条目
    private RelativeLayout rlEmoji;//表情条目
    /**
     * Holds the panels under the FUNC_TYPE keys. reset hides all of them at once.
     */
    protected CstFuncLayout cstFuncLayout;


    private CstEmotionsContainerView emotionsContainerView;
    protected CstEmotionsSetToolView emoticonsToolBarView;
    private CstEmotionsIndicatorView emotionsIndicatorView;

    private CstFuncAppsView appView;


    protected Context context;
    protected LayoutInflater layoutInflater;

    /**
     * When true, the send button appears only while the text is not empty, and the more button
     * takes its place otherwise. When false, send is shown whenever the text row is shown.
     */
    protected boolean isSupportApps = true;

    /**
     * isSupportApps must be set before initView, because initLayoutView calls setBtnShow with it.
     * An override of isSupportApps() runs before the subclass's own field initializers.
     */
    public CstChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isSupportApps = isSupportApps();
        initView();
    }

    //返回键监听锁
    protected boolean mDispatchKeyEventPreImeLock = false;


    /**
     * The layout must be inflated first, because initFuncView adds panels to the cstFuncLayout
     * that initLayoutView finds.
     */
    protected void initView() {
        //初始化输入框布局
        initLayoutView();
        //初始化功能布局
        initFuncView();
    }

    protected void initLayoutView() {
        // Inflating into this view lets the findViewById calls below find the bar's children
        // directly.
        View view = layoutInflater.inflate(R.layout.cst_chat_input_layout, this);

        ivEmoji = (ImageButton) findViewById(R.id.ib_show_emoji);
        ibMultiSend = (ImageButton) findViewById(R.id.ib_multi_send);
        btnVoiceOrText = (ImageView) findViewById(R.id.btn_voice_or_text);
        btnVoice = (Button) findViewById(R.id.btn_voice);
        btSend = (Button) findViewById(R.id.btn_send);
        cstFuncLayout = (CstFuncLayout) findViewById(R.id.cst_funcl);
        etInput = (EmojiconEditText) findViewById(R.id.et_input);
        rlInput = (LinearLayout) findViewById(R.id.rl_input);
        btnGift = (ImageView) view.findViewById(R.id.btn_gift);
        // With apps supported, the bar starts with the more button visible and send hidden.
        setBtnShow(!isSupportApps);
        initEditView();
        ivEmoji.setOnClickListener(this);
        btSend.setOnClickListener(this);
        etInput.setOnBackKeyClickListener(this);
        ibMultiSend.setOnClickListener(this);
        btnGift.setOnClickListener(this);
        btnVoiceOrText.setOnClickListener(this);


    }

    /**
     * 初始化功能布局：表情布局 & 更多布局
     */
    protected void initFuncView() {


        initAppsView();
        initEmotionsView();
    }

    /**
     * 初始化应用功能面板
     */
    protected void initAppsView() {
        // The apps view is created only once, even if initAppsView is called again.
        if (appView == null) {
            appView = new CstFuncAppsView(context);
        }
        // -2: 应用面板, 48: Gravity.TOP
        cstFuncLayout.addFuncView(FUNC_TYPE_APPPS, appView, 48);
    }

    /**
     * 功能条目、功能条目指示器、添加默认表情
     */
    private void initEmotionsView() {
        // Inflated without a parent. addFuncView below places it inside cstFuncLayout.
        View view = layoutInflater.inflate(R.layout.cst_emotions_func, null);
        emotionsContainerView = (CstEmotionsContainerView) view.findViewById(R.id.emotions_container);
        emotionsIndicatorView = (CstEmotionsIndicatorView) view.findViewById(R.id.emotions_indicator);
        emoticonsToolBarView = (CstEmotionsSetToolView) view.findViewById(R.id.rl_etv);
        // -1: 表情面板, 17: Gravity.CENTER
        cstFuncLayout.addFuncView(FUNC_TYPE_EMOTION, view, 17);
        cstFuncLayout.setOnFuncChangeListener(this);
        emotionsContainerView.setOnIndicatorListener(this);


        // Passing this as the listener is what routes emoji taps to onEmoticonClick.
        PageSetAdapter pageSetAdapter = EmotionsManager.getEmotionSetAdapter(context, this);
        setAdapter(pageSetAdapter);
        emoticonsToolBarView.setOnToolBarItemClickListener(this);
    }

    /**
     * 设置表情内容适配器
     *
     * @param adapter
     */
    public void setAdapter(PageSetAdapter adapter) {
        // Adds one toolbar item for each page set. The container receives the adapter even when it
        // is null.
        if (adapter != null) {
            ArrayList<PageSetEntity> pageSetEntityList = adapter.getPageSetEntityList();


            if (pageSetEntityList != null) {
                for (PageSetEntity pageSetEntity : pageSetEntityList) {
                    emoticonsToolBarView.addToolItemView(pageSetEntity);
                }
            }
        }
        emotionsContainerView.setAdapter(adapter);
    }

    /**
     * Told when the keyboard or a panel opens or closes. onFuncChange also reports OnFuncPop,
     * using a fixed value of 20.
     */
    CstFuncLayout.OnFuncKeyBoardListener onFuncKeyBoardListener;

    public void setOnFuncKeyBoardListener(CstFuncLayout.OnFuncKeyBoardListener onFuncKeyBoardListener) {
        this.onFuncKeyBoardListener = onFuncKeyBoardListener;
    }


    /**
     * 初始化输入框，监听焦点，添加文字输入框监听
     */
    protected void initEditView() {
        // Returning false lets the edit text still handle the touch normally, for example to place
        // the cursor.
        etInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!etInput.isFocused()) {
                    etInput.setFocusable(true);
                    etInput.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.e("at @----", "@@@@ s:" + s);
                if (s != null) {
                    // Saves the text as it was before each change. afterTextChanged compares
                    // against it.
                    preText = s.toString();
                    if(onAtFunctionListener != null){
                        onAtFunctionListener.onInputPre(preText);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText calls made by setNewText also pass through this watcher, so emoji
                // inserts and deletes reach the listener callbacks as well.
                LogUtils.e("at @----", "@@@@ s:" + s);
                if (isSupportApps) {
                    if (!TextUtils.isEmpty(s)) {
                        setBtnShow(true);
                    } else {
                        setBtnShow(false);
                    }
                }
                String text = s.toString();
                int preLen = preText.length();
                int curLen = !TextUtils.isEmpty(text) ? text.length() : 0;
                // Fires only when the text ends with '@' and exactly one char was added. Pasting
                // "a@" (two chars) or deleting back to a trailing '@' does not fire it.
                if (!TextUtils.isEmpty(text) && text.endsWith("@") && onAtFunctionListener != null && (curLen - preLen) == 1) {
                    onAtFunctionListener.onAtFunction(text);
                }
                if(onAtFunctionListener != null){

                    // Reports the change type: -1 when the text got shorter, 0 when the length is
                    // unchanged, and 1 when it got longer. For example, "ab" to "abc" gives 1.
                    if(preLen > curLen){
                        onAtFunctionListener.onInputFinish(text,-1);
                    }else if(preLen == curLen){
                        onAtFunctionListener.onInputFinish(text,0);
                    }else{
                        onAtFunctionListener.onInputFinish(text,1);
                    }
                }
            }
        });
    }

    private String preText = "";

    /**
     * Send and more are never visible together; one is GONE whenever the other is VISIBLE.
     */
    private void setBtnShow(boolean isShow) {
        if (isShow) {
            btSend.setVisibility(VISIBLE);
            ibMultiSend.setVisibility(GONE);
        } else {
            btSend.setVisibility(GONE);
            ibMultiSend.setVisibility(VISIBLE);
        }
    }

    /**
     * 在全屏Activity 隐藏 SoftKeyboard的情况下，判断是否显示表情等模块
     *
     * @param event
     * @return
     */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        // Returns true only for back, in a fullscreen activity, while the panel area is shown; in
        // that case it resets the bar. Otherwise a key-down is forwarded to the edit text, and the
        // method returns false. getContext() must be an Activity, or the cast fails.
        if (event == null) {
            return false;
        }
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || !KeyboardUtils.isFullScreen((Activity) getContext()) || !cstFuncLayout.isShown()) {
            // 非返回键 或者 非全屏 或者 表情等模块为隐藏状态, 情况下，跳过
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //重写OnKeyDown(),完成软键盘的智能监听删除
                if (Build.VERSION.SDK_INT >= 21) {
                    // On API 21 and above, forwarding depends on whether the edit text shows the
                    // soft keyboard on focus; on older versions it depends on whether the edit
                    // text has focus.
                    if (etInput.getShowSoftInputOnFocus()) {
                        etInput.onKeyDown(event.getKeyCode(), event);
                    }
                } else {
                    if (etInput.isFocused()) {
                        etInput.onKeyDown(event.getKeyCode(), event);
                    }
                }
            }
            return false;
        }

        // 现在的情况是全屏且功能面板显示，且点击返回键
        reset();
        return true;
    }

    /**
     * 重置状态
     */
    public void reset() {
        // Closes the keyboard and every panel, and restores the emoji button to its normal icon.
        KeyboardUtils.closeSoftKeyboard(this);
        cstFuncLayout.hideAllFuncView();
        CompatUtils.setBackgroudDrawable(ivEmoji, R.drawable.emoji_normal);
    }

    protected void toggleFuncView(int key) {
        // Passes the current keyboard state and the edit text so that cstFuncLayout can switch
        // between keyboard and panel.
        cstFuncLayout.toggleFuncView(key, isSoftKeyboardPop(), etInput);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        // Forwards the measured keyboard height to the panel area.
        cstFuncLayout.updateHeight(height);
    }

    @Override
    public void onEmoticonClick(Object iemotion, int actionType, boolean isDel) {
        // actionType 0 edits the input, inserting or deleting according to isDel. actionType 1 is
        // passed on to onClickEmomtionListener. Other types, and objects that are not Emojicon,
        // are ignored.
        if (iemotion != null && iemotion instanceof Emojicon && actionType == 0) {
            setInputEmoji(((Emojicon) iemotion).getEmoji(), isDel);
        } else if (actionType == 1 && iemotion != null && iemotion instanceof Emojicon) {
            if (onClickEmomtionListener != null) {
                onClickEmomtionListener.onClickEmotion((Emojicon) iemotion);
            }
        }
    }

    /**
     * For a delete, the text is split at the cursor; then either a trailing emoji or one char is
     * removed from the part before it. For example, text "hi"+E+"!" with a two-char E and the
     * cursor at 4 gives prefix "hi"+E and suffix "!". isEmojiLength returns 2, so the result is
     * "hi!" with the cursor at 2. An insert puts the emoji at the cursor and moves the cursor past
     * it.
     */
    private void setInputEmoji(String emoji, boolean isDel) {
        String oriContent = getInputText();
        // Returns when emoji is null, even for a delete, so a delete tap still needs an emoji
        // object.
        if (emoji == null) {
            return;
        }
        int length = oriContent == null ? 0 : oriContent.length();
        int curIndex = getCurrentIndex();
        String newText = "";
        int index = curIndex;
        if (isDel) {
            if (!TextUtils.isEmpty(oriContent)) {
                String suffix = "";
                // When the cursor is at the end, the suffix stays empty and the whole text is
                // treated as the prefix.
                if (oriContent.length() > curIndex) {
                    suffix = oriContent.substring(curIndex, length);
                    oriContent = oriContent.substring(0, curIndex);
                    length = oriContent.length();

                }
                int emojiLen = Emoji.isEmojiLength(oriContent);
                // The length check keeps substring from going below zero.
                if (emojiLen > 0 && length >= emojiLen) {
                    newText = oriContent.substring(0, length - emojiLen);
                    index = newText.length();
                    newText += suffix;
                } else if (length > 0) {
                    newText = oriContent.substring(0, length - 1);
                    index = newText.length();
                    newText += suffix;
                } else {
                    newText = suffix;
                    if (curIndex != 0) {
                        index = newText.length();
                    }
                }
            }
        } else {
            index = curIndex + emoji.length();
            if (!TextUtils.isEmpty(oriContent)) {
                StringBuilder sb = new StringBuilder(oriContent);
                sb.insert(curIndex, emoji);
                newText = sb.toString();
            } else {
                newText = emoji;
            }
        }


        setNewText(newText, index);
    }

    /**
     * Replaces the whole content and then moves the cursor. A negative index leaves the text
     * untouched.
     */
    private void setNewText(String content, int index) {
        if (etInput != null && content != null && index > -1) {
            etInput.setText(content);
            etInput.setSelection(index);
        }
    }

    public String getInputText() {
        if (etInput != null) {
            // Appending "" turns the Editable into a String. The method returns null only when
            // etInput is missing.
            return etInput.getText() + "";
        }
        return null;
    }

    /**
     * 清空输入框
     */
    public void clearInputText() {
        if (etInput != null) {
            etInput.setText("");
        }
    }

    private int getCurrentIndex() {
        if (etInput != null) {
            return etInput.getSelectionStart();
        }
        return 0;
    }


    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        if (cstFuncLayout.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(cstFuncLayout.getCurrentFuncKey());
            LogUtils.i("hw", "OnSoftClose");
        }
        if (onFuncKeyBoardListener != null) {
            onFuncKeyBoardListener.OnFuncClose();
        }
    }

    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        // Makes the panel area visible while the keyboard is up.
        cstFuncLayout.setVisibility(true);
        // MIN_VALUE is not FUNC_TYPE_EMOTION, so the emoji button returns to its normal icon while
        // the keyboard is up.
        onFuncChange(Integer.MIN_VALUE);
        if (onFuncKeyBoardListener != null) {
            onFuncKeyBoardListener.OnFuncPop(height);
        }
        // A keyboard pop always returns the bar to text mode.
        showText();
        LogUtils.i("hw", "OnSoftPop");
    }

    @SuppressLint("NewApi")
    @Override
    public void onFuncChange(int key) {
        // The emoji button shows the keyboard icon only while the emoji panel is the current key.
        if (FUNC_TYPE_EMOTION == key) {
            ivEmoji.setBackgroundDrawable(getResources().getDrawable(R.drawable.im_icon_softkeyboard_nomal));
        } else {
            ivEmoji.setBackgroundDrawable(getResources().getDrawable(R.drawable.emoji_normal));
        }
        if (onFuncKeyBoardListener != null) {
            onFuncKeyBoardListener.OnFuncPop(20);
        }
        showText();
    }

    /**
     * Dispatches on view id. Choosing the apps panel also sets the toggle icon back to its
     * voice-or-text image.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_show_emoji) {
            toggleFuncView(FUNC_TYPE_EMOTION);
        } else if (v.getId() == R.id.ib_multi_send) {
            toggleFuncView(FUNC_TYPE_APPPS);
            btnVoiceOrText.setImageResource(R.drawable.im_selector_voice_or_text);
        } else if (v.getId() == R.id.btn_voice_or_text) {
            // A visible text row means text mode, so this click switches to voice. Otherwise it
            // switches back to text and opens the keyboard.
            if (rlInput.isShown()) {
                //语音
                btnVoiceOrText.setImageResource(R.drawable.im_selector_btn_voice_or_text_keyboard);
                showVoice();
            } else {
                //文本
                showText();
                btnVoiceOrText.setImageResource(R.drawable.im_selector_voice_or_text);
                KeyboardUtils.openSoftKeyboard(etInput);
            }
        } else if(v.getId() == R.id.btn_gift){
            toggleFuncView(FUNC_TYPE_GIFT);
        }
    }


    /**
     * 语音
     */
    private void showVoice() {
        // Voice mode hides the text row, shows the more button in place of send, and closes the
        // keyboard and any panel.
        rlInput.setVisibility(GONE);
        btnVoice.setVisibility(VISIBLE);
        setBtnShow(false);
        reset();
    }

    /**
     * 文本
     */
    public void showText() {
        rlInput.setVisibility(VISIBLE);
        btnVoice.setVisibility(GONE);
        // Shows send when apps are not supported or the box already holds text.
        if (!isSupportApps || !TextUtils.isEmpty(etInput.getText().toString())) {
            setBtnShow(true);
        } else {
            setBtnShow(false);
        }
    }


    /**
     * Used when an '@' mention should bring the text row and the keyboard back.
     */
    public void showTextForAt() {
        showText();
        KeyboardUtils.openSoftKeyboard(etInput);
    }


    @Override
    public void emoticonSetChanged(final PageSetEntity pageSetEntity) {
        // Keeps the toolbar selection in step with paging, matched by the page set's uuid.
        emoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        emotionsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        emotionsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back press right after onBackKeyClick has already reset the bar is consumed once and
        // the flag is cleared. Otherwise, a shown panel area is reset and the back press is
        // consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mDispatchKeyEventPreImeLock) {
                mDispatchKeyEventPreImeLock = false;
                return true;
            }
            if (cstFuncLayout.isShown()) {
                reset();
                return true;
            } else {
                super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackKeyClick() {
        if (cstFuncLayout.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            // 点击返回键时收起软键盘和功能面板
            reset();
        }
    }


    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // In a fullscreen activity this view refuses focus, and requestChildFocus below drops its
        // children's focus requests.
        if (KeyboardUtils.isFullScreen((Activity) getContext())) {
            return false;
        } else {
            return super.requestFocus(direction, previouslyFocusedRect);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (KeyboardUtils.isFullScreen((Activity) getContext())) {
        } else {
            super.requestChildFocus(child, focused);
        }
    }

    /**
     * Has effect only once appView exists, which the constructor ensures through initAppsView.
     */
    public void setOnAppItemClickListener(CstFuncAppsView.OnClickFuncListener onClickFuncListener) {
        if (appView != null) {
            appView.setOnClickFuncListener(onClickFuncListener);
        }
    }

    /**
     * Subclasses override this to drop the more button. It is read once, in the constructor.
     */
    protected boolean isSupportApps() {
        return true;
    }

    public Button getBtnSend() {
        return btSend;
    }

    public CstEmotionsSetToolView getEmoticonsToolBarView() {
        return emoticonsToolBarView;
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        // A toolbar tap moves the emoji container to that page set.
        emotionsContainerView.setCurrentPageSet(pageSetEntity);
    }

    /**
     * Sets the toggle icon to match whether the voice button is currently visible.
     */
    protected void checkVoice() {
        if (btnVoice.isShown()) {
            //文本
            btnVoiceOrText.setImageResource(R.drawable.im_selector_btn_voice_or_text_keyboard);
        } else {
            //语音
            btnVoiceOrText.setImageResource(R.drawable.im_selector_voice_or_text);
        }
    }

    public void setAudioBtn(String audioBtnStr) {
        // A null or empty label is ignored and the current text is kept.
        if (!TextUtils.isEmpty(audioBtnStr)) {
            btnVoice.setText(audioBtnStr);
        }
    }

    private OnClickEmomtionListener onClickEmomtionListener;

    public void setOnClickEmomtionListener(OnClickEmomtionListener onClickEmomtionListener) {
        this.onClickEmomtionListener = onClickEmomtionListener;
    }

    private OnAtFunctionListener onAtFunctionListener;

    public void setOnAtFunctionListener(OnAtFunctionListener onAtFunctionListener) {
        this.onAtFunctionListener = onAtFunctionListener;
    }

    /**
     * onInputPre receives the text before each change, onAtFunction fires when a single '@' is
     * appended, and onInputFinish receives the new text with -1, 0 or 1 for shorter, same length
     * or longer.
     */
    public interface OnAtFunctionListener {
        void onAtFunction(String text);
        void onInputFinish(String text, int type);

        void onInputPre(String text);
    }

    public interface OnClickEmomtionListener {
        void onClickEmotion(Emojicon entity);
    }

    public Button getBtnVoice() {
        return btnVoice;
    }

    public EmojiconEditText getEtInput() {
        return etInput;
    }

    /**
     * Switches btnVoice's background between its pressed and normal shapes.
     */
    public void setBtnVoiceOrText(boolean isPressed) {
        if (isPressed) {
            CompatUtils.setBackgroudDrawable(btnVoice, R.drawable.im_shape_btn_voice_press);
        } else {
            CompatUtils.setBackgroudDrawable(btnVoice, R.drawable.im_shape_btn_voice_nomal);
        }
    }
}
