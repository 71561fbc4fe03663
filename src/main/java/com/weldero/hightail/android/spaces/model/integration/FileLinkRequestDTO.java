/*
 * Builds a request body that describes a file to link, either from a file listed by an external
 * integration or from a file already in Spaces, with the Expose fields serialized by Gson. Both
 * factories fill all five fields. Equality and hashing compare those same five fields, so two
 * requests for the same link, name, revision, size and source are interchangeable in hash-based
 * collections.
 */
package com.weldero.hightail.android.spaces.model.integration;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.file.FileSource;

public class FileLinkRequestDTO {
    @Expose
    public String link;
    @Expose
    public String name;
    @Expose
    public String revision;
    @Expose
    public long size;
    @Expose
    public FileSource source;

    @Override
    public int hashCode() {
        return Objects.hashCode(link, name, revision, size, source);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FileLinkRequestDTO that = (FileLinkRequestDTO) obj;
        // Objects.equal boxes both size values before comparing them, which gives the same result
        // as == on the two longs.
        return Objects.equal(this.link, that.link)
                && Objects.equal(this.name, that.name)
                && Objects.equal(this.revision, that.revision)
                && Objects.equal(this.size, that.size)
                && Objects.equal(this.source, that.source);
    }

    public static FileLinkRequestDTO fromIntegrationFileInfo(IntegrationFileInfoModel integrationFileInfoModel) {
        FileLinkRequestDTO fileLinkRequestDTO = new FileLinkRequestDTO();
        // The external provider's file id is sent as the link.
        fileLinkRequestDTO.link = integrationFileInfoModel.getExternalFileId();
        fileLinkRequestDTO.name = integrationFileInfoModel.getName();
        // Integration files get a fixed revision of "1", and the integration's own version id is
        // not copied.
        fileLinkRequestDTO.revision = "1";
        fileLinkRequestDTO.size = integrationFileInfoModel.getSize();
        fileLinkRequestDTO.source = integrationFileInfoModel.getSource();
        return fileLinkRequestDTO;
    }

    public static FileLinkRequestDTO fromFileModel(FileModel fileModel) {
        FileLinkRequestDTO fileLinkRequestDTO = new FileLinkRequestDTO();
        fileLinkRequestDTO.link = fileModel.getFileId();
        fileLinkRequestDTO.name = fileModel.getName();
        fileLinkRequestDTO.revision = fileModel.getVersionId();
        fileLinkRequestDTO.size = fileModel.getSize();
        // Files built from a FileModel are always tagged with the SPACES source, whatever the
        // model holds.
        fileLinkRequestDTO.source = FileSource.SPACES;
        return fileLinkRequestDTO;
    }
}
