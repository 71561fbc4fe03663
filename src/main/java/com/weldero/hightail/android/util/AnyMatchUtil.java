/*
 * Reports whether a stateless4j state machine is in any of the given states, stopping at the first
 * value for which isInState answers true; no values gives false.
 */
package com.weldero.hightail.android.util;

public class AnyMatchUtil {

    public static <S, T> boolean anyMatch(com.github.oxo42.stateless4j.StateMachine<S, T> stateMachine, S... values) {
        boolean result = false;
        if (values.length > 0) {
            for (S value : values) {
                result = stateMachine.isInState(value);
                if (result) {
                    break;
                }
            }
        }
        return result;
    }

}
