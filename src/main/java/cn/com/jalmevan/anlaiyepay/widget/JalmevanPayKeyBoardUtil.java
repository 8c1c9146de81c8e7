/*
 * Drives an on-screen keyboard view that types into one EditText instead of the system input
 * method. The constructor loads the key layout, stops the soft keyboard from opening for the
 * field, and attaches the key listener. onKey then edits the field's text at the cursor. The show,
 * hide and visibility methods act on the parent view when one was given, and otherwise on the
 * KeyboardView itself.
 */
package cn.com.jalmevan.anlaiyepay.widget;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import cn.com.jalmevan.R;

public class JalmevanPayKeyBoardUtil {
    private KeyboardView keyboardView;
    private Keyboard keyboard;
    private EditText editText;
    /**
     * Only onKey does any work; the other callbacks are required by the interface and left empty.
     */
    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // The cursor is read before the edit. When a range is selected, only its start
            // position is used.
            int start = editText.getSelectionStart();
            // -5 matches Keyboard.KEYCODE_DELETE. Every other code is treated as a character code,
            // so a key with code 49 inserts "1" at the cursor.
            if (primaryCode != -5) { // 非清除
                editable.insert(start, Character.toString((char) primaryCode)); // 将内容填入当前光标所在位置。
            } else {
                // 删除前面的字符
                if (editable != null && editable.length() > 0) {
                    // With the cursor at 0 nothing is removed. With "123" and the cursor at 3,
                    // delete(2, 3) leaves "12".
                    if (start > 0) {// 产生删除效果
                        editable.delete(start - 1, start);
                    }
                }
            }

        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeUp() {

        }
    };
    /**
     * When this container is non-null, the show and hide methods toggle it instead of the
     * KeyboardView.
     */
    private View keyboardParentView;

    public JalmevanPayKeyBoardUtil(View keyboardParentView , KeyboardView keyboardView, EditText editText){
        this.keyboardParentView = keyboardParentView;
        this.keyboardView = keyboardView;
        this.editText = editText;
        //获取Keyboard实例
        keyboard = new Keyboard(editText.getContext(), R.xml.jalmevan_pay_key_board);
        //设置禁止系统键盘
        if (Build.VERSION.SDK_INT >= 21) {
            this.editText.setShowSoftInputOnFocus(false);
        } else {
            this.editText.setInputType(InputType.TYPE_NULL);
        }
        //设置事件监听器
        this.keyboardView.setOnKeyboardActionListener(listener);
        //设置Keyboard
        this.keyboardView.setKeyboard(keyboard);
        this.keyboardView.setEnabled(true);
        // Turns off the enlarged key preview popup that appears on each press.
        this.keyboardView.setPreviewEnabled(false);
    }

    public void setOnInputCompleteLinstener(OnInputCompleteLinstener onInputCompleteLinstener) {
        this.onInputCompleteLinstener = onInputCompleteLinstener;
    }

    private OnInputCompleteLinstener onInputCompleteLinstener;

    public interface OnInputCompleteLinstener {
        void onInputComplete();
    }

    /**
     * Repeats the hideKeyboard logic inside a Runnable.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(keyboardParentView!=null){
                if (keyboardParentView.getVisibility() == View.VISIBLE) {
                    keyboardParentView.setVisibility(View.GONE);
                }
            }else {
                if (keyboardView != null && keyboardView.getVisibility() == View.VISIBLE) {
                    keyboardView.setVisibility(View.GONE);
                }
            }

        }
    };
    public void showKeyboard() {
        if(keyboardParentView!=null){
            int visibility = keyboardParentView.getVisibility();
            // A GONE or INVISIBLE view is made VISIBLE; a view that is already visible is left
            // alone.
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                keyboardParentView.setVisibility(View.VISIBLE);
            }
        }else {
            if (keyboardView == null) return;
            int visibility = keyboardView.getVisibility();
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                keyboardView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideKeyboard() {
        if(keyboardParentView!=null){
            if (keyboardParentView.getVisibility() == View.VISIBLE) {
                keyboardParentView.setVisibility(View.GONE);
            }
        }else {
            if (keyboardView == null) return;
            if (keyboardView.getVisibility() == View.VISIBLE) {
                keyboardView.setVisibility(View.GONE);
            }
        }
    }

    public int getKeyboardVisibility(){
        if(keyboardParentView!=null){
            return keyboardParentView.getVisibility();
        }else {
           // When neither view is available, this reports GONE.
           return keyboardView != null?keyboardView.getVisibility():View.GONE;
        }
    }
}
