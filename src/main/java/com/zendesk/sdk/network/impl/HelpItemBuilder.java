package com.zendesk.sdk.network.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.zendesk.sdk.model.helpcenter.help.ArticleItem;
import com.zendesk.sdk.model.helpcenter.help.CategoryItem;
import com.zendesk.sdk.model.helpcenter.help.HelpItem;
import com.zendesk.sdk.model.helpcenter.help.HelpResponse;
import com.zendesk.sdk.model.helpcenter.help.SectionItem;
import com.zendesk.sdk.model.helpcenter.help.SeeAllArticlesItem;
import com.zendesk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class to build hierarchical help items.
 */
class HelpItemBuilder {
    private HelpResponse response;

    public HelpItemBuilder(HelpResponse response) {
        this.response = response;
    }

    /**
     * <p>Build a list of the help center items represented by the response.  The response contains
     * a list of {@link com.zendesk.sdk.model.helpcenter.help.ArticleItem}s, and also may contain a
     * list of the categories and sections that those articles are under.  This method will convert
     * that list into the hierarchical view that would be used in the help center app.</p>
     * <p/>
     * <p>For instance if categoryA is at the top level, sectionA is in categoryA and articleA is in
     * sectionA then the output will be:
     * </p>
     * <ul>
     * <li>categoryA</li>
     * <li>sectionA</li>
     * <li>articleA</li>
     * </ul>
     * <p>If there is more than one item at each level, the siblings will be ordered accordingly. Eg
     * if sectionB, articleB and articleC exist in the schema as follows:
     * </p>
     * category A
     * <ul>
     * <li>sectionA
     * <ul>
     * <li>articleA</li>
     * <li>articleB</li>
     * </ul>
     * <li>sectionB
     * <ul>
     * <li>articleC</li>
     * </ul>
     * </li>
     * </ul>
     * The output would then be
     * <ul>
     * <li>categoryA</li>
     * <li>sectionA</li>
     * <li>articleA</li>
     * <li>articleB</li>
     * <li>sectionB</li>
     * <li>articleC</li>
     * </ul>
     *
     * @return A list of {@link com.zendesk.sdk.model.helpcenter.help.HelpItem}, ordered hierarchically
     */
    @NonNull
    List<HelpItem> buildHelpItems() {

        // A null response gives an empty, immutable list.
        if (response == null) {
            return Collections.emptyList();
        }

        final Map<Long, List<HelpItem>> parentedArticles = groupArticlesByParent(response);
        final Map<Long, List<SectionItem>> parentedSections = groupSectionsByParent(response);

        // Categories are only shown when sections exist too; categories without sections fall
        // through to a plain article list.
        if (CollectionUtils.isNotEmpty(response.getCategories()) && CollectionUtils.isNotEmpty(response.getSections())) {
            //Create Category hierarchy
            return buildCategoryItems(parentedSections, parentedArticles);

        } else if (CollectionUtils.isNotEmpty(response.getSections())) {
            //Create Section hierarchy
            return buildSectionItems(parentedArticles);

        } else {
            //Create Article hierarchy (just return articles)
            return buildArticleItems(response.getArticles());
        }
    }

    /**
     * Build a list of Category items, sorted with and including their Sections and Articles.
     *
     * @param parentedSections A mapping of Categories to lists of their Sections
     * @param parentedArticles A mapping of Sections to lists of their Articles
     * @return A list of HelpItem containing Category items, ordered with and including their Sections and Articles.
     */
    @NonNull
    private List<HelpItem> buildCategoryItems(@NonNull final Map<Long, List<SectionItem>> parentedSections,
                                              @NonNull final Map<Long, List<HelpItem>> parentedArticles) {

        final List<CategoryItem> categories = CollectionUtils.ensureEmpty(response.getCategories());

        // Only a capacity hint: map sizes count groups, not items, so the list may still grow.
        final int arraySize = parentedArticles.size() + parentedSections.size() + categories.size();
        final List<HelpItem> items = new ArrayList<>(arraySize);

        //Order categories
        for (CategoryItem category : categories) {

            //Add in child Sections
            List<SectionItem> sections = CollectionUtils.ensureEmpty(parentedSections.get(category.getId()));
            // The category keeps a reference to the section list, whose sections are then filled
            // with children below.
            category.setSections(sections);
            items.add(category);

            //Add child articles
            for (SectionItem section : sections) {
                final List<HelpItem> children = buildSectionChildren(section, parentedArticles.get(section.getId()));
                items.addAll(children);
            }
        }

        return items;
    }


