// Stand-in for the Zendesk SDK 1.x class com.zendesk.sdk.model.helpcenter.help.CategoryItem (not served by any registry).
package com.zendesk.sdk.model.helpcenter.help;

import java.util.List;

public class CategoryItem implements HelpItem {

    private Long id;
    private List<SectionItem> sections;

    public Long getId() {
        return id;
    }

    public void setSections(List<SectionItem> sections) {
        this.sections = sections;
    }
}
