package com.weldero.hightail.android.spaces.exceptions;

import com.weldero.hightail.android.util.ErrorMessages;

/**
 * Exception for input which needs to be handled and displayed when logging in.
 */
public class LoginInputException extends Exception {
    /**
     * The message is combined with the cause through ErrorMessages before reaching Exception, so
     * getMessage returns the formatted text.
     */
    public LoginInputException(String msg, Throwable cause) {
        super(ErrorMessages.formatMessage(msg, cause));
    }
}
