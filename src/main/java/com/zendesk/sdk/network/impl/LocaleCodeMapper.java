/*
 * Turns a Locale into a language tag of the form language or language-COUNTRY. A null locale, or
 * one with an empty language, falls back to the default locale. For example, Locale("iw", "IL")
 * gives "he-IL".
 */
package com.zendesk.sdk.network.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendesk.util.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class LocaleCodeMapper {

    private static final Map<String, String> languageAliases = new HashMap<>();

    static {
        languageAliases.put("iw", "he");
        languageAliases.put("nb", "no");
        languageAliases.put("in", "id");
        languageAliases.put("ji", "yi");
    }

    @NonNull
    String getLocaleTag(@Nullable Locale locale) {

        if (locale == null || !StringUtils.hasLength(locale.getLanguage())) {
            locale = Locale.getDefault();
        }

        // Languages not in the table keep their own code; those in it are replaced by the mapped
        // code.
        final String aliasedLanguage = languageAliases.get(locale.getLanguage());
        StringBuilder builder = new StringBuilder(
                StringUtils.hasLength(aliasedLanguage) ? aliasedLanguage : locale.getLanguage());

        if (StringUtils.hasLength(locale.getCountry())) {
            builder.append("-");
            builder.append(locale.getCountry());
        }

        return builder.toString();
    }
}
