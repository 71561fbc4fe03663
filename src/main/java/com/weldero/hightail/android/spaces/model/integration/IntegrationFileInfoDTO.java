/*
 * Carries one file or folder entry from an external integration, as parsed by Gson, and converts
 * it to and from an Android Uri so the entry can be passed where only a Uri fits. toUri writes six
 * fields as query parameters under a fixed scheme and authority, and fromUri checks both before
 * reading the same six back. type, isDirectory, children and creationTime are not carried, so
 * after a round trip they hold their defaults. Equality and hashing use exactly the six carried
 * fields.
 */
package com.weldero.hightail.android.spaces.model.integration;

import android.net.Uri;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.file.FileSource;

import java.util.List;

public class IntegrationFileInfoDTO {
    public static final String URI_SCHEME = "integration-file-info";
    /**
     * Derived from the class's canonical name, so moving or renaming the class changes the
     * authority, and Uris built earlier no longer pass isIntegrationFileInfoUri.
     */
    public static final String URI_AUTHORITY = IntegrationFileInfoDTO.class.getCanonicalName();

    @Expose
    public String name;
    @Expose
    public String path;
    @Expose
    public String type;
    @Expose
    public boolean isDirectory;
    @Expose
    public String externalFileId;
    @Expose
    public String versionId;
    @Expose
    public FileSource source;
    /**
     * Null rather than empty when the payload has no children, so readers must check before use.
     */
    @Expose
    public List<IntegrationFileInfoDTO> children = null;
    @Expose
    public long size;
    @Expose
    public Long creationTime;

    @Override
    public int hashCode() {
        return Objects.hashCode(name, path, externalFileId, versionId, source, size);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        IntegrationFileInfoDTO that = (IntegrationFileInfoDTO) obj;
        return Objects.equal(this.name, that.name)
                && Objects.equal(this.path, that.path)
                && Objects.equal(this.externalFileId, that.externalFileId)
                && Objects.equal(this.versionId, that.versionId)
                && Objects.equal(this.source, that.source)
                && Objects.equal(this.size, that.size);
    }

    public static Uri toUri(IntegrationFileInfoDTO integrationFileInfoDTO) {
        return new Uri.Builder()
                .scheme(URI_SCHEME)
                .authority(URI_AUTHORITY)
                .appendQueryParameter("name", integrationFileInfoDTO.name)
                .appendQueryParameter("path", integrationFileInfoDTO.path)
                .appendQueryParameter("externalFileId", integrationFileInfoDTO.externalFileId)
                .appendQueryParameter("versionId", integrationFileInfoDTO.versionId)
                .appendQueryParameter("source", integrationFileInfoDTO.source.toString())
                .appendQueryParameter("size", Long.toString(integrationFileInfoDTO.size))
                .build();
    }

    public static IntegrationFileInfoDTO fromUri(Uri uri) throws Exception {
        if (!isIntegrationFileInfoUri(uri)) {
            throw new Exception("Unsupported scheme");
        }
        IntegrationFileInfoDTO o = new IntegrationFileInfoDTO();
        o.name = uri.getQueryParameter("name");
        o.path = uri.getQueryParameter("path");
        o.externalFileId = uri.getQueryParameter("externalFileId");
        o.versionId = uri.getQueryParameter("versionId");
        // valueOf throws if the parameter is missing or names no constant, and parseLong below
        // throws on a missing or non-numeric size. Those errors propagate to the caller in place
        // of the "Unsupported scheme" exception.
        o.source = FileSource.valueOf(uri.getQueryParameter("source"));
        o.size = Long.parseLong(uri.getQueryParameter("size"));
        return o;
    }

    public static boolean isIntegrationFileInfoUri(Uri uri) {
        // Both parts must match, so a Uri with the right scheme but another authority is rejected.
        return URI_SCHEME.equals(uri.getScheme()) && URI_AUTHORITY.equals(uri.getAuthority());
    }
}
