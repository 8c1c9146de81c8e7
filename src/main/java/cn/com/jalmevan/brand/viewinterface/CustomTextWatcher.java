package cn.com.jalmevan.brand.viewinterface;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher with empty methods, so callers override only what they need.
 */
public class CustomTextWatcher implements TextWatcher {
    /**
     * Every method is empty, so any callback a subclass does not override is simply ignored.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