    /**
     * Build a list of Section items, sorted and including their Articles.
     *
     * @param parentedArticles A mapping of Sections to lists of their Articles
     * @return A list of HelpItem containing Section items, ordered with and including their Articles.
     */
    @NonNull
    private List<HelpItem> buildSectionItems(@NonNull final Map<Long, List<HelpItem>> parentedArticles) {
        final List<SectionItem> sections = CollectionUtils.ensureEmpty(response.getSections());

        final int arraySize = parentedArticles.size() + sections.size();
        final List<HelpItem> items = new ArrayList<>(arraySize);

        //Add child articles
        for (SectionItem section : sections) {
            final List<HelpItem> children = buildSectionChildren(section, parentedArticles.get(section.getId()));
            items.addAll(children);
        }

        return items;
    }

    /**
     * <p>Modify the given section and returns a list of the section with its children.  If there are more articles
     * that can be displayed on the device a {@link com.zendesk.sdk.model.helpcenter.help.SeeAllArticlesItem}
     * will be added to the end of the list.</p>
     * <p/>
     * If the section has any children, they are after the section item in the returned list
     *
     * @param section       The section to modify and get the children from
     * @param sectionChildren The list of articles for this section
     * @return The list of children that should be included with the section
     */
    @NonNull
    private List<HelpItem> buildSectionChildren(@NonNull SectionItem section, @Nullable List<HelpItem> sectionChildren) {
        // Copying keeps the caller's grouped list unchanged when the see-all item is appended.
        final List<HelpItem> children = CollectionUtils.copyOf(sectionChildren);

        // A see-all item is added only when the section has more articles than were returned and
        // at least one was returned.
        if (section.getTotalArticlesCount() > children.size()) {
            if (children.size() > 0) {
                //Add in view all articles item after the last one
                children.add(new SeeAllArticlesItem(section));
            }
        }

        section.addChildren(children);

        // The section itself goes first, before its children, matching the hierarchical order
        // described above.
        final List<HelpItem> out = CollectionUtils.copyOf(children);
        out.add(0, section);

        return out;
    }


    /**
     * For a list of {@link com.zendesk.sdk.model.helpcenter.help.ArticleItem}s, build up a list of
     * {@link com.zendesk.sdk.model.helpcenter.help.HelpItem}s
     *
     * @param articleItems The List of ArticleItems
     * @return A list of {@link com.zendesk.sdk.model.helpcenter.help.HelpItem}s
     */
    @NonNull
    private List<HelpItem> buildArticleItems(@Nullable final List<ArticleItem> articleItems) {
        if (articleItems != null) {
            return new ArrayList<HelpItem>(articleItems);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Group articles by their parent id
     *
     * @return A mapping of articles to their parent
     */
    @NonNull
    @VisibleForTesting
    Map<Long, List<HelpItem>> groupArticlesByParent(final HelpResponse response) {
        final Map<Long, List<HelpItem>> mapping;

        // Articles are grouped only when sections exist; otherwise buildHelpItems lists articles
        // directly.
        if (CollectionUtils.isEmpty(response.getSections()) || CollectionUtils.isEmpty(response.getArticles())) {
            mapping = Collections.emptyMap();
        } else {
            //Map articles to their section
            mapping = new HashMap<>(response.getSections().size());

            // Articles keep response order within each group; parent ids may be null and then
            // share one null-keyed group.
            for (ArticleItem article : response.getArticles()) {
                final Long parentId = article.getParentId();
                final List<HelpItem> group;
                if (mapping.containsKey(parentId)) {
                    group = mapping.get(parentId);
                } else {
                    group = new ArrayList<>();
                }

                if (!mapping.containsKey(parentId)) {
                    mapping.put(parentId, group);
                }

                group.add(article);
            }
        }
        return mapping;
    }

    /**
     * Get the Sections grouped by their parent id
     *
     * @param response The resoponse to group
     * @return A mapping of sections to their parent (category)
     */
    @NonNull
    @VisibleForTesting
    Map<Long, List<SectionItem>> groupSectionsByParent(final HelpResponse response) {
        final Map<Long, List<SectionItem>> mapping;

        // Sections are grouped only when categories exist, matching the condition for building the
        // category hierarchy.
        if (CollectionUtils.isEmpty(response.getCategories()) || CollectionUtils.isEmpty(response.getSections())) {
            mapping = Collections.emptyMap();
        } else {
            //Map sections to their categories
            mapping = new HashMap<>(response.getCategories().size());

            // Sections whose parent matches no category are grouped but never shown, since only
            // listed categories are walked.
            for (SectionItem section : response.getSections()) {
                final Long parentId = section.getParentId();
                final List<SectionItem> group;
                if (mapping.containsKey(parentId)) {
                    group = mapping.get(parentId);
                } else {
                    group = new ArrayList<>();
                }

                if (!mapping.containsKey(parentId)) {
                    mapping.put(parentId, group);
                }
                group.add(section);
            }
        }

        return mapping;
    }

}
