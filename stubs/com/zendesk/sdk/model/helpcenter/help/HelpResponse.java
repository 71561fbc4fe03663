// Stand-in for the Zendesk SDK 1.x class com.zendesk.sdk.model.helpcenter.help.HelpResponse (not served by any registry).
package com.zendesk.sdk.model.helpcenter.help;

import java.util.List;

public class HelpResponse {

    private List<CategoryItem> categories;
    private List<SectionItem> sections;
    private List<ArticleItem> articles;

    public List<CategoryItem> getCategories() {
        return categories;
    }

    public List<SectionItem> getSections() {
        return sections;
    }

    public List<ArticleItem> getArticles() {
        return articles;
    }
}
