/*
 * Describes a move to a navigation page, with optional target data set through public fields after
 * construction. getPageTag derives a text tag from the page plus, on detail pages, the target's
 * id.
 */
package com.weldero.hightail.android.spaces.events;

import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.util.StringUtil;

public class NavigationEvent {

    public NavigationPage page;
    public SpaceModel space;
    public FileModel file;
    public boolean autoStart;
    public String spaceUrl;
    public String spaceId;
    public String pageTitle;

    public NavigationEvent(NavigationPage page) {
        this.page = page;
        autoStart = false;
    }

    /**
     * SPACE_DETAIL with spaceId "s1" gives "SPACE_DETAIL:s1". FILE_DETAIL needs file to be
     * non-null, or getFileId throws NullPointerException. Any other page gives just its name, for
     * example "SETTINGS".
     */
    public String getPageTag() {
        String tag = page.toString();
        switch (page) {
            case SPACE_DETAIL:
                tag = tag + ":" + getSpaceId();
                break;
            case FILE_DETAIL:
                tag = tag + ":" + file.getFileId();
                break;
            default:
                // Ignore
        }

        return tag;
    }

    /**
     * Prefers the explicit spaceId field and falls back to space.getId() only when
     * StringUtil.isEmpty reports the field empty. If space is also null, it returns the field's
     * own value.
     */
    public String getSpaceId() {
        String spaceId = this.spaceId;
        if (StringUtil.isEmpty(spaceId)) {
            if (space != null) {
                spaceId = space.getId();
            }
        }

        return spaceId;
    }

    public enum NavigationPage {
        ALL_SPACES,
        MY_SPACES,
        SHARED_WITH_ME,
        SETTINGS,
        SPACE_DETAIL,
        DEVELOPER_SETTINGS, FILE_DETAIL
    }
}
