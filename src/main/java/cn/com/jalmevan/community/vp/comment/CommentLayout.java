/*
 * Builds a comment input bar made of an emoji-aware text field, a send button, an emoji toggle and
 * a CstFuncLayout that hosts the emoji pages as a bottom panel. The constructor inflates the bar
 * first and the emoji panel second, because the panel is added to the CstFuncLayout found in the
 * first step. Keyboard callbacks from AutoHeightLayout and every back-key path lead into reset or
 * onFuncChange. Those two methods keep panel visibility and the emoji button background in step.
 * Emoji clicks from the pages are spliced into the text at the cursor, or delete the text just
 * before it.
 */
package cn.com.jalmevan.community.vp.comment;

import android.app.Activity;
import android.content.Context;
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

/**
 * Comment input bar that shares one bottom area between the soft keyboard and function panels; the
 * emoji panel is registered under key FUNC_TYPE_EMOTION and the emoji button's pressed state tracks
 * which panel is showing.
 */
public class CommentLayout extends AutoHeightLayout implements View.OnClickListener, EmojiconEditText.OnBackKeyClickListener, ISupportType, CstFuncLayout.OnFuncChangeListener, CstEmotionsContainerView.OnEmoticonsPageViewListener, CstEmotionsOnclickListener, CstEmotionsSetToolView.OnToolBarItemClickListener {
    /**
     * Kept so initEmotionsView can build the emoji page adapter.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    private TextView            btSend;
    private EmojiconEditText    etInput;
    private CstFuncLayout       cstFuncLayout;
    private ImageButton         ivEmoji;
    private CstEmotionsIndicatorView emotionsIndicatorView;

    /**
     * Holds the emoji pages; page moves come back through playTo and playBy to drive the
     * indicator.
     */
    private CstEmotionsContainerView emotionsContainerView;



