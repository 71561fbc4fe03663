// Stand-in for the Zendesk SDK 1.x class com.zendesk.sdk.support.SupportActivity (not served by any registry).
// The SDK's help centre screens and server can't be had here, so show() opens the configured help centre address
// in a browser instead.
package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zendesk.sdk.network.impl.ZendeskConfig;

public class SupportActivity {

    public static class Builder {

        public void show(Context context) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ZendeskConfig.INSTANCE.getZendeskUrl()));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
