package com.weldero.hightail.android.spaces.model;

import android.net.Uri;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.StringUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * Parses a link to open in the app.
 *
 * The path segments after the first give the space URL, the file ID and the
 * file name, and the {@code annotation} query parameter gives the annotation ID.
 */
public class SpacesUrl {

    public static final String ANNOTATION_QUERY_PARAM = "annotation";

    private static final String LOG_TAG = "SpacesUrl";

    @Inject
    public LogService logService;

    private String spaceUrl;

    private String fileId;

    private String fileName;

    private String annotationId;

    /**
     * Parses the string with Uri.parse and reads the same parts as the Uri constructor.
     */
    public SpacesUrl(final String url) {
        init(Uri.parse(url));
    }

    public SpacesUrl(final Uri url) {
        init(url);
    }

    private void init(final Uri uri) {

        // The log service is injected first because the parse below logs through it; without
        // injection the log call would throw a NullPointerException.
        SpacesApplication.inject(this);

        List<String> pathSegments = uri.getPathSegments();
        logService.d(LOG_TAG, "pathSegments: " + pathSegments);
        // Segment 0 is skipped; for a path such as /s/abc/123/report.pdf the space URL is "abc",
        // the file ID "123" and the file name "report.pdf". Missing segments leave the field null.
        if (pathSegments.size() > 1) {
            spaceUrl = pathSegments.get(1);
        }

        if (pathSegments.size() > 2) {
            fileId = pathSegments.get(2);
        }

        if (pathSegments.size() > 3) {
            fileName = pathSegments.get(3);
        }

        // Null when the query has no annotation parameter; the has* checks treat null and empty
        // alike.
        annotationId = uri.getQueryParameter(ANNOTATION_QUERY_PARAM);
    }

    /**
     * @return True if the URL has a space URL
     */
    public boolean hasSpaceUrl() { return StringUtil.isNotEmpty(spaceUrl); }

    /**
     * @return True if the URL has a file ID
     */
    public boolean hasFileId() {
        return StringUtil.isNotEmpty(fileId);
    }

    /**
     * @return True if the URL has a filename
     */
    public boolean hasFileName() { return StringUtil.isNotEmpty(fileName); }

    /**
     * @return True if the URL has an annotationId
     */
    public boolean hasAnnotationId() {
        return StringUtil.isNotEmpty(annotationId);
    }

    /**
     * @return The URL path portion of the space URL
     */
    public String getSpaceUrl() { return spaceUrl; }

    /**
     * @return The file's ID
     */
    public String getFileId() {
        return fileId;
    }

    /**
     * @return The file's path within the space (Just a filename)
     */
    public String getFileName() { return fileName; }

    /**
     * @return The provided annotation ID (if provided)
     */
    public String getAnnotationId() {
        return annotationId;
    }
}
