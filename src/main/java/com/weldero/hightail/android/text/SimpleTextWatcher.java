package com.weldero.hightail.android.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A {@link TextWatcher} that does nothing; subclasses override the events they need.
 */
public class SimpleTextWatcher implements TextWatcher {

    /**
     * Every callback is empty, so a subclass overrides only the ones it uses.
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
