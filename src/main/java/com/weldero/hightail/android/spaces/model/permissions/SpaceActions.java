/*
 * Decides which user actions a space offers, working either from a full space model's privileges,
 * status, expiry and approval type or from a space summary's creator and query type.
 * getAllowedActions runs each per-action predicate in a fixed order and collects the ones that
 * pass into a new list, so the list follows the check order, not the enum order. The edit-access
 * checks also read the app-wide entitlements. Every method is static and no state is kept.
 */
package com.weldero.hightail.android.spaces.model.permissions;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;

import java.util.ArrayList;
import java.util.List;

public class SpaceActions {
    public enum Action {
        SHARE_SPACE,
        COPY_LINK,
        SHARE_LINK,
        DELETE_SPACE,
        UNFOLLOW,
        ADD_FILES,
        DELETE_FILES,
        RENAME,
        APPROVAL,
        DOWNLOAD,
        COMMENT,
        BROADCAST,
        LISTEN,
        EDIT_SPACE_ACCESS,
        FORWARD
    }

    /**
     * isBroadcastingAllowed and isListeningAllowed always return true, so this list always holds
     * at least BROADCAST and LISTEN. Example: a DELETED space that is not expired and holds every
     * privilege keeps SHARE_SPACE and both link actions, but gets none of DELETE_SPACE, ADD_FILES,
     * DELETE_FILES, RENAME, DOWNLOAD, COMMENT or UNFOLLOW.
     */
    public static List<Action> getAllowedActions(SpaceModel space) {
        List<Action> actions = new ArrayList<Action>();

        if (isShareSpaceAllowed(space)) {
            actions.add(Action.SHARE_SPACE);
        }
        if (isApprovalAllowed(space)) {
            actions.add(Action.APPROVAL);
        }

        if (isEditSpaceAccessAllowed(space)) {
            actions.add(Action.EDIT_SPACE_ACCESS);
        }

        if (isCopyLinkAllowed(space)) {
            actions.add(Action.COPY_LINK);
        }

        if (isShareLinkAllowed(space)) {
            actions.add(Action.SHARE_LINK);
        }

        if (isDeleteSpaceAllowed(space)) {
            actions.add(Action.DELETE_SPACE);
        }

        if (isUnfollowAllowed(space)) {
            actions.add(Action.UNFOLLOW);
        }

        if (isAddFilesAllowed(space)) {
            actions.add(Action.ADD_FILES);
        }

        if (isDeleteFilesAllowed(space)) {
            actions.add(Action.DELETE_FILES);
        }

        if (isRenameAllowed(space)) {
            actions.add(Action.RENAME);
        }

        if (isDownloadAllowed(space)) {
            actions.add(Action.DOWNLOAD);
        }

        if (isCommentingAllowed(space)) {
            actions.add(Action.COMMENT);
        }
        if (isBroadcastingAllowed(space)) {
            actions.add(Action.BROADCAST);
        }
        if (isListeningAllowed(space)) {
            actions.add(Action.LISTEN);
        }


        if (isForwardAllowed(space)) {
            actions.add(Action.FORWARD);
        }

        return actions;
    }



    /**
     * Returns a new mutable empty list and consults no space, so an expired send space gets even
     * fewer actions than the broadcast and listen pair that getAllowedActions always adds.
     */
    public static List<Action> getAllowedActionsForExpiredSendSpace() {
        List<Action> actions = new ArrayList<Action>();

        // All actions are hidden once expired.

        return actions;
    }

    /**
     * Summary lists always start with COPY_LINK and SHARE_LINK. DELETE_SPACE and RENAME are added
     * when the logged-in user is the creator, and UNFOLLOW only when they are not, so it never
     * appears alongside the creator actions.
     */
    public static List<Action> getAllowedActions(SpaceSummaryV2Model spaceSummary) {
        List<Action> actions = new ArrayList<Action>();

        actions.add(Action.COPY_LINK);
        actions.add(Action.SHARE_LINK);

        if(isDeleteSpaceAllowed(spaceSummary)) {
            actions.add(Action.DELETE_SPACE);
        }

        if (isRenameAllowed(spaceSummary)) {
            actions.add(Action.RENAME);
        }

        if(isUnfollowAllowed(spaceSummary)) {
            actions.add(Action.UNFOLLOW);
        }

        return actions;
    }

    public static boolean isDeleteFilesAllowed(final SpaceModel space) {
        // Uses the same rule as adding files: write privilege, and isStatus must not report SEND
        // or DELETED.
        return space.hasPrivilege(Privilege.SPACE_WRITE_DATA) &&
                !space.isStatus(SpaceModel.SpaceStatus.SEND, SpaceModel.SpaceStatus.DELETED);
    }

    public static boolean isDeleteSpaceAllowed(final SpaceModel space) {
        return space.hasPrivilege(Privilege.SPACE_DELETE) &&
                !space.isStatus(SpaceModel.SpaceStatus.DELETED);
    }

