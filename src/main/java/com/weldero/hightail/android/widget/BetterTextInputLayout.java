/*
 * Form row that claims one AllDoneEditText child and one label TextView child as they are added,
 * copies the field's hint into the label, and keeps the label visible only while the field holds
 * text. Visibility is recomputed on focus changes and after every text edit, each time posted to
 * run later on the view's message queue rather than inside the callback. Children of any other
 * type are added without special handling.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.text.SimpleTextWatcher;

import javax.inject.Inject;

/**
 * A form field that wraps an AllDoneEditText and a label TextView.
 * The label is shown while the EditText has text.
 */
public class BetterTextInputLayout extends LinearLayout {
    
    private static final String TAG = "BetterTextInputLayout";
    private AllDoneEditText editText;
    private TextView labelView;
    private FunctionalList<Listener> listeners;
    private CharSequence hint;
    
    @Inject
    public LogService logService;
    
    public BetterTextInputLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        listeners = new FunctionalList<>();
        init();
    }
    
    private void init() {
        SpacesApplication.inject(this);
        
    }
    
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // EditText must be tested before TextView because EditText is itself a TextView; any
        // EditText child has to be an AllDoneEditText or the cast throws ClassCastException.
        if (child instanceof EditText) {
            setEditText((AllDoneEditText) child);
            super.addView(child, index, params);
        } else if (child instanceof TextView) {
            TextView textView = (TextView) child;
            // The label starts hidden and only appears once the text watcher or a focus change
            // finds text.
            textView.setVisibility(View.GONE);
            setLabelText(textView);
            super.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }
    
    private void setLabelText(TextView label) {
        // A second label child throws here, before it is attached to the layout.
        if (labelView != null) {
            throw new IllegalArgumentException("We already have an TextView (label), can only have one");
        }
        labelView = label;
        // If the label arrives before the field, hint is still null here and setEditText fills the
        // label in later; in the other order the hint is applied now.
        setLabelText(hint);
    }
    
    private void setLabelText(CharSequence text) {
        if (labelView != null) {
            labelView.setText(text);
        }
    }
    
    private void setEditText(final AllDoneEditText editText) {
        if (this.editText != null) throw new IllegalArgumentException("We already have an EditText, can only have one");
        this.editText = editText;
        hint = this.editText.getHint();
        setLabelText(hint);
        
        this.editText.addListener(new AllDoneEditText.SimpleListener() {
            @Override
            public void onFocusChanged(View v, boolean hasFocus) {
                BetterTextInputLayout.this.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field's current text when the posted task runs, not when focus
                        // changed.
                        ViewUtil.setVisible(labelView, hasText());
                    }
                });
            }
        });
        
        /*
        When text is present show the label
        */
        this.editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Length is captured now so the posted task uses the value from this edit; for
                // example, deleting the last character gives 0 and hides the label.
                final int textLength = s.length();
                BetterTextInputLayout.this.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.setVisible(labelView, textLength > 0);
                    }
                });
            }
        });
    }
    
    private boolean hasText() {
        String value = editText.getText().toString();
        boolean hasText = value != null && !value.isEmpty();
        logService.d(TAG, "[hasText]" + hasText);
        return hasText;
    }
    
    
    public interface Listener {
    
    }
}
