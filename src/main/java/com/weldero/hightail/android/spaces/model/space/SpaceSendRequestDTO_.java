/*
 * Subclass of the send request that also holds an Android Context, made through getInstance_ and
 * pointed at a new Context with rebind. Because init_ is empty, both only store the Context.
 */
package com.weldero.hightail.android.spaces.model.space;

import android.content.Context;

public final class SpaceSendRequestDTO_
    extends SpaceSendRequestDTO
{

    private Context context;

    private SpaceSendRequestDTO_(Context context) {
        this.context = context;
        init_();
    }

    public static SpaceSendRequestDTO_ getInstance_(Context context) {
        return new SpaceSendRequestDTO_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        init_();
    }

    private void init_() {
    }

}
