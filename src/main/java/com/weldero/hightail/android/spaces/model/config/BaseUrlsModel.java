/*
 * Wraps a BaseUrlsDTO to read selected base URLs, and converts it to the plain config form
 * SpacesConfigDTO.BaseUrls.
 */
package com.weldero.hightail.android.spaces.model.config;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;

public class BaseUrlsModel extends BaseDtoModel<BaseUrlsDTO> {

    private static final String LOG_TAG = "BaseUrlsModel";

    public BaseUrlsModel() { super(); }

    public BaseUrlsModel(BaseUrlsDTO baseUrlsDTO) {
        super(baseUrlsDTO);
    }

    public String getApiBaseUrl() {
        // Reads straight from the wrapped dto, so each call sees the current field value.
        return dto.api;
    }

    public String getPreviewBaseUrl() {
        return dto.preview;
    }

    public String getBillingBaseUrl() { return dto.billing; }

    public String getContentBaseUrl() { return dto.content; }

    public String getWebBaseUrl() { return dto.web; }

    /**
     * Copies the eight URL fields but not _id, which the config type lacks; a null argument throws
     * NullPointerException.
     */
    public static SpacesConfigDTO.BaseUrls convert(BaseUrlsDTO baseUrlsDTO) {
        SpacesConfigDTO.BaseUrls baseUrls = new SpacesConfigDTO.BaseUrls();
        baseUrls.api = baseUrlsDTO.api;
        baseUrls.web = baseUrlsDTO.web;
        baseUrls.content = baseUrlsDTO.content;
        baseUrls.upload = baseUrlsDTO.upload;
        baseUrls.download = baseUrlsDTO.download;
        baseUrls.preview = baseUrlsDTO.preview;
        baseUrls.billing = baseUrlsDTO.billing;
        baseUrls.folders = baseUrlsDTO.folders;
        return baseUrls;
    }
}
