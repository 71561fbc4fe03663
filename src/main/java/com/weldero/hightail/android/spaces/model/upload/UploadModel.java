/*
 * Wraps an UploadDTO with file details read from Android's content resolver. createFromFileUri
 * builds a new DTO with a fresh request id as its resumableId. Once a DTO is present, setDto makes
 * sure injection has run and then queries the DTO's uri for display name, size and MIME type.
 * Those derived values live in this model's own fields, while space id, resumable id, upload
 * status and offset are read straight from the DTO.
 */
package com.weldero.hightail.android.spaces.model.upload;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.google.common.io.Files;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.resources.SpacesApiResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.FileUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.util.UriUtil;

import javax.inject.Inject;

public class UploadModel extends BaseDtoModel<UploadDTO> {

    private final static String LOG_TAG = "UploadModel";

    private String fileName;
    private long fileSize;
    private Uri fileUri;
    private String mimeType;

    /**
     * Filled by Dagger, either through the injector or through the fallback in injectSafe.
     */
    @Inject public Context appContext;
    @Inject public LogService iLog;

    /**
     * Constructors
     *
     */
    public UploadModel() {
        init();
    }

    public UploadModel(UploadDTO dto) {
        super(dto);
        init();
    }

    /**
     * The DTO starts with offset 0 and the current time. Its fileName is the display name that
     * UriUtil reports, which is separate from this model's fileName field.
     */
    public static UploadModel createFromFileUri(Context context, String spaceId, Uri uri) {
        String resumableId = SpacesApiResource.newRequestId();
        String fileName = UriUtil.getDisplayName(context.getContentResolver(), uri);
        UploadDTO uploadDTO = new UploadDTO(uri, resumableId, spaceId, fileName);
        UploadModel uploadModel = new UploadModel(uploadDTO);
        return uploadModel;
    }

    private void init() {
        injectSafe();
    }

    private void injectSafe() {
        // iLog serves as the marker: if it is set, appContext is taken to be set as well, so
        // repeated calls skip SpacesApplication.inject.
        if (iLog == null) { // a rough check if everything has been injected
            SpacesApplication.inject(this);
        }
    }

    /**
     * Injection must come before resetProperties, which needs appContext for the resolver and iLog
     * for errors.
     */
    @Override
    public void setDto(UploadDTO dto) {
        super.setDto(dto);
        if (hasDto()) {
            injectSafe();
            resetProperties();
        }
    }

    /**
     * Getters / Setters
     *
     */
    private String getExtensionFromMimeType(String mimeType) {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }

    private void resetProperties() {

        fileUri = Uri.parse(dto.uri);

        ContentResolver resolver = appContext.getContentResolver();
        // When the cursor is null, the error is logged and name, size and MIME type keep their
        // previous values.
        Cursor cursor = resolver.query(fileUri, null, null, null, null);
        if (cursor != null) {
            // File Name
            int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            // An empty cursor fails moveToFirst, which leaves fileName unchanged.
            if (cursor.moveToFirst() && displayNameIndex >= 0) {
                fileName = cursor.getString(displayNameIndex);
            }
            cursor.close();

            // File Size
            fileSize = UriUtil.getBestSize(resolver, fileUri);

            // Mime Type
            mimeType = resolver.getType(fileUri);

            // If the file name has no extension, try to get it from the mime type
            if (!FileUtil.hasExtension(fileName)) {
                // For example, the display name report with type application/pdf gives the
                // extension pdf, so fileName becomes report.pdf.
                String ext = getExtensionFromMimeType(mimeType);
                if (StringUtil.isNotEmpty(ext)) {
                    fileName += "." + ext;
                }
            }
        } else {
            Exception e = new Exception("Error retrieving file cursor from content resolver for file uri: " + dto.uri);
            iLog.ex(LOG_TAG, e);
        }
    }

    public UploadStatusDTO getUploadStatus() {
        return dto.uploadStatus;
    }

    public void setUploadStatus(UploadStatusDTO uploadStatus) {
        dto.uploadStatus = uploadStatus;
    }

    public String getSpaceId(){
        return dto.spaceId;
    }

    public Uri getUri() {
        return fileUri;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Guava takes the text after the last dot, for example pdf from report.pdf, or an empty string
     * when there is no dot.
     */
    public String getFileExtension() {return Files.getFileExtension(getFileName());}

    public String getFileNameWithoutExtension() {return Files.getNameWithoutExtension(fileName);}

    public long getFileSize() {
        return fileSize;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getResumableId() { return dto.resumableId; }

    /**
     * getFileOffset() returns the file offset in bytes, taken from dto.uploadStatus.currentFileSize,
     * or 0 when there is no upload status.
     */
    public long getFileOffset() {
       return dto.uploadStatus != null ? dto.uploadStatus.currentFileSize : 0;
    }

    public String getFilePath(){
        return null;
    }

}
