/*
 * Wraps an integration file DTO, held in the inherited dto field, in read-only accessors, and adds
 * helpers for lists of such entries. Conversion to and from Uri delegates to
 * IntegrationFileInfoDTO, so the Uri keeps only the fields that class encodes. The parsing helpers
 * differ in how they fail: fromUri throws, fromUriSafe logs and returns null, and fromUriList logs
 * and skips the bad entry. The size helpers filter or sum a possibly null list, and getChildByPath
 * searches children by path through PathComparator.
 */
package com.weldero.hightail.android.spaces.model.integration;

import android.net.Uri;
import android.util.Log;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.file.FileSource;
import com.weldero.hightail.android.spaces.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class IntegrationFileInfoModel extends BaseDtoModel<IntegrationFileInfoDTO> {

    private static final String LOG_TAG = IntegrationFileInfoModel.class.getSimpleName();
    /**
     * External id that marks an integration's top-level folder, which isRoot compares against.
     */
    public static final String ROOT_FOLDER_ID = "ROOT";

    public enum SORT_FIELD {
        NAME, CUSTOM;
    }

    public IntegrationFileInfoModel() { };

    public IntegrationFileInfoModel(IntegrationFileInfoDTO dto) {
        super(dto);
    }

    public boolean isDirectory() {
        return dto.isDirectory;
    }

    public String getName() {
        return dto.name;
    }

    public String getPath() {
        return dto.path;
    }

    public boolean isExternalFileId(String id) {
        // Throws NullPointerException when the DTO has no external id, while a null argument just
        // gives false.
        return dto.externalFileId.equals(id);
    }

    public String getExternalFileId() {
        return dto.externalFileId;
    }

    public String getVersionId() {
        return dto.versionId;
    }

    public List<IntegrationFileInfoModel> getChildren() {
        // Returns a fresh empty list when the DTO has no children, so callers need no null check,
        // but anything added to that list is not stored anywhere.
        return dto.children == null ? new ArrayList<IntegrationFileInfoModel>() : convertListSafe(dto.children,
                IntegrationFileInfoModel.class);
    }

    public int getChildCount() {
        // Counts the raw DTO list, so no conversion is needed.
        return dto.children != null ? dto.children.size() : 0;
    }

    public boolean hasChildren() {
        return getChildCount() > 0;
    }

    public long getSize() {
        return dto.size;
    }

    public String getType() {
        return dto.type;
    }

    public Long getCreationTime() {
        return dto.creationTime;
    }

    public boolean isRoot() {
        // Same null rule as isExternalFileId: a missing external id throws instead of returning
        // false.
        return dto.externalFileId.equals(ROOT_FOLDER_ID);
    }

    public FileSource getSource() {
        return dto.source;
    }

    public Uri toUri() {
        return toUri(this);
    }

    public static Uri toUri(IntegrationFileInfoModel model) {
        return IntegrationFileInfoDTO.toUri(model.getDto());
    }

    public static boolean isIntegrationFileInfoUri(Uri uri) {
        return IntegrationFileInfoDTO.isIntegrationFileInfoUri(uri);
    }

    public static boolean areIntegrationFileInfoUris(List<Uri> uris) {
        // A null or empty list gives false, so true means at least one Uri is present and every
        // one of them matches.
        if (uris == null || uris.isEmpty()) {
            return false;
        }
        for (Uri uri : uris) {
            if (!isIntegrationFileInfoUri(uri)) {
                return false;
            }
        }
        return true;
    }

    public static IntegrationFileInfoModel fromUri(Uri uri) throws Exception {
        IntegrationFileInfoDTO dto = IntegrationFileInfoDTO.fromUri(uri);
        return new IntegrationFileInfoModel(dto);
    }

    /**
     * Returns null on any parse failure after logging it, so callers must check the result.
     */
    public static IntegrationFileInfoModel fromUriSafe(Uri uri) {
        IntegrationFileInfoModel model = null;
        try {
            IntegrationFileInfoDTO dto = IntegrationFileInfoDTO.fromUri(uri);
            model = new IntegrationFileInfoModel(dto);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error parsing Uri", e);
        }
        return model;
    }

    public static List<IntegrationFileInfoModel> fromUriList(List<Uri> urisList) {
        List<IntegrationFileInfoModel> fileInfoList = new ArrayList<>();
        // urisList must be non-null. A Uri that fails to parse is logged and dropped, so the
        // result can be shorter than the input and its indexes may not line up with it.
        for (Uri uri : urisList) {
            try {
                IntegrationFileInfoModel item = IntegrationFileInfoModel.fromUri(uri);
                fileInfoList.add(item);
            }
            catch (Exception e ) {
                SpacesApplication.getLogService().ex(LOG_TAG, e);
            }
        }

        return fileInfoList;
    }

    /**
     * Returns a list with all files exceeding the given validSize.
     * @param fileList File list to be checked
     * @param validSize Size to test against
     * @return a list of files within the given fileList that exceed the given validSize
     */
    public static List<IntegrationFileInfoModel> getFileSizeExceeds(List<IntegrationFileInfoModel> fileList,
                                                                    final long validSize) {
        List<IntegrationFileInfoModel> resultList = new ArrayList<>();
        if (fileList != null && fileList.size() > 0) {
            for (IntegrationFileInfoModel from : fileList) {
                // The test is strictly greater: with validSize 100, files of 100 and 101 bytes
                // yield only the 101-byte one.
                if (from.getSize() > validSize) {
                    resultList.add(from);
                }
            }
        }
        return resultList;
    }

    // Looks up the child whose path matches, using a path-only model as the search key.
    public static IntegrationFileInfoModel getChildByPath(String pathToFind,
                                                          List<IntegrationFileInfoModel> children) {
        // The search key carries only a path, so the comparator it is matched with must read
        // nothing but getPath.
        IntegrationFileInfoDTO dto = new IntegrationFileInfoDTO();
        dto.path = pathToFind;
        return CollectionUtil.find(new IntegrationFileInfoModel(dto), children, new PathComparator());
    }

    public static class PathComparator implements Comparator<IntegrationFileInfoModel> {
        @Override
        public int compare(IntegrationFileInfoModel lhs, IntegrationFileInfoModel rhs) {
            // Both paths must be non-null. Ordering is plain case-sensitive String ordering, so
            // "a.txt" and "A.txt" do not match.
            return lhs.getPath().compareTo(rhs.getPath());
        }
    }

    public static long getTotalFileSize(List<IntegrationFileInfoModel> fileList) {
        long size = 0;
        // A null or empty list gives 0, and sizes 10, 20 and 5 sum to 35.
        if (fileList != null && fileList.size() > 0) {
            for (IntegrationFileInfoModel f : fileList) {
                size += f.getSize();
            }
        }
        return size;
    }
}
