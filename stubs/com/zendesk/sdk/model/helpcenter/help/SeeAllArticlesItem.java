// Stand-in for the Zendesk SDK 1.x class com.zendesk.sdk.model.helpcenter.help.SeeAllArticlesItem (not served by any
// registry): the "see all articles" row after a section's articles.
package com.zendesk.sdk.model.helpcenter.help;

public class SeeAllArticlesItem implements HelpItem {

    private final SectionItem section;

    public SeeAllArticlesItem(SectionItem section) {
        this.section = section;
    }
}
