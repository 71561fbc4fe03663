/*
 * Shows a password checklist of five rules: a special character, an upper-case letter, a
 * lower-case letter, a digit, and a length rule. validate matches the whole input against each
 * rule, styles that rule's TextView and stores the result, then colours the label. isPasswordValid
 * reads the stored flags. The TextViews are bound by PasswordRequirement_, and styling skips any
 * view that is still null.
 */
package com.weldero.hightail.android.spaces.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.weldero.hightail.android.R;

public class PasswordRequirement extends RelativeLayout {

    private static final String TAG = "PasswordRequirement";

    /**
     * String.matches requires the whole string to match, so the leading and trailing .* turn each
     * character class into a contains-test.
     */
    private final String specialCharRegex = ".*[@#!$%^&+=*?].*";
    private final String upperCaseRegex = ".*[A-Z].*";
    private final String lowerCaseRegex = ".*[a-z].*";
    private final String numberRegex = ".*[0-9].*";
    /**
     * Requires at least eight characters, all of them letters, digits or the listed specials; a
     * space anywhere fails this rule even when the password has eight or more characters.
     */
    private final String lengthRegex = "^[A-Za-z0-9@#!$%^&+=*?]{8,}$";

    TextView charactersView;

    TextView upperCaseView;

    TextView numberView;

    TextView lowerCaseView;

    TextView specialCharView;

    TextView labelView;

    private boolean lengthValid;
    private boolean upperCaseValid;
    private boolean lowerCaseValid;
    private boolean specialCharValid;
    private boolean numberValid;

    public PasswordRequirement(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        setAttrs(attrs);
    }

    /**
     * data must not be null. With isNeutral true, failing rules show a gray dot and the label
     * stays dull instead of orange. For example, "Passw0rd" passes the upper-case, lower-case,
     * digit and length rules but has no special character, so isPasswordValid is false and, when
     * not neutral, the label turns orange.
     */
    public void validate(String data, boolean isNeutral) {
        specialCharValid = updateRule(data, specialCharRegex, specialCharView, isNeutral);
        upperCaseValid = updateRule(data, upperCaseRegex, upperCaseView, isNeutral);
        numberValid = updateRule(data, numberRegex, numberView, isNeutral);
        lowerCaseValid = updateRule(data, lowerCaseRegex, lowerCaseView, isNeutral);
        lengthValid = updateRule(data, lengthRegex, charactersView, isNeutral);
        updateLabel(isNeutral);
    }

    /**
     * A passing rule always gets a green check; a failing rule gets the gray dot in neutral mode
     * or an orange X otherwise.
     */
    private boolean updateRule(String password, String regex, TextView view, boolean neutral) {
        boolean isValid = password.matches(regex);
        if (password.matches(regex)) {
            applyRuleStyle(view, R.drawable.icon_green_check, R.color.primary_dull_color);
        } else {
            if (neutral) {
                applyRuleStyle(view, R.drawable.icon_gray_dot, R.color.primary_dull_color);
            } else {
                applyRuleStyle(view, R.drawable.icon_orange_x, R.color.carrot_orange);
            }
        }
        return isValid;
    }

    private void updateLabel(boolean neutral) {
        int color = neutral ? R.color.primary_dull_color :
                    isPasswordValid() ? R.color.primary_dull_color : R.color.carrot_orange;
        // Passing -1 skips the icon, so the label only changes colour.
        applyRuleStyle(labelView, -1, color);
    }

    private void applyRuleStyle(TextView view, @DrawableRes int resId, @ColorRes int colorRes) {
        if (resId != -1) {
            setIcon(view, resId);
        }
        setViewTextColor(view, colorRes);
    }

    /**
     * Reflects the last validate call; before any call all flags are false.
     */
    public boolean isPasswordValid() {
        return lengthValid && specialCharValid && lowerCaseValid && upperCaseValid && numberValid;
    }

    private void setIcon(TextView view, @DrawableRes int drawableId) {
        if (view != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        }
    }

    private void setViewTextColor(TextView view, @ColorRes int color) {
        if (view != null) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), color));
        }
    }

    /**
     * Same as validate in non-neutral mode, so failing rules show as errors.
     */
    public void setWarningError(String data) {
        validate(data, false);
    }

    public boolean hasNumber(String data) {
        return data.matches(numberRegex);
    }

    private void setAttrs(AttributeSet attributeSet) {
    }

    /**
     * labelView is used without a null check, so call this only after the views are bound.
     */
    public void setLabelText(int textId) {
        labelView.setText(getContext().getText(textId));
    }
}
