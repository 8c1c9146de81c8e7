/*
 * Provides an emoji panel that sits in place of the soft keyboard and keeps the two in step. The
 * constructor inflates the emoji page and registers it in a CstFuncLayout under FUNC_TYPE_EMOTION.
 * It then wires the page and indicator listeners and loads the emoji adapter with this view as its
 * click listener. Keyboard callbacks from AutoHeightLayout (OnSoftPop, OnSoftClose,
 * onSoftKeyboardHeightChanged) drive the panel's visibility and height, and onFuncChange turns the
 * current key into a boolean for OnClickChangeListener. Emoji taps leave through
 * OnClickEmojiListener, while reset and the back key close both the keyboard and the panel.
 */
package cn.com.jalmevan.usercenter.longdiary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.jalmevan.R;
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
import cn.com.jalmevan.widget.emotionskeyboardlayout.PageSetEntity;

/**
 * Hosts the emoji panel (function key FUNC_TYPE_EMOTION) inside a CstFuncLayout and keeps it in
 * step with the soft keyboard, reporting open/closed state through OnClickChangeListener.
 */
public class EmojiLayout extends AutoHeightLayout implements EmojiconEditText.OnBackKeyClickListener, ISupportType,
        CstFuncLayout.OnFuncChangeListener, CstEmotionsContainerView.OnEmoticonsPageViewListener, CstEmotionsOnclickListener,
        CstEmotionsSetToolView.OnToolBarItemClickListener {

    /**
     * Field initializers run after the super constructor, so getContext() is already set here; the
     * constructor then adds this layout as a child.
     */
    private CstFuncLayout cstFuncLayout = new CstFuncLayout(getContext());
    private CstEmotionsContainerView containerView;//表情布局
    private CstEmotionsIndicatorView indicatorView;//表情页对应的ICON
    private OnClickChangeListener onClickChangeListener;

    private CstFuncLayout.OnFuncKeyBoardListener onFuncKeyBoardListener;
    private OnClickEmojiListener onClickEmojiListener;

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(cstFuncLayout);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Inflated without a parent, so layout params from the XML root are not applied; placement
        // comes from addFuncView with Gravity.CENTER.
        View emojiView = inflater.inflate(R.layout.bbs_emoji_layout, null);
        emojiView.setBackgroundColor(Color.WHITE);
        containerView = emojiView.findViewById(cn.com.comlibs.R.id.emotions_container);
        indicatorView = emojiView.findViewById(cn.com.comlibs.R.id.emotions_indicator);
        // The emoji page is registered under key FUNC_TYPE_EMOTION; onChange() and onFuncChange()
        // rely on this same key.
        cstFuncLayout.addFuncView(FUNC_TYPE_EMOTION, emojiView, Gravity.CENTER);

        cstFuncLayout.setOnFuncChangeListener(this);//监听表情盘切换，用于处理切换图标
        containerView.setOnIndicatorListener(this);//监听表情切换，用于处理表情页切换时对应的底部ICON切换
        // Passing this as the click listener routes every emoji tap on the adapter's pages to
        // onEmoticonClick.
        containerView.setAdapter(EmotionsManager.getCommentEmotionSetAdapter(context, this));//设置表情数据


    }


    public void setOnFuncKeyBoardListener(CstFuncLayout.OnFuncKeyBoardListener onFuncKeyBoardListener) {
        this.onFuncKeyBoardListener = onFuncKeyBoardListener;
    }

    public void setOnClickChangeListener(OnClickChangeListener onClickChangeListener) {
        this.onClickChangeListener = onClickChangeListener;
    }

    public void setOnClickEmojiListener(OnClickEmojiListener onClickEmojiListener) {
        this.onClickEmojiListener = onClickEmojiListener;
    }

    /**
     * Closes the keyboard and every function panel, then reports true; used when the keyboard
     * closes with no panel open and by both back-key paths.
     */
    public void reset() {
        KeyboardUtils.closeSoftKeyboard(this);
        cstFuncLayout.hideAllFuncView();
        if (onClickChangeListener != null){
            onClickChangeListener.onClick(true);
        }
    }

    /**
     * 显示功能按钮布局
     */
    protected void toggleFuncView(int key) {
        // The current keyboard state is passed along so CstFuncLayout can switch between the
        // keyboard and the panel.
        cstFuncLayout.toggleFuncView(key, isSoftKeyboardPop());
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        // 键盘高度发送变化的时候会调用，比如再次切换了输入法，高度就会变化
        cstFuncLayout.updateHeight(height);
    }

    @Override
    public void onEmoticonClick(Object emoticonBean, int actionType, boolean isDelBtn) {
        // Null beans and any bean that is not an Emojicon are ignored without notifying the
        // listener.
        if (emoticonBean == null) {
            return;
        }

        if (emoticonBean instanceof Emojicon) {//输入表情
            if (onClickEmojiListener != null) {
                // isDelBtn is forwarded unchanged, so the listener alone decides how a delete tap
                // edits the text.
                onClickEmojiListener.onClickEmoji(((Emojicon) emoticonBean).getEmoji(), isDelBtn);
            }
        }
    }

    interface OnClickEmojiListener {
        void onClickEmoji(String emoji, boolean isDelBtn);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // When only the keyboard was up, closing it leaves nothing open, so everything is reset;
        // otherwise a panel replaced the keyboard and its key is re-reported.
        if (cstFuncLayout.isOnlyShowSoftKeyboard()) {//关闭了虚拟键盘（切换到功能键盘时也会触发）
            reset();
        } else {
            onFuncChange(cstFuncLayout.getCurrentFuncKey());
        }

        if (onFuncKeyBoardListener != null) {
            onFuncKeyBoardListener.OnFuncClose();
        }
    }

    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        // The function area is made visible while the keyboard is up, so its space is already
        // reserved.
        cstFuncLayout.setVisibility(true);
        // Integer.MIN_VALUE is never FUNC_TYPE_EMOTION, so the listener is told true, the same as
        // for any non-emoji state.
        onFuncChange(Integer.MIN_VALUE);

        if (onFuncKeyBoardListener != null) {
            onFuncKeyBoardListener.OnFuncPop(height);
        }

    }


    /**
     * 切换功能盘
     */
    @Override
    public void onFuncChange(int key) {
        if (onClickChangeListener != null) {
            // Only the emoji panel reports false; every other key reports true.
            if (FUNC_TYPE_EMOTION == key) {
                onClickChangeListener.onClick(false);
            } else {
                onClickChangeListener.onClick(true);
            }
        }
    }

    public void onChange() {
        // Toggles the emoji panel; the listener learns the new state when CstFuncLayout calls
        // onFuncChange.
        toggleFuncView(FUNC_TYPE_EMOTION);
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        // Jumps the indicator straight to the page at position within the page set.
        indicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        // Moves the indicator from oldPosition to newPosition as the pages are swiped.
        indicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed only while the function area is shown: reset runs and true keeps the
        // event from reaching the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//点击事件的分发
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
            reset();
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // In full-screen mode this layout refuses focus; the cast assumes the context is an
        // Activity.
        if (KeyboardUtils.isFullScreen((Activity) getContext())) {
            return false;
        } else {
            return super.requestFocus(direction, previouslyFocusedRect);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Same full-screen check as requestFocus, so a child cannot pull focus into this layout
        // either.
        if (KeyboardUtils.isFullScreen((Activity) getContext())) {
            //do nothing
        } else {
            super.requestChildFocus(child, focused);
        }
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        if (containerView != null) {//点击底部tab切换到对应表情页
            // Tapping a toolbar tab jumps the container to the matching emoji page set.
            containerView.setCurrentPageSet(pageSetEntity);
        }
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
    }

    /**
     * isOpen is false only while the emoji panel is the current function, and true for the
     * keyboard or for no panel.
     */
    interface OnClickChangeListener {
        void onClick(boolean isOpen);
    }
}
