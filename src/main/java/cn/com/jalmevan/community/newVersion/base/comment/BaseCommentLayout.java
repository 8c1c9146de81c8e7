/*
 * Provides a comment input bar whose emoji button switches between the soft keyboard and an emoji
 * panel placed in a CstFuncLayout under FUNC_TYPE_EMOTION. AutoHeightLayout reports the keyboard
 * popping up, closing and changing height. Those callbacks resize the panel, set the emoji or
 * keyboard icon, and pass the event on to an optional OnFuncKeyBoardListener. Emoji taps from the
 * panel are inserted at the cursor, and the delete key removes a whole emoji or one character. The
 * back key and reset close the keyboard, hide the panel and restore the emoji icon.
 */
package cn.com.jalmevan.community.newVersion.base.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.emoji.Emoji;
import cn.com.jalmevan.widget.emoji.Emojicon;
import cn.com.jalmevan.widget.emoji.EmojiconEditText;
import cn.com.jalmevan.widget.emotionskeyboardlayout.AutoHeightLayout;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstEmotionsContainerView;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstEmotionsIndicatorView;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstEmotionsOnclickListener;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstEmotionsSetToolView;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstFuncLayout;
import cn.com.jalmevan.widget.emotionskeyboardlayout.EmotionsManager;
import cn.com.jalmevan.widget.emotionskeyboardlayout.ISupportType;
import cn.com.jalmevan.widget.emotionskeyboardlayout.KeyboardUtils;
import cn.com.jalmevan.widget.emotionskeyboardlayout.PageSetAdapter;
import cn.com.jalmevan.widget.emotionskeyboardlayout.PageSetEntity;

