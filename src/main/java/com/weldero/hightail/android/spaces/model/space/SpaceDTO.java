/*
 * Holds one space, with fields marked @Expose for Gson, stored as a row in a local table, along
 * with its files as FileDTO rows linked by spaceId. getChildren fetches those files lazily; it
 * runs after every cursor load and before a deep delete. A deep save writes only the files already
 * in memory. equals and hashCode both use the same seven fields.
 */
package com.weldero.hightail.android.spaces.model.space;

import android.database.Cursor;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.file.FileDTO;
import com.weldero.hightail.android.spaces.model.permissions.PrivilegeList;
import com.weldero.hightail.android.spaces.model.permissions.Role;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

public class SpaceDTO extends HtBaseModel {

    private static final String LOG_TAG  = SpaceDTO.class.getSimpleName();

    @Expose
    public String id;
    @Expose
    public String url;
    @Expose
    public String name;
    @Expose
    public long creationTime;
    @Expose
    public boolean linkEmailSent;
    @Expose
    public String backgroundImageUrl;
    @Expose
    public int backgroundImageOffset;
    @Expose
    public String backgroundColor;
    @Expose
    public String description;
    @Expose
    public String accessCode;
    @Expose
    public boolean isLinkEmailSent;
    @Expose
    public long updateTime;
    @Expose
    public long activeAt;
    @Expose
    public long expiresAt;
    @Expose
    public SpaceModel.ApprovalType approvalType;
    @Expose
    public String status;
    @Expose
    public String type;
    @Expose
    public Role role;
    @Expose
    public Role publicRole;
    @Expose
    public List<FileDTO> children;
    @Expose
    public PrivilegeList privileges;

    // Lazily loads the files of this space, ordered by creation time
    public List<FileDTO> getChildren() {
        // Queries only while children is null; after that the same list is returned, so files
        // saved later for this space are not seen until children is set back to null.
        if(children == null){
            children = new Select().from(FileDTO.class).where(new SQLCondition[]{Condition.column("spaceId").is((Object) id)})
                    .orderBy(true, "creationTime").queryList();
        }

        return children;
    }


    @Expose
    public EffectiveSpaceEntitlementsDTO effectiveSpaceEntitlements;

    public void onLoadFromCursor(Cursor c) {
        getChildren();
    }

    @Override
    public void save() {
        // A missing privilege list is logged as an error, but the save still goes ahead.
        if (privileges == null) {
            SpacesApplication.getLogService().error(LOG_TAG, "Saving Space WITHOUT permissions!");
        }
        super.save();
    }

    @Override
    public void deepSave() {
        // Only files already held in children are saved with the space; stored files that were
        // never loaded are left as they are.
        List<HtBaseModel> modelList = new ArrayList<HtBaseModel>();
        if (children != null) modelList.addAll(children);
        super.deepSave(modelList);
    }

    @Override
    public void deepDelete() {
        List<HtBaseModel> modelList = new ArrayList<HtBaseModel>();
        // Loads children first, so files stored in the table are deleted with the space even if
        // they were never read before.
        getChildren();
        if (children != null) modelList.addAll(children);
        super.deepDelete(modelList);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SpaceDTO spaceDTO = (SpaceDTO) o;
        // Compares seven fields only, so two spaces that differ only in description, role or
        // privileges are equal. hashCode uses the same seven fields, which keeps the two methods
        // consistent.
        return Objects.equal(id, spaceDTO.id) &&
                Objects.equal(url, spaceDTO.url) &&
                Objects.equal(name, spaceDTO.name) &&
                Objects.equal(creationTime, spaceDTO.creationTime) &&
                Objects.equal(linkEmailSent, spaceDTO.linkEmailSent) &&
                Objects.equal(status, spaceDTO.status) &&
                Objects.equal(approvalType, spaceDTO.approvalType);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, url, name, creationTime, linkEmailSent, status, approvalType);
    }
}