    /**
     * layoutInflater must be set before initView, since both inflate steps use it.
     */
    public CommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
    }

    private void initView() {
        initLayoutView();
        initFuncView();

    }

    private void initLayoutView() {
      // Inflates into this view itself, so the findViewById calls below search the new children.
      layoutInflater.inflate(R.layout.bbs_comment_layout,this);
        ivEmoji = findViewById(R.id.ib_show_emoji);
        btSend = findViewById(R.id.tv_send);
        cstFuncLayout = findViewById(R.id.cst_funcl);
        etInput = findViewById(R.id.et_comment);


        initEditView();

        ivEmoji.setOnClickListener(this);
        btSend.setOnClickListener(this);
        etInput.setOnBackKeyClickListener(this);
    }

    private void initFuncView() {
        initEmotionsView();

    }



    private void initEmotionsView(){
        // Inflated without a parent; it joins the hierarchy only through addFuncView under
        // FUNC_TYPE_EMOTION. The opaque white background keeps content behind the panel from
        // showing through.
        View emotionsView = layoutInflater.inflate(R.layout.bbs_emoji_layout, null);
        emotionsView.setBackgroundColor(0xffffffff);

        emotionsContainerView =  emotionsView.findViewById(cn.com.comlibs.R.id.emotions_container);
        emotionsIndicatorView=emotionsView.findViewById(cn.com.comlibs.R.id.emotions_indicator);

        cstFuncLayout.addFuncView(FUNC_TYPE_EMOTION, emotionsView,
                Gravity.CENTER);

        cstFuncLayout.setOnFuncChangeListener(this);
        emotionsContainerView.setOnIndicatorListener(this);

        // Page clicks come back to onEmoticonClick because this is passed as the click listener.
        setAdapter(EmotionsManager.getCommentEmotionSetAdapter(context, this));
    }

    public void setAdapter(PageSetAdapter pageSetAdapter) {
        emotionsContainerView.setAdapter(pageSetAdapter);
    }

    /**
     * Optional outside listener told when the bottom area pops or closes; it is null-checked
     * before each use.
     */
    CstFuncLayout.OnFuncKeyBoardListener onFuncKeyBoardListener;

    public void setOnFuncKeyBoardListener(CstFuncLayout.OnFuncKeyBoardListener onFuncKeyBoardListener) {
        this.onFuncKeyBoardListener = onFuncKeyBoardListener;
    }

    protected void initEditView(){
        etInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on an unfocused field makes it focusable again; returning false lets the
                // field still handle the touch itself.
                if(!etInput.isFocused()){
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

    //返回true 代表处理全屏下事件
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        if (null == event) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && KeyboardUtils.isFullScreen((Activity) getContext())) {
            reset();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean isFocus;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                isFocus = etInput.getShowSoftInputOnFocus();
            } else {
                isFocus = etInput.isFocused();
            }
            if (isFocus)
            {
                etInput.onKeyDown(event.getKeyCode(), event);
            }
        }
        return false;
    }


    /**
     * Returns the bar to idle: keyboard closed, all panels hidden and the emoji button normal.
     * setBackground exists only from API 16, hence the setBackgroundResource branch.
     */
    public void reset() {
        KeyboardUtils.closeSoftKeyboard(this);
        cstFuncLayout.hideAllFuncView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            ivEmoji.setBackground(getResources().getDrawable(cn.com.comlibs.R.drawable.emoji_normal));

        } else {
            ivEmoji.setBackgroundResource(cn.com.comlibs.R.drawable.emoji_normal);

        }

    }

    // 外部通过调用此方法触发底部布局弹出，如点击+号之后弹出更多布局
    public void toggleFuncView(int key) {
        // Hands CstFuncLayout the key together with the current keyboard state and the input
        // field.
        cstFuncLayout.toggleFuncView(key, isSoftKeyboardPop(), etInput);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int keyboardheight) {
        // Passes each new keyboard height on to the panel area.
        cstFuncLayout.updateHeight(keyboardheight);
    }


    @Override
    public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
        if (null == o) {
            return;
        }
        if (o instanceof Emojicon) {
            // 点击emoji表情
            Emojicon emojicon = (Emojicon) o;
            String content = emojicon.getEmoji();
            setInputEmoji(content, isDelBtn);
        }
    }

    /**
     * Builds the whole new text and cursor, then writes both in one setNewText call. Insert
     * example: text "ab", cursor 1 and a two-char emoji give "a", then the emoji, then "b", with
     * cursor 3. Delete example: text "abc", cursor 1; "bc" is held aside, and if
     * Emoji.isEmojiLength("a") is 0, the "a" is dropped, giving "bc" with cursor 0.
     */
    private void setInputEmoji(String content, boolean isDelBtn) {
        String text = getInputText();
        if (null == content) {
            return;
        }
        int cursor = getCurrentIndex();
        if (isDelBtn) {
            content = "";
            if (!TextUtils.isEmpty(text)) {
                int length = text.length();
                // Text after the cursor is split off and put back later; only the text before the
                // cursor is kept for the delete step.
                if (text.length() > cursor) {
                    content = text.substring(cursor, length);
                    text = text.substring(0, cursor);
                    length = text.length();
                }
                // When isEmojiLength reports a positive length no longer than the remaining text,
                // that many chars are cut from its end; otherwise a single char is dropped.
                int emojiLength = Emoji.isEmojiLength(text);
                if (emojiLength > 0 && length >= emojiLength) {
                    text = text.substring(0, length - emojiLength);
                    content = text + content;
                    cursor = text.length();
                } else if (length > 0) {
                    text = text.substring(0, length - 1);
                    content = text + content;
                    cursor = text.length();
                } else if(cursor!=0) {
                    cursor = content.length();
                }

            }
        } else {
            String emoji = content;
            if (!TextUtils.isEmpty(text)) {
                StringBuilder builder = new StringBuilder(text);
                builder.insert(cursor, emoji);
                content = builder.toString();
            }
            // With empty text the emoji alone becomes the content, and the cursor still moves past
            // it.
            cursor += emoji.length();
        }
        setNewText(content, cursor);
    }

    private void setNewText(String text, int index) {
        // The write is skipped when the field or text is null or the index is negative.
        if (null != etInput && null != text && index > -1) {
            etInput.setText(text);
            etInput.setSelection(index);
        }
    }

    public String getInputText() {
        // Concatenating with "" turns the Editable into a String; the result is null only when the
        // field is missing.
        return null != etInput ? "" + etInput.getText() : null;
    }

    public EmojiconEditText getEtInput() {
        return etInput;
    }

    public void clearInputText(){
        if(etInput!=null){
            etInput.setText("");
        }
    }

    private int getCurrentIndex() {
        return null != etInput ? etInput.getSelectionStart() : 0;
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
        // Shows the panel area while the keyboard is up and passes Integer.MIN_VALUE as the key,
        // so onFuncChange takes its non-emoji branch; the height is then forwarded.
        super.OnSoftPop(height);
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == cn.com.comlibs.R.id.ib_show_emoji) {
            toggleFuncView(FUNC_TYPE_EMOTION);

        } else if (id == cn.com.comlibs.R.id.ib_multi_send) {
            // FUNC_TYPE_APPPS is toggled here, but this class never registers a panel under that
            // key.
            toggleFuncView(FUNC_TYPE_APPPS);
        }
    }

    /**
     * Mirror page moves in the container on the indicator.
     */
    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        emotionsIndicatorView.playTo(position,pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        emotionsIndicatorView.playBy(oldPosition,newPosition,pageSetEntity);

    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (cstFuncLayout.isShown()) {
                reset();
                return true;
            }else {
                super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackKeyClick() {
        if (cstFuncLayout.isShown()){
            reset();
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (KeyboardUtils.isFullScreen((Activity) getContext())){
            return false;
        }else {
            return super.requestFocus(direction, previouslyFocusedRect);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (KeyboardUtils.isFullScreen((Activity) getContext())){
        }else {
            super.requestChildFocus(child, focused);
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


}
