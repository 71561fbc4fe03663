/*
 * Route data for a deep link, built either by parsing an app-link JSON object with Gson or by
 * reading a URI's path segments and query parameters. The URI route always records the URI itself
 * and starts as WEB_LINK. Later checks overwrite linkType, so the most specific match found wins.
 * SpacesRouteInfoModel reads these fields and turns linkType back into its enum.
 */
package com.weldero.hightail.android.spaces.model.deeplink;

import android.net.Uri;

import com.google.common.base.Objects;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.util.StringUtil;

import java.util.List;

import org.json.JSONObject;

public class SpacesRouteInfoDTO extends HtBaseModel {

    @Expose public String linkType;
    @Expose public String spaceId;
    @Expose public String spaceUrl;
    @Expose public String fileId;
    @Expose public String fileName;
    @Expose public String versionId;
    @Expose public String annotationId;
    @Expose public String commentId;
    @Expose public String approverId;
    @Expose public String requesterId;
    @Expose public String verifyUserEmailCode;
    public Uri uri;

    /**
     * First path segments that select the receive and verify link forms; create(Uri) compares them
     * ignoring case.
     */
    private interface AppLinkConstants {
        String VERIFY = "verify";
        String FILE_RECEIVE_SENT = "receive";
    }

    public static final String ANNOTATION_QUERY_PARAM = "annotation";
    public static final String COMMENT_QUERY_PARAM = "comment";

    public static SpacesRouteInfoDTO create(JSONObject json, Gson gson) {
        return gson.fromJson(json.toString(), SpacesRouteInfoDTO.class);
    }

    public static SpacesRouteInfoDTO create(Uri uri) {
        SpacesRouteInfoDTO dto = new SpacesRouteInfoDTO();
        dto.uri = uri;

        List<String> pathSegments = null;
        pathSegments = uri.getPathSegments();

        // Stays WEB_LINK when the path has fewer than two segments and there is no annotation or
        // comment parameter, for example a path of just /abc.
        dto.linkType = SpacesRouteInfoModel.LinkType.WEB_LINK.toString();

        // For /receive/abc the segments are [receive, abc], giving spaceUrl abc and
        // FILE_RECEIVE_SENT. Query parameters are not read in this branch or in the verify one.
        if (pathSegments.size() > 1 && pathSegments.get(0).equalsIgnoreCase(AppLinkConstants.FILE_RECEIVE_SENT)) {
            dto.spaceUrl = pathSegments.get(1);
            dto.linkType = SpacesRouteInfoModel.LinkType.FILE_RECEIVE_SENT.toString();
        } else if (pathSegments.size() > 1 && pathSegments.get(0).equalsIgnoreCase(AppLinkConstants.VERIFY)) {
            dto.verifyUserEmailCode = pathSegments.get(1);
            dto.linkType = SpacesRouteInfoModel.LinkType.VERIFY_USER_EMAIL.toString();
        } else  {
            // The first segment is skipped here. For /s/xyz/f1/name.pdf?comment=c9 this sets
            // spaceUrl xyz, fileId f1, fileName name.pdf and commentId c9. linkType ends as
            // COMMENT because the query checks run last.
            if (pathSegments.size() > 1) {
                dto.spaceUrl = pathSegments.get(1);
                dto.linkType = SpacesRouteInfoModel.LinkType.SPACE.toString();
            }

            if (pathSegments.size() > 2) {
                dto.fileId = pathSegments.get(2);
                dto.linkType = SpacesRouteInfoModel.LinkType.FILE.toString();
            }

            if (pathSegments.size() > 3) {
                dto.fileName = pathSegments.get(3);
            }

            // An annotation or comment parameter that StringUtil reports as empty leaves linkType
            // as the path set it.
            String param = uri.getQueryParameter(ANNOTATION_QUERY_PARAM);
            if (StringUtil.isNotEmpty(param)) {
                dto.annotationId = uri.getQueryParameter(ANNOTATION_QUERY_PARAM);
                dto.linkType = SpacesRouteInfoModel.LinkType.COMMENT.toString();
            }

            param = uri.getQueryParameter(COMMENT_QUERY_PARAM);
            if (StringUtil.isNotEmpty(param)) {
                dto.commentId = uri.getQueryParameter(COMMENT_QUERY_PARAM);
                dto.linkType = SpacesRouteInfoModel.LinkType.COMMENT.toString();
            }
        }
        return dto;
    }

    @Override public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SpacesRouteInfoDTO that = (SpacesRouteInfoDTO) o;
        return Objects.equal(linkType, that.linkType) && Objects.equal(spaceId, that.spaceId) && Objects.equal(spaceUrl, that.spaceUrl) &&
            Objects.equal(fileId, that.fileId) && Objects.equal(fileName, that.fileName) && Objects.equal(versionId, that.versionId) &&
            Objects.equal(annotationId, that.annotationId) && Objects.equal(commentId, that.commentId) && Objects.equal(approverId, that.approverId) &&
            Objects.equal(requesterId, that.requesterId);
    }

    @Override public int hashCode() {
        return Objects.hashCode(linkType, spaceId, spaceUrl, fileId, fileName, versionId, annotationId, commentId, approverId, requesterId);
    }
}
