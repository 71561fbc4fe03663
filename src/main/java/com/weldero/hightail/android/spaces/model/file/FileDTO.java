/*
 * Models a file or directory entry in a space; the object is filled by Gson from fields marked
 * @Expose and stored as a row through FileDTO$Adapter. deepSave gathers the related creator,
 * commentMetadata and commenters and passes them to the base model. equals and hashCode compare
 * the scalar fields and commentMetadata, but not creator or commenters. Three nested comparators
 * give sort orders by id, by creation time and by the local _customSortOrder position.
 */
package com.weldero.hightail.android.spaces.model.file;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.model.annotation.CommentMetadataDTO;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.weldero.hightail.android.spaces.util.CompareUtil;
import com.raizlabs.android.dbflow.structure.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FileDTO extends HtBaseModel implements Serializable
{

    private static final String LOG_TAG = FileDTO.class.getSimpleName();

    @Expose
    public String fileId;
    @Expose
    public String spaceId;
    @Expose
    public String versionId;
    @Expose
    public UserDTO creator;
    @Expose
    public String name;
    @Expose
    public String path;
    @Expose
    public boolean isDirectory;
    @Expose
    public boolean isDeleted;
    @Expose
    public long size;
    @Expose
    public String type;
    @Expose
    public long creationTime;
    @Expose
    public int sequenceNumber;
    @Expose
    public CommentMetadataDTO commentMetadata;
    /**
     * Has no table column, so it does not survive a save and reload through the adapter.
     */
    @Expose
    public List<UserDTO> commenters;
    @Expose
    public String listingType;
    public int _customSortOrder; // position used by CustomSortOrderComparator; not serialized

    /**
     * Collects only the non-null related models, putting commenters in the list individually, and
     * passes the list to the base class's deepSave(List).
     */
    @Override public void deepSave()
    {
        List<HtBaseModel> modelList = new ArrayList<>(  );
        if(commentMetadata != null) modelList.add( commentMetadata );
        if(commenters != null) modelList.addAll( commenters );
        if(creator != null) modelList.add( creator );

        super.deepSave(modelList);
    }

    /**
     * Requires the exact same runtime class, so a FileInfoWithInsightsDTO never equals a plain
     * FileDTO. creator and commenters are left out of the comparison, so two files that differ
     * only in those fields are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FileDTO fileDTO = (FileDTO) o;
        return Objects.equal( this.fileId, fileDTO.fileId ) &&
                Objects.equal( this.spaceId, fileDTO.spaceId ) &&
                Objects.equal( this.versionId, fileDTO.versionId ) &&
                Objects.equal( this.name, fileDTO.name ) &&
                Objects.equal( this.path, fileDTO.path ) &&
                Objects.equal( this.isDirectory, fileDTO.isDirectory ) &&
                Objects.equal( this.isDeleted, fileDTO.isDeleted ) &&
                Objects.equal( this.size, fileDTO.size ) &&
                Objects.equal( this.type, fileDTO.type ) &&
                Objects.equal( this.creationTime, fileDTO.creationTime ) &&
                Objects.equal( this.sequenceNumber, fileDTO.sequenceNumber ) &&
                Objects.equal( this.commentMetadata, fileDTO.commentMetadata ) &&
                Objects.equal( this.listingType, fileDTO.listingType ) &&
                Objects.equal( this._customSortOrder, fileDTO._customSortOrder );
    }

    /**
     * Hashes the same fourteen fields that equals compares, so equal objects always get equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode( fileId, spaceId, versionId, name, path, isDirectory, isDeleted, size, type,
                creationTime, sequenceNumber, commentMetadata, listingType, _customSortOrder);
    }

    /**
     * Orders by fileId as a string; both fileIds must be non-null, since compareTo is called on
     * the left one and given the right one.
     */
    public static class IdComparator implements Comparator<FileDTO>  {
        @Override
        public int compare(FileDTO lhs, FileDTO rhs)
        {
            return lhs.fileId.compareTo( rhs.fileId );
        }

    }
    /**
     * Orders by creationTime, with the comparison handed to CompareUtil.compareLongs.
     */
    public static class CreationTimeComparator implements Comparator<FileDTO>
    {
        @Override
        public int compare(FileDTO lhs, FileDTO rhs)
        {
            return CompareUtil.compareLongs( lhs.creationTime, rhs.creationTime );
        }

    }
    /**
     * Orders by the local _customSortOrder value, using CompareUtil.compareInts.
     */
    public static class CustomSortOrderComparator implements Comparator<FileDTO>
    {
        @Override
        public int compare(FileDTO lhs, FileDTO rhs)
        {
            return CompareUtil.compareInts( lhs._customSortOrder, rhs._customSortOrder );
        }

    }
}
