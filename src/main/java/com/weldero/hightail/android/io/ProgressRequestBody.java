package com.weldero.hightail.android.io;

import android.content.ContentResolver;
import android.content.Context;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.io.ProgressCallback;
import com.weldero.hightail.android.spaces.model.upload.UploadModel;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Streams an upload model's file as an OkHttp request body, starting at the model's file offset,
 * and reports progress to a callback after each buffered read.
 */
public class ProgressRequestBody extends RequestBody {

  private static final String TAG = ProgressRequestBody.class.getSimpleName();

  /**
   * Held weakly so a pending upload does not keep the context alive; if it is cleared, no resolver
   * is available and no stream can be opened.
   */
  private WeakReference<Context> contextRef;
  private UploadModel uploadModel;

  private ProgressCallback progressCallback;

  public ProgressRequestBody(Context context, UploadModel uploadModel, ProgressCallback progressCallback) {
    this.contextRef = new WeakReference<>(context);
    this.uploadModel = uploadModel;
    this.progressCallback = progressCallback;
  }

  @Override
  public MediaType contentType() {
    return MediaType.parse("application/octet-stream");
  }

  /**
   * Open a new input stream from the upload model's file.
   * @return the new input stream for the upload model's file.
   * @throws IOException
   */
  public InputStream openStream() throws IOException {
    // Throws when opening or skipping fails, after logging the error.
    InputStream inStream = null;
    try {
      inStream = getResolver().openInputStream(uploadModel.getUri());
      // Starts reading at the file offset so a resumed upload sends only the remaining bytes,
      // matching contentLength().
      inStream.skip(uploadModel.getFileOffset());
    } catch (Exception e) {
      SpacesApplication.getLogService().e(TAG, "Error getting input stream for file upload", e);
      throw e instanceof IOException ? (IOException) e : new IOException("Error getting input stream for file upload", e);
    }

    return inStream;
  }

  /**
   * Opens a new stream on every call, so OkHttp can write the body again on a retry.
   */
  @Override public void writeTo(BufferedSink sink) throws IOException {
    final long fileSize = uploadModel.getFileSize();
    final byte[] buffer = new byte[8192];
    InputStream inStream = openStream();

    long seek = 0;
    try {
      int len;
      while ((len = inStream.read(buffer)) != -1) {
        // Reports the count before adding this read, so each report trails the bytes written by
        // one buffer and never reaches the full size. The count starts at zero, not at the file
        // offset.
        progressCallback.onProgress(seek, fileSize); // Send the progress
        seek += len;
        sink.write(buffer, 0, len);
      }
    } finally {
      inStream.close();
    }
  }

  /**
   * Returns the size of the bytes to upload. We subtract the remaining file offset from the model size,
   * which will be the number of bytes left to upload.
   *
   * @return the content length.
   * @throws IOException
   */
  @Override
  public long contentLength() throws IOException {
    // Size 1000 with offset 400 declares 600 bytes, which must equal what writeTo sends after
    // skipping the offset.
    return uploadModel.getFileSize() - uploadModel.getFileOffset();
  }

  private ContentResolver getResolver() {
    ContentResolver resolver = null;
    if (contextRef.get() != null) {
      resolver = contextRef.get().getContentResolver();
    }
    return resolver;
  }
}
