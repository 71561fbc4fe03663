/*
 * Holds one set of service base URLs, stored as a table row through HtBaseModel and its adapter,
 * with the URL fields marked @Expose for Gson. Equality and hashing use the eight URL fields only.
 */
package com.weldero.hightail.android.spaces.model.config;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

import java.io.Serializable;

public class BaseUrlsDTO extends HtBaseModel implements Serializable {

    public int _id;

    @Expose
    public String api;

    @Expose
    public String web;

    @Expose
    public String content;

    @Expose
    public String upload;

    @Expose
    public String download;

    @Expose
    public String preview;

    @Expose
    public String billing;

    @Expose
    public String folders;

    /**
     * Two instances are equal when all their base URLs are equal.
     *
     * @param obj
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        // Comparing getClass instead of using instanceof means an instance of a subclass is never
        // equal to a plain BaseUrlsDTO.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        BaseUrlsDTO other = (BaseUrlsDTO) obj;

        return Objects.equal(api, other.api) &&
                Objects.equal(web, other.web) &&
                Objects.equal(content, other.content) &&
                Objects.equal(upload, other.upload) &&
                Objects.equal(download, other.download) &&
                Objects.equal(preview, other.preview) &&
                Objects.equal(billing, other.billing) &&
                Objects.equal(folders, other.folders);
    }

    /**
     * Generates a hashcode from the same fields used by equals.
     *
     * @return A hash code
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(api, web, content, upload, download, preview, billing, folders);
    }
}
