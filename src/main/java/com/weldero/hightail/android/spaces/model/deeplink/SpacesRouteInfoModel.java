/*
 * Wraps a SpacesRouteInfoDTO, built from a DTO, an app-link JSON object or a URI, and decides
 * which screen intent a deep link opens. The stored linkType string is turned into a LinkType
 * constant. getIntentByLinkType then picks an HtIntent factory from that type and from which IDs
 * are present. It falls back to the all-spaces screen when the needed ID is empty. The other
 * getters pass DTO fields through unchanged.
 */
package com.weldero.hightail.android.spaces.model.deeplink;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.util.StringUtil;

import org.json.JSONObject;

public class SpacesRouteInfoModel extends BaseDtoModel<SpacesRouteInfoDTO> {
    private static final String LOG_TAG = SpacesRouteInfoModel.class.getSimpleName();

    public enum LinkType {
        SPACE, FILE, FOLLOWUP_RESOLVED, FOLLOWUP_REQUESTED, COMMENT, MENTION, APPROVAL, UNAPPROVAL, APPROVAL_REQUESTED, ACCESS_REQUESTED, WEB_LINK, FILE_RECEIVE_SENT, VERIFY_USER_EMAIL, UNKNOWN;

        @Override
        public String toString() {
            return super.toString();
        }

        /**
         * An instance method, so callers reach it through a constant, as getLinkType does with
         * UNKNOWN. valueOf matches names case-sensitively, so the text file does not give FILE.
         */
        public LinkType fromString(String typeString) {
            LinkType linkType;
            try {
                linkType = LinkType.valueOf(typeString);
            } catch (Exception ex) {
                linkType = UNKNOWN;
            }
            return linkType;
        }
    }

    public SpacesRouteInfoModel() {
    }

    public SpacesRouteInfoModel(SpacesRouteInfoDTO spacesRouteInfoDTO) {
        super(spacesRouteInfoDTO);
    }

    public SpacesRouteInfoModel(JSONObject appLinkJson, Gson gson) {
        super(SpacesRouteInfoDTO.create(appLinkJson, gson));
    }

    public SpacesRouteInfoModel(Uri uri) { super(SpacesRouteInfoDTO.create(uri)); }

    public Intent getIntentByLinkType() {
        Intent intent;
        // getLinkType maps a link type that is null or not a constant to UNKNOWN, so the default
        // branch is reached by UNKNOWN.
        switch (getLinkType()) {
            case FILE:
            case FOLLOWUP_RESOLVED:
            case FOLLOWUP_REQUESTED:
            case COMMENT:
            case MENTION:
            case APPROVAL:
            case UNAPPROVAL:
            case APPROVAL_REQUESTED:
                // For these activity types a file ID opens file detail with any annotation and
                // comment IDs. Otherwise a space ID opens space detail, and with neither the
                // all-spaces screen opens.
                if (StringUtil.isNotEmpty(this.getFileId())) {
                    intent = HtIntent.fileDetailIntent(
                            this.getSpaceUrl(),
                            this.getSpaceId(),
                            this.getFileId(),
                            this.getAnnotationId(),
                            this.getCommentId());
                } else if (StringUtil.isNotEmpty(this.getSpaceId())) {
                    intent = HtIntent.spaceDetailIntent(
                            this.getSpaceUrl(),
                            this.getSpaceId(),
                            SpaceSummaryV2Model.SpaceQueryType.SPACE
                    );
                } else {
                    intent = HtIntent.allSpacesIntent();
                }
                break;
            // create(Uri) fills spaceUrl but never spaceId, so the space fallback here tests
            // spaceUrl instead of spaceId.
            case WEB_LINK:
                if (StringUtil.isNotEmpty(this.getFileId())) {
                    intent = HtIntent.fileDetailIntent(
                            this.getSpaceUrl(),
                            this.getSpaceId(),
                            this.getFileId(),
                            this.getAnnotationId(),
                            this.getCommentId());
                } else if (StringUtil.isNotEmpty(this.getSpaceUrl())) {
                    intent = HtIntent.spaceDetailIntent(
                            this.getSpaceUrl(),
                            this.getSpaceId(),
                            SpaceSummaryV2Model.SpaceQueryType.SPACE
                    );
                } else {
                    intent = HtIntent.allSpacesIntent();
                }
                break;
            // These types open space detail in every case, passing whatever space URL and ID are
            // set, even when both are null.
            case SPACE:
            case ACCESS_REQUESTED:
            case FILE_RECEIVE_SENT:
                intent = HtIntent.spaceDetailIntent(
                        this.getSpaceUrl(),
                        this.getSpaceId(),
                        SpaceSummaryV2Model.SpaceQueryType.SPACE
                );
                break;
            // Without a verification code there is nothing to validate, so the link falls back to
            // the all-spaces screen.
            case VERIFY_USER_EMAIL:
                if (StringUtil.isNotEmpty(this.getVerifyUserEmailCode())) {
                    intent = HtIntent.validateAccountEmailVerificationIntent(this.getVerifyUserEmailCode());
                } else {
                    intent = HtIntent.allSpacesIntent();
                }
                break;
            default:
                intent = HtIntent.allSpacesIntent();
        }
        return intent;
    }

    public LinkType getLinkType() {
        // LinkType.fromString maps unknown text and null to UNKNOWN instead of throwing.
        return LinkType.UNKNOWN.fromString(dto.linkType);
    }

    public String getSpaceId() {
        return dto.spaceId;
    }

    public String getSpaceUrl() {
        return dto.spaceUrl;
    }

    public String getFileId() {
        return dto.fileId;
    }

    public String getFileName() {
        return dto.fileName;
    }

    public String getVersionId() {
        return dto.versionId;
    }

    public String getAnnotationId() {
        return dto.annotationId;
    }

    public String getCommentId() {
        return dto.commentId;
    }

    public String getApproverId() {
        return dto.approverId;
    }

    public String getRequesterId() {
        return dto.requesterId;
    }

    public Uri getUri() {
        return dto.uri;
    }

    public String getVerifyUserEmailCode() {
        return dto.verifyUserEmailCode;
    }
}
