package com.weldero.hightail.android.util;

public class AnyMatchUtil {

    /**
     * Short-circuits on the first match; an empty argument list gives false.
     */
    public static <S, T> boolean anyMatch(com.github.c.a.c_2<S, T> predicate, S... values) {
        boolean result = false;
        if (values.length > 0) {
            for (S value : values) {
                result = predicate.b(value);
                if (result) {
                    break;
                }
            }
        }
        return result;
    }

}
