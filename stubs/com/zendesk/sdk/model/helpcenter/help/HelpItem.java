// Stand-in for the Zendesk SDK 1.x interface com.zendesk.sdk.model.helpcenter.help.HelpItem (not served by any registry).
package com.zendesk.sdk.model.helpcenter.help;

public interface HelpItem {
}
