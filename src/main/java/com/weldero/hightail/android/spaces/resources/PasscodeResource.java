/*
 * Stores and checks the app's lock passcode and biometric toggle through UserPreferenceResource.
 * joinDigits turns digit lists into one string for both saving and checking, so a stored value and
 * an entered one are compared in the same form.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.util.StringUtil;

import java.util.List;

import javax.inject.Inject;

public class PasscodeResource {
    @Inject public UserPreferenceResource userPreferences;

    public PasscodeResource() {
        SpacesApplication.inject(this);
    }

    public void setPasscodeEnabled(boolean isEnabled) {
        userPreferences.setPasscodeEnabled(isEnabled);
    }

    public boolean isPasscodeEnabled() {
        return userPreferences.isPasscodeEnabled();
    }

    public void savePasscode(List<Integer> pincode) {
        userPreferences.setPasscode(joinDigits(pincode));
    }

    public String getPasscode() {
        return userPreferences.getPasscode();
    }

    public boolean hasPasscode() {
        return userPreferences.getPasscode() != null;
    }

    public boolean shouldRequirePasscode() {
        // && binds tighter than ||, so enabled biometrics alone require the lock, even when no
        // passcode is set.
        return isPasscodeEnabled() && hasPasscode() || isBiometricEnabled();
    }

    public boolean checkPasscode(List<Integer> pinCode) {
        return StringUtil.equalsNullSafe(joinDigits(pinCode), getPasscode());
    }

    public void setBiometricEnabled(boolean FPenabled){
        userPreferences.setTouchIdEnabled(FPenabled);
    }

    public boolean isBiometricEnabled() {
        return userPreferences.isTouchIdEnabled();
    }

    public void resetPasscode(){
        setPasscodeEnabled(false);
        // joinDigits turns null into null, so this stores null, and hasPasscode then returns
        // false.
        savePasscode(null);
        setBiometricEnabled(false);
    }

    /**
     * Concatenates the digits in order, for example [1, 2, 3, 4] gives "1234"; a null or empty
     * list gives null rather than an empty string.
     */
    private String joinDigits(List<Integer> digits) {
        String ret = null;

        if (digits != null && digits.size() != 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < digits.size(); i++) {
                buffer.append(digits.get(i));
            }

            ret = buffer.toString();
        }

        return ret;
    }
}
