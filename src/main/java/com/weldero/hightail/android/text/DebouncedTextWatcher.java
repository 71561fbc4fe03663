package com.weldero.hightail.android.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Subclasses must override onDebouncedText() for processing after a delay in typing has occured.
 */
public abstract class DebouncedTextWatcher implements TextWatcher {

    /**
     * Every change pushes the same token, so the callback reads the latest Editable field rather
     * than the pushed value.
     */
    private com.github.debouncer.Debouncer<String> debouncer;
    private Editable editable;
    /**
     * Default delay in milliseconds; the int constructor ignores this field and uses its own
     * argument.
     */
    private int delay = 500;

    public DebouncedTextWatcher() {
        initDebouncer(delay);
    }

    /**
     * Constructor that specifies a delay in milliseconds.
     * @param ms the delay in milliseconds
     */
    public DebouncedTextWatcher(int ms) {
        initDebouncer(ms);
    }

    private void initDebouncer(int ms) {
        com.github.debouncer.Debouncer.Callback<String> s = new com.github.debouncer.Debouncer.Callback<String>() {
            @Override
            public void call(String value) {
                // Reports the Editable from the most recent afterTextChanged call, not one
                // captured when the timer started.
                onDebouncedText(editable);
            }
        };

        debouncer = new com.github.debouncer.Debouncer<>(s, ms);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        editable = s;
        debouncer.call("textChanged");
    }

    public abstract void onDebouncedText(Editable s);
}