public class BaseCommentLayout extends AutoHeightLayout implements  View.OnClickListener,
         EmojiconEditText.OnBackKeyClickListener, ISupportType,
        CstFuncLayout.OnFuncChangeListener, CstEmotionsContainerView.OnEmoticonsPageViewListener,
        CstEmotionsOnclickListener, CstEmotionsSetToolView.OnToolBarItemClickListener {

    private EmojiconEditText etInput;
    private ImageView ivEmoji;
    private TextView btSend;
    private CstFuncLayout cstFuncLayout;

    private LayoutInflater layoutInflater;
    CstFuncLayout.OnFuncKeyBoardListener onFuncKeyBoardListener;

    public BaseCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context and inflater must be set before initView, because the emoji panel inflation
        // and adapter lookup use both.
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
    }

    private Context context;

    private void initView() {


        // Must run before initFuncView, which adds the emoji panel to cstFuncLayout found here.
        initLayoutView();
        // 初始化各项布局
        initFuncView();
    }


    private void initLayoutView() {

        layoutInflater.inflate(R.layout.community_layout_comment, this);

        ivEmoji = findViewById(R.id.emojiCheckIV);
        btSend = findViewById(R.id.sendCommentTV);
        cstFuncLayout = findViewById(R.id.funcLayout);
        etInput = findViewById(R.id.commentET);

        initEditView();
        ivEmoji.setOnClickListener(this);
        btSend.setOnClickListener(this);
        etInput.setOnBackKeyClickListener(this);
    }

    private CstEmotionsContainerView emotionsContainerView;
    private CstEmotionsIndicatorView emotionsIndicatorView;

    private void initFuncView() {
        initEmotionsView();
    }

    private void initEmotionsView() {

        // Inflated without a parent because addFuncView attaches it to cstFuncLayout; its
        // container and indicator ids come from the comlibs resources.
        View emotionsView = layoutInflater.inflate(R.layout.bbs_emoji_layout, null);
        emotionsView.setBackgroundColor(Color.WHITE);
        emotionsContainerView = emotionsView.findViewById(cn.com.comlibs.R.id.emotions_container);
        emotionsIndicatorView = emotionsView.findViewById(cn.com.comlibs.R.id.emotions_indicator);


        // -1: emotion board
        cstFuncLayout.addFuncView(FUNC_TYPE_EMOTION, emotionsView, Gravity.CENTER);
        cstFuncLayout.setOnFuncChangeListener(this);

        emotionsContainerView.setOnIndicatorListener(this);
        // The adapter is given this layout as the click listener, so emoji taps come back through
        // onEmoticonClick.
        setAdapter(EmotionsManager.getCommentEmotionSetAdapter(context, this));

    }

    public void setAdapter(PageSetAdapter adapter) {

        emotionsContainerView.setAdapter(adapter);


    }


    public void setOnFuncKeyBoardListener(CstFuncLayout.OnFuncKeyBoardListener onFuncKeyBoardListener) {
        this.onFuncKeyBoardListener = onFuncKeyBoardListener;
    }

    protected void initEditView() {
        etInput.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Makes the field focusable on the first touch. Returning false lets the EditText
                // still handle the touch itself, so the cursor moves as usual.
                if (!etInput.isFocused()) {
                    etInput.setFocusable(true);
                    etInput.setFocusableInTouchMode(true);
                }
                return false;
            }
        });


    }

    public TextView getBtSend() {
        return btSend;
    }

    /**
     * The cast to Activity requires the layout to be inflated with an Activity context. The method
     * always returns false except when it handles a full-screen back key, so the caller keeps
     * dispatching other keys.
     */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        if (event == null) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && KeyboardUtils.isFullScreen((Activity) getContext())) {
            // 全面屏拦截back事件
            reset();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean sendFlag;
            // Key-down events go to the input field only while it would show the soft input on
            // focus (API 21+), or while it has focus on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sendFlag = etInput.getShowSoftInputOnFocus();
            } else {
                sendFlag = etInput.isFocused();
            }

            if (sendFlag) {
                etInput.onKeyDown(event.getKeyCode(), event);
            }

        }

        return false;
    }

    /**
     * 重置FuncLayout、Editview样式
     */
    public void reset() {
        KeyboardUtils.closeSoftKeyboard(this);

        cstFuncLayout.hideAllFuncView();
        ivEmoji.setImageResource(R.drawable.community_icon_emoji);

    }


    /**
     * 切换输入工具
     *
     * @param key FUNC_TYPE_EMOTION代表表情
     */
    public void toggleFuncView(int key) {
        // Passes in whether the soft keyboard is up and the input field; CstFuncLayout does the
        // switch.
        cstFuncLayout.toggleFuncView(key, isSoftKeyboardPop(), etInput);
    }


    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        // Keeps the panel the same height as the keyboard, so switching between them does not
        // resize the layout.
        cstFuncLayout.updateHeight(height);
    }

    @Override
    public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
        // Only Emojicon items are handled, and actionType is ignored.
        if (null != o) {
            if (o instanceof Emojicon) {
                setInputEmoji(((Emojicon) o).getEmoji(), isDelBtn);
            }

        }

    }

    private void setInputEmoji(String emoji, boolean isDelBtn) {
        if (emoji == null) return;
        String originText = getInputText();
        // start begins as the text length and index as the cursor. For delete, the text is split
        // at the cursor so only what lies before it is trimmed.
        int start = originText == null ? 0 : originText.length();
        int index = getCurrentIndex();
        String beforeText = "";
        if (isDelBtn) {
            if (!TextUtils.isEmpty(originText)) {
                String nearText = "";
                // With "abc" and the cursor at 2, nearText becomes "c" and originText "ab". With
                // no emoji at the end, "a" + "c" gives "ac" with the cursor at 1.
                if (originText.length() > index) {
                    nearText = originText.substring(index, start);
                    originText = originText.substring(0, index);
                    start = originText.length();
                }
                // The result is used as the number of trailing characters to cut, so a multi-char
                // emoji before the cursor goes in one delete.
                int emojiCount = Emoji.isEmojiLength(originText);
                if (emojiCount > 0 && start >= emojiCount) {//emoji整体删除
                    beforeText = originText.substring(0, start - emojiCount);
                    beforeText = beforeText + nearText;
                    index = beforeText.length() - nearText.length();
                } else if (start > 0) {
                    beforeText = originText.substring(0, start - 1);
                    beforeText = beforeText + nearText;
                    index = beforeText.length() - nearText.length();
                } else if (index == 0) {
                    beforeText = beforeText + nearText;
                } else {
                    beforeText = beforeText + nearText;
                    index = beforeText.length();
                }
            }
        } else {
            String afterText = "";
            if (!TextUtils.isEmpty(originText)) {
                StringBuilder builder = new StringBuilder(originText);
                // Inserts at the cursor and moves the cursor past the emoji. For example, "ab"
                // with the cursor at 1 plus a one-char emoji gives "aXb" with the cursor at 2.
                builder.insert(index, emoji);
                afterText = builder.toString();
            } else {
                afterText = emoji;
            }
            index += emoji.length();
            beforeText = afterText;
        }
        setNewText(beforeText, index);

    }


    private void setNewText(String newText, int index) {
        if (etInput != null) {
            // A negative index leaves the text unchanged, so a field with no selection is never
            // rewritten.
            if (newText != null && index > -1) {
                etInput.setText(newText);
                etInput.setSelection(index);
            }
        }
    }

    public String getInputText() {
        if (etInput != null) {
            return etInput.getText() + "";
        }
        return null;
    }

    public EmojiconEditText getEtInput() {
        return etInput;
    }

    public void clearInputText() {
        if (etInput != null)
            etInput.setText("");
    }

    private int getCurrentIndex() {
        if (etInput != null) {
            return etInput.getSelectionStart();
        }
        return 0;
    }


    /**
     * 软键盘收起回调
     */
    @Override
    public void OnSoftClose() {
        super.OnSoftClose();

            // If only the keyboard was showing, closing it resets the bar. Otherwise a panel is
            // replacing the keyboard, so the icon is matched to the current panel key.
            if(cstFuncLayout.isOnlyShowSoftKeyboard()){
                reset();
            }else{
                onFuncChange(cstFuncLayout.getCurrentFuncKey());
                LogUtils.i("hw", "OnSoftClose");
            }


        if (onFuncKeyBoardListener != null) {
            onFuncKeyBoardListener.OnFuncClose();
        }
    }

    /**
     * 软键盘弹起回调
     *
     * @param height 软件盘高度
     */
    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);


        // The panel area is shown first so the keyboard has space. Integer.MIN_VALUE matches no
        // panel key, so the icon goes back to the emoji icon.
        cstFuncLayout.setVisibility(true);
        onFuncChange(Integer.MIN_VALUE);
        if (onFuncKeyBoardListener != null) {
            onFuncKeyBoardListener.OnFuncPop(height);
        }
        LogUtils.i("hw", "OnSoftPop");

    }

    public CstFuncLayout getCstFuncLayout() {
        return cstFuncLayout;
    }



    @Override
    public void onFuncChange(int key) {
        // The button shows a keyboard icon while the emoji panel is the current one, so the next
        // tap switches back to typing.
        if (FUNC_TYPE_EMOTION == key) {
            ivEmoji.setImageResource(R.drawable.community_icon_keyboard);
        } else {
            ivEmoji.setImageResource(R.drawable.community_icon_emoji);
        }

    }

    @Override
    public void onClick(View v) {
        // Each button id opens its own panel: the emoji button toggles the emoji panel, and the
        // comlibs multi-send id toggles the FUNC_TYPE_APPPS panel.
        if (v.getId() == R.id.emojiCheckIV) {
            toggleFuncView(FUNC_TYPE_EMOTION);
        } else if (v.getId() == cn.com.comlibs.R.id.ib_multi_send) {
            toggleFuncView(FUNC_TYPE_APPPS);
        }
    }

    public CstEmotionsSetToolView getEmoticonsToolBarView() {
        // This bar holds no tool bar view.
        return null;
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        emotionsContainerView.setCurrentPageSet(pageSetEntity);
    }


    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {

    }


    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        // Keeps the page indicator in step with the emoji pager, jumping straight to a position or
        // moving from the old one to the new one.
        emotionsIndicatorView.playTo(position, pageSetEntity);
    }


    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {

        emotionsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the panel is shown, back closes it and consumes the event instead of leaving the
        // screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (cstFuncLayout.isShown()) {
                reset();
                return true;
            }
            else{
                super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackKeyClick() {
        if (cstFuncLayout.isShown()) {
            reset();
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // In a full-screen activity, focus requests are refused and child focus changes are not
        // passed up to the parent.
        if (KeyboardUtils.isFullScreen((Activity) getContext())) {
            return false;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (KeyboardUtils.isFullScreen((Activity) getContext())) {
            return;
        }
        super.requestChildFocus(child, focused);
    }

}
