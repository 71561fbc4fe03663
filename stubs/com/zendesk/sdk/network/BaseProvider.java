// Stand-in for the Zendesk SDK 1.x interface com.zendesk.sdk.network.BaseProvider (not served by any registry).
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.service.ZendeskCallback;

public interface BaseProvider {

    void configureSdk(ZendeskCallback<SdkConfiguration> callback);
}
