/*
 * Puts an emoji button and a function panel (CstFuncLayout) holding a paged emoji picker under an
 * external EmojiconEditText, and writes picked emoji into that field at the cursor. Emoji picks
 * come back through onEmoticonClick, which rebuilds the field's text around the cursor; the delete
 * key removes the emoji or single character before the cursor. Soft keyboard pop and close
 * callbacks from AutoHeightLayout keep the bar visible, switch the button icon through
 * onFuncChange and pass the event on to an optional OnFuncKeyBoardListener. The back key and
 * reset() close the keyboard and panel together. Text only changes after setEtInput has supplied a
 * field, because every text method checks etInput for null.
 */
package cn.com.jalmevan.community.newVersion.widget;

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
import android.widget.ImageButton;
import android.widget.LinearLayout;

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

import java.util.Objects;

/**
 * 实现Emotion Keyboard UI
 */

public class TopicPublishEmojiLayout extends AutoHeightLayout implements View.OnClickListener,
        EmojiconEditText.OnBackKeyClickListener, ISupportType, CstFuncLayout.OnFuncChangeListener,
        CstEmotionsContainerView.OnEmoticonsPageViewListener, CstEmotionsOnclickListener,
        CstEmotionsSetToolView.OnToolBarItemClickListener {
    /**
     * Optional listener told when the keyboard area pops or closes; it may stay null, and both
     * callers check for that.
     */
    CstFuncLayout.OnFuncKeyBoardListener onFuncKeyBoardListener;
    private EmojiconEditText etInput; //输入框
    private ImageButton ivEmoji; //表情按钮
    private LayoutInflater layoutInflater;
    private CstFuncLayout cstFuncLayout; //包含表情
    private CstEmotionsContainerView emotionsContainerView; //表情
    private CstEmotionsIndicatorView emotionsIndicatorView; //表情页指示器

    private LinearLayout emojiLayout;
    /**
     * Kept so initEmotionsView can build the emoji set adapter.
     */
    private Context context;

    /**
     * Everything is inflated and wired here, so etInput is still null during the initial
     * toggleFuncView call.
     */
    public TopicPublishEmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        initLayoutView(); //初始化表情布局
        initFuncView(); //初始化表情选择器
        // Toggling key FUNC_TYPE_EMOTION once at startup registers the emoji page as the current
        // func view, and the following line then hides the whole bar until the keyboard or the
        // emoji button shows it.
        toggleFuncView(FUNC_TYPE_EMOTION);
        emojiLayout.setVisibility(GONE);
    }

    /**
     * 初始化表情布局
     */
    private void initLayoutView() {
        // Inflated with this view as parent, so the findViewById calls below search its new
        // children.
        layoutInflater.inflate(R.layout.bbs_release_bottom_emoj_layout, this);
        emojiLayout = (LinearLayout) findViewById(R.id.layout);
        ivEmoji = (ImageButton) findViewById(R.id.ib_show_emoji);
        cstFuncLayout = (CstFuncLayout) findViewById(R.id.cst_funcl);
        // A click calls onClick, which toggles the emoji page.
        ivEmoji.setOnClickListener(this);
    }

    /**
     * 初始化表情选择器
     */
    private void initFuncView() {
        initEmotionsView();
    }

    /**
     * 初始化表情管理器视图,并且初始化底部的相关点击事件
     */
    private void initEmotionsView() {
        // Inflated with a null parent because cstFuncLayout takes ownership of it through
        // addFuncView under key FUNC_TYPE_EMOTION.
        View view = layoutInflater.inflate(R.layout.bbs_emoji_layout, null);
        view.setBackgroundColor(Color.WHITE);
        // These ids come from the cn.com.comlibs resources.
        emotionsContainerView = view.findViewById(cn.com.comlibs.R.id.emotions_container);

        emotionsIndicatorView = view.findViewById(cn.com.comlibs.R.id.emotions_indicator);

        // FUNC_TYPE_EMOTION is the only func key used here; onFuncChange and onClick both rely on
        // it meaning the emoji page.
        cstFuncLayout.addFuncView(FUNC_TYPE_EMOTION, view, Gravity.CENTER);
        // Lets onFuncChange swap the emoji button icon whenever the shown func page changes.
        cstFuncLayout.setOnFuncChangeListener(this);

        //init listener
        emotionsContainerView.setOnIndicatorListener(this);

        // The adapter gets this view as its click listener, so every emoji tap ends in
        // onEmoticonClick.
        setAdapter(EmotionsManager.getCommentEmotionSetAdapter(context, this));
    }

    /**
     * Replaces the page sets shown in the emoji container.
     */
    public void setAdapter(PageSetAdapter pageSetAdapter) {
        emotionsContainerView.setAdapter(pageSetAdapter);
    }

    public void setOnFuncKeyBoardListener(CstFuncLayout.OnFuncKeyBoardListener onFuncKeyBoardListener) {
        this.onFuncKeyBoardListener = onFuncKeyBoardListener;
    }


    /**
     * 初始化输入框
     */
    protected void initEditView() {
        // Without a field there is nothing to listen on.
        if (etInput != null) {
            etInput.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Focus was turned off in setEtInput, and the first touch turns it back on;
                    // returning false leaves the touch to the field's own handling.
                    if (!etInput.isFocused()) {
                        etInput.setFocusable(true);
                        etInput.setFocusableInTouchMode(true);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Hides the bar, keyboard and func panel and puts back the normal icon; called from the back
     * key paths and when the keyboard closes with no func page kept.
     */
    public void reset() {
        emojiLayout.setVisibility(GONE);
        KeyboardUtils.closeSoftKeyboard(this);
        cstFuncLayout.hideAllFuncView();
        // setBackground exists from API 16; older devices fall back to setBackgroundResource with
        // the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ivEmoji.setBackground(getResources().getDrawable(cn.com.comlibs.R.drawable.emoji_normal));
        } else {
            ivEmoji.setBackgroundResource(cn.com.comlibs.R.drawable.emoji_normal);
        }
    }

    /**
     * 切换功能显示
     */
    protected void toggleFuncView(int key) {
        // The current keyboard state from AutoHeightLayout and the field go along, so the panel
        // can choose between keyboard and emoji page.
        cstFuncLayout.toggleFuncView(key, isSoftKeyboardPop(), etInput);
    }


    /**
     * 软键盘高度变化时同步功能区高度
     */
    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        // Passes the measured keyboard height on to the func panel.
        cstFuncLayout.updateHeight(height);
    }



    /**
     * 表情按键事件
     */
    @Override
    public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
        // Null picks are ignored, and objects that are not Emojicon are dropped too.
        if (o == null) {
            return;
        }
        if (o instanceof Emojicon) {
            Emojicon emojicon = (Emojicon) o;
            String content = emojicon.getEmoji();
            // The delete button also comes through here, so content must be non-null even then, or
            // setInputEmoji does nothing.
            setInputEmoji(content, isDelBtn);
        }
    }

    /**
     * Inserting: "abc" with cursor at 1 and content of length 2 gives "a" + content + "bc" with
     * cursor at 3. Deleting: "xyz" with cursor at 2 splits into "xy" before and "z" after; if
     * Emoji.isEmojiLength("xy") gives 0, one character goes, giving "xz" with cursor at 1.
     */
    private void setInputEmoji(String content, boolean isDel) {
        String oldStr = getInputText();
        if (content != null) {
            // From here on oldLength is meant to be the length of the text before the cursor.
            int oldLength = oldStr == null ? 0 : oldStr.length();
            int index = getCurrentIndex();
            String newStr = "";
            if (isDel) { //如果点击了删除按钮
                if (!TextUtils.isEmpty(oldStr)) {
                    String startStr = "";
                    String endStr = oldStr;
                    // The text is split at the cursor, endStr before it and startStr after; with
                    // the cursor at the end startStr stays empty and endStr is the whole text.
                    if (oldStr.length() > index) {
                        startStr = oldStr.substring(index, oldLength);
                        endStr = oldStr.substring(0, index);
                        oldLength = endStr.length();
                    }
                    // Kept when nothing precedes the cursor: the text after it survives whole and
                    // the cursor stays at 0.
                    newStr = startStr;
                    //获取光标前最后一个表情的长度
                    int length = Emoji.isEmojiLength(endStr);
                    //特判
                    if (length > 0 && oldLength >= length) {
                        // A positive emoji length that fits before the cursor is cut off in one
                        // step, so a multi-character emoji is removed whole.
                        String prefix = endStr.substring(0, oldLength - length);
                        newStr = prefix + startStr;
                        index = prefix.length();
                    } else if (oldLength > 0) {
                        // Otherwise one character before the cursor is removed.
                        String prefix = endStr.substring(0, oldLength - 1);
                        newStr = prefix + startStr;
                        index = prefix.length();
                    } else if (index != 0) {
                        index = startStr.length();
                    }
                }
            } else { //如果不是点击了删除按钮
                if (!TextUtils.isEmpty(oldStr)) {
                    StringBuilder builder = new StringBuilder(oldStr);
                    // Inserted at the selection start, so text after the cursor moves right.
                    builder.insert(index, content);
                    newStr = builder.toString();
                } else {
                    newStr = content;
                }
                //光标移到插入的表情之后
                index = index + content.length();
            }
            // Deleting in an empty field reaches here with newStr empty, which clears the field
            // again.
            setNewText(newStr, index);
        }
    }

    private void setNewText(String newText, int index) {
        // A negative index skips the update.
        if (etInput != null && newText != null && index > -1) {
            etInput.setText(newText);
            etInput.setSelection(index);
        }
    }


    public String getInputText() {
        if (etInput != null) {
            // Concatenation turns the Editable into a plain String; null with no field is treated
            // as empty by setInputEmoji.
            return "" + etInput.getText();
        }
        return null;
    }

    /**
     * Must be called before emoji can reach a field; focus is blocked until the first touch, which
     * the listener from initEditView then allows.
     */
    public void setEtInput(EmojiconEditText etInput){
        this.etInput = etInput;
        initEditView();
        /** 初始时禁止获取焦点，触摸后再开启 */
        if (etInput != null){
            getEtInput().setFocusable(false);
            getEtInput().setFocusableInTouchMode(false);
        }
    }

    public EmojiconEditText getEtInput() {
        return etInput;
    }

    public void clearInputText() {
        if (etInput != null) {
            etInput.setText("");
        }
    }

    /**
     * Falls back to 0 when no field is set.
     */
    private int getCurrentIndex() {
        return etInput != null ? etInput.getSelectionStart() : 0;
    }

    /**
     * When the func layout says only the keyboard was up, everything is reset; otherwise a func
     * page stays open, so the bar stays visible and the icon follows the current key.
     */
    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        if (cstFuncLayout.isOnlyShowSoftKeyboard()) {
            emojiLayout.setVisibility(GONE);
            reset();
        } else {
            emojiLayout.setVisibility(VISIBLE);
            onFuncChange(cstFuncLayout.getCurrentFuncKey());
            LogUtils.i("hw","OnSoftClose");
        }
        if (onFuncKeyBoardListener != null) {
            onFuncKeyBoardListener.OnFuncClose();
        }
    }

    /**
     * Showing the keyboard also shows the bar and the func panel.
     */
    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        emojiLayout.setVisibility(VISIBLE);
        cstFuncLayout.setVisibility(true);

        Objects.requireNonNull(cstFuncLayout);
        // Integer.MIN_VALUE is not FUNC_TYPE_EMOTION, so this only resets the emoji button to its
        // normal icon while the keyboard is up.
        onFuncChange(Integer.MIN_VALUE);
        if (onFuncKeyBoardListener != null){
            onFuncKeyBoardListener.OnFuncPop(height);
        }
        LogUtils.i("hw","OnSoftPop");
    }

    public CstFuncLayout getCstFuncLayout() {
        return cstFuncLayout;
    }


    /**
     * 功能布局
     */
    @Override
    public void onFuncChange(int key) {
        // Any func change makes the bar visible.
        emojiLayout.setVisibility(VISIBLE);
        // FUNC_TYPE_EMOTION is the emoji page registered in initEmotionsView; any other key shows
        // the normal icon.
        if (FUNC_TYPE_EMOTION == key) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ivEmoji.setBackground(getResources().getDrawable(cn.com.comlibs.R.drawable.emoji_pressed));
            } else {
                ivEmoji.setBackgroundResource(cn.com.comlibs.R.drawable.emoji_pressed);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ivEmoji.setBackground(getResources().getDrawable(cn.com.comlibs.R.drawable.emoji_normal));
            } else {
                ivEmoji.setBackgroundResource(cn.com.comlibs.R.drawable.emoji_normal);
            }
        }
    }

    /**
     * 表情按钮点击
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Only the emoji button toggles the emoji page; other ids are ignored.
        if (i == cn.com.comlibs.R.id.ib_show_emoji) {
            toggleFuncView(FUNC_TYPE_EMOTION);
        }
    }


    /**
     * 表情页指示器监听
     */
    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        // Page changes in the container are passed straight on to the indicator.
        emotionsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        emotionsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed only while the keyboard or panel is showing; otherwise normal dispatch
        // lets the screen handle it.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (isSoftKeyboardPop() || cstFuncLayout.isShown()) {
            reset();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackKeyClick() {
        // Same rule as dispatchKeyEvent for back presses reported by the field, but there is
        // nothing to return.
        if (isSoftKeyboardPop() || cstFuncLayout.isShown()) {
            reset();
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Requires the view's context to be an Activity; in full screen this view refuses focus.
        if (KeyboardUtils.isFullScreen(((Activity) getContext()))) {
            return false;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // In full screen, focus changes of children are not passed up.
        if (KeyboardUtils.isFullScreen(((Activity) getContext()))) {
            return;
        }
        super.requestChildFocus(child, focused);
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        // A toolbar pick jumps the container to that emoji set.
        emotionsContainerView.setCurrentPageSet(pageSetEntity);
    }



    /**
     * Set changes need no action here.
     */
    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
    }
}