    public static boolean isUnfollowAllowed(final SpaceModel space) {

        // For the privilege, unfollow is the complement of delete, so a holder of SPACE_DELETE can
        // never unfollow. On a DELETED space both checks are false.
        return !space.hasPrivilege(Privilege.SPACE_DELETE) &&
                !space.isStatus(SpaceModel.SpaceStatus.SEND, SpaceModel.SpaceStatus.DELETED);
    }

    public static boolean isRenameAllowed(final SpaceModel space) {

        return space.hasPrivilege(Privilege.SPACE_ADMINISTRATE) && !space
                .isStatus(SpaceModel.SpaceStatus.SEND, SpaceModel.SpaceStatus.DELETED);

    }

    public static boolean isAddFilesAllowed(final SpaceModel space) {

      return space.hasPrivilege(Privilege.SPACE_WRITE_DATA) &&
                !space.isStatus(SpaceModel.SpaceStatus.SEND, SpaceModel.SpaceStatus.DELETED);
    }

    public static boolean isDownloadAllowed(final SpaceModel space) {

      return space.hasPrivilege(Privilege.SPACE_DOWNLOAD) &&
                !space.isStatus(SpaceModel.SpaceStatus.DELETED);
    }


    public static boolean isCommentingAllowed(final SpaceModel space) {

        return space.hasPrivilege(Privilege.SPACE_COMMENT) &&
                !space.isStatus(SpaceModel.SpaceStatus.DELETED);
    }

    public static boolean isShareSpaceAllowed(final SpaceModel space) {

        // Expiry, not status, decides sharing, so a SEND space can still be shared while it is
        // unexpired.
        return space.hasPrivilege(Privilege.SPACE_INVITE_USER) && !space.isExpired();
    }

    public static boolean isEditSpaceAccessAllowed(final SpaceModel space) {

        // The entitlement lookup through the application singleton comes last, so with && it only
        // runs once the privilege and expiry checks pass.
        return space.hasPrivilege(Privilege.SPACE_ADMINISTRATE) && !space.isExpired() &&
                SpacesApplication.getInstance().getEntitlementsProvider().getEntitlements().isModifySpaceAccessEnabled();
    }


    public static boolean canEditSpaceAccessWithEntitlements(SpaceModel space, SpaceSummaryV2Model spacesEditAccess) {
        // Building the whole action list runs every predicate for the space. EDIT_SPACE_ACCESS is
        // in that list only with the administrate privilege, no expiry and the entitlement;
        // canEditSpaceAccess then also requires that the summary is not public.
        return getAllowedActions(space).contains(Action.EDIT_SPACE_ACCESS) && canEditSpaceAccess(space, spacesEditAccess) &&
                SpacesApplication.getInstance().getEntitlementsProvider().getEntitlements().isModifySpaceAccessEnabled();
    }

    private static boolean canEditSpaceAccess(SpaceModel space, SpaceSummaryV2Model spacesEditAccess) {
        // Without the administrate privilege the summary is never read, so spacesEditAccess only
        // matters for administrators.
        if (!space.hasPrivilege(Privilege.SPACE_ADMINISTRATE)) {
            return false;
        }
        else {
            if(spacesEditAccess.isPublic()) {
                return false;
            }
            return true;
        }
    }

    public static boolean isCopyLinkAllowed(final SpaceModel space) {
        // The link actions depend only on expiry, so deleted or send spaces keep them while they
        // are unexpired.
        return !space.isExpired() ;

    }

    public static boolean isShareLinkAllowed(final SpaceModel space) {
        return !space.isExpired() ;
    }

    public static boolean isApprovalAllowed(final SpaceModel space) {
        // Any approval type other than DISABLED allows approval unless the space is a send space.
        // Expiry and deletion are not checked here.
        return (!space.isApprovalType(SpaceModel.ApprovalType.DISABLED))
                && !space.isStatus(SpaceModel.SpaceStatus.SEND);
    }

    public static boolean isDeleteSpaceAllowed(final SpaceSummaryV2Model spaceSummary) {
        // Creator-only: true exactly when the summary's creator is the logged-in user. Rename uses
        // the same test.
        return spaceSummary.getCreator().isLoggedInUser();
    }

    public static boolean isRenameAllowed(final SpaceSummaryV2Model spaceSummary) {
        return spaceSummary.getCreator().isLoggedInUser();
    }

    public static boolean isUnfollowAllowed(final SpaceSummaryV2Model spaceSummary) {
        // A non-creator can unfollow only summaries whose query type is neither SENT nor RECEIVED.
        return !spaceSummary.getCreator().isLoggedInUser() &&
                !spaceSummary.isQueryType(SpaceSummaryV2Model.SpaceQueryType.SENT,
                        SpaceSummaryV2Model.SpaceQueryType.RECEIVED);

    }

    public static boolean isForwardAllowed(final SpaceModel space) {
       return space.canBeForwarded();
    }


    /**
     * Always true for any space, so every call to getAllowedActions(SpaceModel) adds BROADCAST,
     * and likewise LISTEN below.
     */
    public static boolean isBroadcastingAllowed(final SpaceModel space) {
       return true;
    }

    public static boolean isListeningAllowed(final SpaceModel space) {
        return true;
    }

}
