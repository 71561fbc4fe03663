// Stand-in for the Zendesk SDK 1.x class com.zendesk.sdk.model.helpcenter.help.ArticleItem (not served by any registry).
package com.zendesk.sdk.model.helpcenter.help;

public class ArticleItem implements HelpItem {

    private Long parentId;

    public Long getParentId() {
        return parentId;
    }
}
