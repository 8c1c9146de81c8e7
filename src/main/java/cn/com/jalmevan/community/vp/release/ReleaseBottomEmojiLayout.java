/*
 * Runs the bottom bar of a post-writing screen: an emoji button, a function-panel area and emoji
 * editing of an EditText handed in from outside. The constructor inflates the bar, registers one
 * emoji panel in cstFuncLayout under FUNC_TYPE_EMOTION, and leaves the bar hidden. Tapping the
 * emoji button toggles that panel. The soft-keyboard callbacks OnSoftPop and OnSoftClose decide
 * whether the bar stays visible, and onFuncChange switches the button icon between pressed and
 * normal. Emoji taps insert or delete text at the cursor of the input passed to setEtInput; until
 * that call, text edits do nothing.
 */
package cn.com.jalmevan.community.vp.release;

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

public class ReleaseBottomEmojiLayout extends AutoHeightLayout implements View.OnClickListener, EmojiconEditText.OnBackKeyClickListener, ISupportType, CstFuncLayout.OnFuncChangeListener, CstEmotionsContainerView.OnEmoticonsPageViewListener, CstEmotionsOnclickListener, CstEmotionsSetToolView.OnToolBarItemClickListener {

    private ImageButton ivEmoji;
    /**
     * Supplied through setEtInput and null until then; every method that reads or writes text
     * checks it first.
     */
    private EmojiconEditText etInput;
    /**
     * Container from the inflated layout; its visibility is what shows or hides the bar's content.
     */
    private LinearLayout emojiLayout;
    private Context context;
    private LayoutInflater layoutInflater;
    private CstFuncLayout cstFuncLayout;
    /**
     * Optional; when set, it is told about keyboard pops and closes from OnSoftPop and
     * OnSoftClose.
     */
    CstFuncLayout.OnFuncKeyBoardListener onFuncKeyBoardListener;


