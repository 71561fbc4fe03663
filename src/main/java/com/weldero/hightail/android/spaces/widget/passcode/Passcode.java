/*
 * Ordered list of entered digits that supports append, remove-last and exact comparison.
 */
package com.weldero.hightail.android.spaces.widget.passcode;

import java.util.ArrayList;
import java.util.List;

public class Passcode {

    private List<Integer> digits = new ArrayList<Integer>();

    public void addDigit(Integer digit) {
        digits.add(digit);
    }

    public void removeLastDigit() {
        // Removing from an empty passcode does nothing.
        if (digits.size() > 0) {
            digits.remove(digits.size() - 1);
        }
    }

    public boolean matches(Passcode passcode) {

        if (digits.size() != passcode.digits.size()) {
            return false;
        }

        for (int i = 0; i < digits.size(); i++) {
            // Compares by intValue rather than Integer references. For example, [1,2,3,4] matches
            // only [1,2,3,4] and not [1,2,4,3].
            if (digits.get(i).intValue() != passcode.digits.get(i).intValue()) {
                return false;
            }
        }

        return true;
    }

    public List<Integer> getDigits() {
        // Returns the live list, so changes made by the caller alter this passcode.
        return digits;
    }


}
