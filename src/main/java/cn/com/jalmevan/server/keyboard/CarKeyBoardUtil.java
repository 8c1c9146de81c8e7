/*
 * The constructor wires everything. It stops the edit field from raising the system soft keyboard,
 * loads keyboard_number into the given view without key previews, and handles the key presses.
 * Delete removes the character before the cursor. Done hides the keyboard and then calls the
 * completion listener. Any other key inserts its code as a character at the cursor. Showing and
 * hiding only change the parent layout's visibility; the keyboard view itself is never touched.
 */
package cn.com.jalmevan.server.keyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;

/**
 * Types a pickup code or phone number into the edit field from the number keyboard shown in the
 * parent layout (in place of the system keyboard); the done key reports the input complete.
 */
public class CarKeyBoardUtil {

    public interface OnInputCompleteLinstener {
        void onInputComplete();
    }

    private final LinearLayout parent;
    private final EditText editText;
    private OnInputCompleteLinstener onInputCompleteLinstener;

    public CarKeyBoardUtil(LinearLayout parent, CarKeyboardView keyboardView, EditText editText) {
        this.parent = parent;
        this.editText = editText;
        // Without this, focusing the field would also raise the system keyboard over this one; the
        // call needs API level 21 or higher.
        editText.setShowSoftInputOnFocus(false);
        keyboardView.setKeyboard(new Keyboard(editText.getContext(), R.xml.keyboard_number));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                Editable text = CarKeyBoardUtil.this.editText.getText();
                // The start is -1 when the field has no cursor, which is why delete checks for
                // start > 0 and insert clamps to 0.
                int start = CarKeyBoardUtil.this.editText.getSelectionStart();
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    if (start > 0) {
                        // Removes the one character before the cursor, e.g. "1234" with the cursor
                        // after 4 becomes "123" with the cursor after 3.
                        text.delete(start - 1, start);
                    }
                } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                    // Hides first, so the listener runs with the keyboard already gone.
                    hideKeyboard();
                    if (onInputCompleteLinstener != null) {
                        onInputCompleteLinstener.onInputComplete();
                    }
                } else {
                    // A key's code is taken as a character code, e.g. a key with code 49 inserts
                    // "1".
                    text.insert(Math.max(start, 0), String.valueOf((char) primaryCode));
                }
            }

            // The remaining callbacks are required by the interface and left empty, so presses,
            // text and swipes are ignored.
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
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    public void setOnInputCompleteLinstener(OnInputCompleteLinstener onInputCompleteLinstener) {
        this.onInputCompleteLinstener = onInputCompleteLinstener;
    }

    public void showKeyboard() {
        parent.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        parent.setVisibility(View.GONE);
    }
}