    public ReleaseBottomEmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The inflater must exist before initView, because both inflate calls go through it.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
    }


    private void initView() {
        // Must run before initFuncView, which uses cstFuncLayout as looked up here.
        initLayoutView();
        initFuncView();
        // Key FUNC_TYPE_EMOTION is the emoji panel registered in initEmotionsView; the panel is
        // hidden right after so the bar starts collapsed.
        toggleFuncView(FUNC_TYPE_EMOTION);
        emojiLayout.setVisibility(GONE);
    }

    private void initLayoutView() {

        // Inflating with this as root attaches the layout as children, so the findViewById calls
        // below search it.
        layoutInflater.inflate(R.layout.bbs_release_bottom_emoj_layout, this);
        emojiLayout = (LinearLayout) findViewById(R.id.layout);
        ivEmoji = (ImageButton) findViewById(R.id.ib_show_emoji);
        cstFuncLayout = (CstFuncLayout) findViewById(R.id.cst_funcl);
        ivEmoji.setOnClickListener(this);
    }

    private void initFuncView() {
        initEmotionsView();
    }

    private CstEmotionsContainerView emotionsContainerView;
    private CstEmotionsIndicatorView emotionsIndicatorView;

    private void initEmotionsView() {
        // Inflated without a parent; the view is handed to cstFuncLayout below.
        View emoji = layoutInflater.inflate(R.layout.bbs_emoji_layout, null);
        emoji.setBackgroundColor(Color.WHITE);
        emotionsContainerView = (CstEmotionsContainerView) emoji.findViewById(cn.com.comlibs.R.id.emotions_container);
        emotionsIndicatorView = (CstEmotionsIndicatorView) emoji.findViewById(cn.com.comlibs.R.id.emotions_indicator);

        // The emoji view is registered under key FUNC_TYPE_EMOTION, the same key that onClick and
        // onFuncChange use for the emoji button.
        cstFuncLayout.addFuncView(FUNC_TYPE_EMOTION, emoji, Gravity.CENTER);
        // This layout receives panel-change events (onFuncChange) and page events, which it
        // forwards to the indicator in playTo and playBy.
        cstFuncLayout.setOnFuncChangeListener(this);
        emotionsContainerView.setOnIndicatorListener(this);
        // The adapter is built with this as its click listener, so emoji taps arrive in
        // onEmoticonClick.
        PageSetAdapter pageSetAdapter = EmotionsManager.getCommentEmotionSetAdapter(context, this);
        setAdapter(pageSetAdapter);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
    }

    public void setAdapter(PageSetAdapter pageSetAdapter) {
        this.emotionsContainerView.setAdapter(pageSetAdapter);
    }


    public void setOnFuncKeyBoardListener(CstFuncLayout.OnFuncKeyBoardListener onFuncKeyBoardListener) {
        this.onFuncKeyBoardListener = onFuncKeyBoardListener;
    }

    /**
     * Touching the input while it is unfocused makes it focusable again. Returning false lets the
     * normal touch handling, such as cursor placement, run afterwards.
     */
    protected void initEditView() {
        if (etInput != null) {
            etInput.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (etInput.isFocused() == false) {
                        etInput.setFocusable(true);
                        etInput.setFocusableInTouchMode(true);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Collapses the bar: hides its content, closes the soft keyboard, hides every function panel
     * and restores the normal emoji icon.
     */
    public void reset() {
        emojiLayout.setVisibility(GONE);//设置隐藏emoji
        KeyboardUtils.closeSoftKeyboard(this);
        cstFuncLayout.hideAllFuncView();
        // View.setBackground exists only from API 16; older versions fall back to
        // setBackgroundResource.
        if (Build.VERSION.SDK_INT >= 16) {
            ivEmoji.setBackground(getResources().getDrawable(cn.com.comlibs.R.drawable.emoji_normal));
        } else {
            ivEmoji.setBackgroundResource(cn.com.comlibs.R.drawable.emoji_normal);
        }
    }

    protected void toggleFuncView(int key) {
        // cstFuncLayout gets the current keyboard state and the input view along with the key, so
        // it can switch between keyboard and panel.
        cstFuncLayout.toggleFuncView(key, isSoftKeyboardPop(), etInput);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        cstFuncLayout.updateHeight(height);
    }

    @Override
    public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
        // Null items and items that are not Emojicon are ignored. isDelBtn marks the panel's
        // delete key.
        if (null == o) {
            return;
        }
        if (o instanceof Emojicon) {
            Emojicon emojicon = (Emojicon) o;
            setInputEmoji(emojicon.getEmoji(), isDelBtn);
        }
    }

    /**
     * Rebuilds the whole text around the cursor and writes it back with setNewText. For insertion,
     * with text "ab", the cursor at 1 and a 2-char emoji, the result is "a"+emoji+"b" with the
     * cursor at 3. For deletion, with text "abc", the cursor at 2 and no emoji length, the result
     * is "ac" with the cursor at 1.
     */
    private void setInputEmoji(String emoji, boolean isDelBtn) {
        String currText = getInputText();
        int len = (currText != null) ? currText.length() : 0;
        // Without an input, this is 0.
        int index = getCurrentIndex();
        String newText = "";
        int newindex = index;

        if (emoji != null) {
            if (isDelBtn) {
                if (!TextUtils.isEmpty(currText)) {
                    String pre = "";
                    String end = "";

                    // The text is split at the cursor only when the cursor is not at the end. The
                    // part after it, end, is kept and re-appended after the deletion.
                    if (currText.length() > index) {
                        end = currText.substring(index, len);
                        currText = currText.substring(0, index);
                        len = currText.length();
                    }

                    // A positive result is taken as the length of an emoji ending the text before
                    // the cursor, so the whole emoji is removed at once instead of one char.
                    int emojiLen = Emoji.isEmojiLength(currText);

                    if (emojiLen > 0 && len >= emojiLen) {
                        pre = currText.substring(0, len - emojiLen);
                        newText = pre + end;
                        newindex = pre.length();
                    } else if (len > 0) {
                        pre = currText.substring(0, len - 1);
                        newText = pre + end;
                        newindex = pre.length();
                    } else if (index == 0) {
                        newText = end;
                    } else {
                        newText = end;
                        newindex = newText.length();
                    }
                }
            } else {
                if (!TextUtils.isEmpty(currText)) {
                    StringBuilder buffer = new StringBuilder(currText);
                    // The emoji goes in at the cursor, not at the end.
                    buffer.insert(index, emoji);
                    newText = buffer.toString();
                } else {
                    newText = emoji;
                }

                // The cursor moves past the inserted emoji, by its char length.
                newindex = index + emoji.length();
            }
            setNewText(newText, newindex);
        }
    }

    private void setNewText(String text, int index) {
        // A missing input, null text or negative index skips the update. The text is replaced as a
        // whole, then the cursor is placed.
        if (etInput != null && text != null && index > -1) {
            etInput.setText(text);
            etInput.setSelection(index);
        }
    }

    public String getInputText() {
        if (etInput != null) {
            // Concatenating with "" turns the Editable into a String. The method returns null when
            // no input is attached.
            return "" + etInput.getText();
        }
        return null;
    }

    public void setEtInput(EmojiconEditText etInput) {
        this.etInput = etInput;
        // The touch listener is attached before focus is disabled, so the first touch on the input
        // turns focusability back on.
        initEditView();
        if (etInput != null) {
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

    private int getCurrentIndex() {
        int index = 0;
        if (etInput != null) {
            index = etInput.getSelectionStart();
        }
        return index;
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // When cstFuncLayout reports that only the keyboard was in use, the bar collapses through
        // reset. Otherwise a panel is still selected, so the bar stays and the icon follows its
        // key.
        if (cstFuncLayout.isOnlyShowSoftKeyboard()) {
            emojiLayout.setVisibility(GONE);
            this.reset();
        } else {
            emojiLayout.setVisibility(VISIBLE);
            this.onFuncChange(cstFuncLayout.getCurrentFuncKey());
            LogUtils.i("hw", "OnSoftClose");
        }
        // Notified only when a listener has been set through setOnFuncKeyBoardListener.
        if (onFuncKeyBoardListener != null) {
            onFuncKeyBoardListener.OnFuncClose();
        }

    }

    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        // While the keyboard is up, the bar and the function area are both made visible.
        emojiLayout.setVisibility(View.VISIBLE);
        cstFuncLayout.setVisibility(true);
        // Integer.MIN_VALUE is passed as the key instead of FUNC_TYPE_EMOTION.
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

        // Every call shows the bar, whatever the key.
        emojiLayout.setVisibility(VISIBLE);
        // Only key FUNC_TYPE_EMOTION, the emoji panel, shows the pressed icon; every other key
        // shows the normal one.
        if (FUNC_TYPE_EMOTION == key) {
            if (Build.VERSION.SDK_INT >= 16) {
                ivEmoji.setBackground(getResources().getDrawable(
                        cn.com.comlibs.R.drawable.emoji_pressed));
            } else {
                ivEmoji.setBackgroundResource(cn.com.comlibs.R.drawable.emoji_pressed);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 16) {
                ivEmoji.setBackground(getResources().getDrawable(
                        cn.com.comlibs.R.drawable.emoji_normal));
            } else {
                ivEmoji.setBackgroundResource(cn.com.comlibs.R.drawable.emoji_normal);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Only the emoji button id is handled; clicks from any other view are ignored.
        switch (view.getId()) {
            case cn.com.comlibs.R.id.ib_show_emoji:
                toggleFuncView(FUNC_TYPE_EMOTION);
                break;

            default:
                break;
        }
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        // Page moves in the container are mirrored on the indicator.
        emotionsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        emotionsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //返回键：软键盘弹出或功能区显示时收起
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && (isSoftKeyboardPop() || cstFuncLayout.isShown())) {
            // Returning true consumes the back press, so it only collapses the bar while the
            // keyboard or a panel is showing. Otherwise the event passes on normally.
            reset();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackKeyClick() {
        // The back-key callback from the input uses the same condition, but nothing is consumed
        // here.
        if (isSoftKeyboardPop() || cstFuncLayout.isShown()) {
            reset();
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // getContext() must be an Activity, or this cast throws. In full-screen mode, focus
        // requests are refused.
        if (KeyboardUtils.isFullScreen((Activity) getContext())) {
            return false;
        } else {
            return super.requestFocus(direction, previouslyFocusedRect);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // In full-screen mode, child focus requests are dropped without notifying the parent; the
        // same Activity cast applies.
        if (KeyboardUtils.isFullScreen((Activity) getContext())) {
            return;
        } else {
            super.requestChildFocus(child, focused);
        }
    }

    /**
     * 表情工具栏点击
     *
     * @param pageSetEntity
     */
    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        // Selecting a set in the toolbar switches the container to that emoji set.
        emotionsContainerView.setCurrentPageSet(pageSetEntity);
    }

}
