/*
 * Supplies file preview data for the app: it asks the server which file types can be previewed,
 * fetches preview metadata for image, document, generic, video and audio files, and builds preview
 * and stream URLs. fetchSupportedFileTypes stores the returned type map in an instance field. The
 * instance methods that classify a file (the metadata calls, isPreviewable2 and the macro-type
 * checks) read that field, so they depend on that fetch having emitted first. The URL helpers are
 * static and take their base URL and preview sizes from the application environment, not from the
 * injected Retrofit.
 */
package com.weldero.hightail.android.spaces.resources;

import android.graphics.Point;
import android.net.Uri;

import com.google.android.gms.common.util.CollectionUtils;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.config.SpacesConfigDTO;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.model.preview.FilePreviewInfoDTO;
import com.weldero.hightail.android.spaces.model.preview.FilePreviewInfoModel;
import com.weldero.hightail.android.spaces.model.preview.IFilePreviewMetadata;
import com.weldero.hightail.android.spaces.model.preview.SupportedFileTypeMapDTO;
import com.weldero.hightail.android.spaces.model.preview.SupportedFileTypeMapModel;
import com.weldero.hightail.android.spaces.model.preview.SupportedFileTypeModel;
import com.weldero.hightail.android.spaces.model.preview.VideoFilePreviewMetadataDTO;
import com.weldero.hightail.android.spaces.model.preview.VideoFilePreviewMetadataModel;
import com.weldero.hightail.android.spaces.model.preview.VideoMetadataModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.CollectionUtil;
import com.weldero.hightail.android.spaces.util.FileUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class FilePreviewResource {
    private static final String TAG = FilePreviewResource.class.getSimpleName();

    // Object injected using Dagger
    @Inject public Retrofit retrofit;

    @Inject public LogService logService;

    /**
     * Created once in the constructor from the injected Retrofit.
     */
    private FilePreviewResourceRestClient restClient;

    /**
     * Shared placeholder metadata, set in the static block below. It is returned when a file type
     * has no metadata call, or when fallback is on and the call fails.
     */
    private static IFilePreviewMetadata DEFAULT_METADATA;
    /**
     * Stays null until a subscription to fetchSupportedFileTypes emits a map, and all file
     * classification in this class reads it.
     */
    private SupportedFileTypeMapModel fileTypeMap;

    /**
     * Endpoint definitions that retrofit.create turns into a live client. The paths are relative
     * to the injected Retrofit's base URL, and each call returns an Observable that makes its
     * request on subscription.
     */
    public interface FilePreviewResourceRestClient {
        @GET("api/v1/previews/supportedFileTypes")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<SupportedFileTypeMapDTO> getSupportedFileTypes();

        /**
         * The path segments are filled from the file's ids and name, and depth is sent as a query
         * parameter; getPreviewMetadata2 always passes 1.
         */
        @GET("api/v1/previews/metadata/{spaceId}/{fileId}/{versionId}/{fileName}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<FilePreviewInfoDTO> getFilePreviewInfo(
            @Path("spaceId") String spaceId,
            @Path("fileId") String fileId,
            @Path("versionId") String versionId,
            @Path("fileName") String fileName,
            @Query("depth") int maxDepth);

        @GET("api/v1/previews/video/metadata/{spaceId}/{fileId}/{versionId}/{fileName}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<VideoFilePreviewMetadataDTO> getVideoPreviewMetadata(@Path("spaceId") String spaceId,
                                                                        @Path("fileId") String fileId,
                                                                        @Path("versionId") String versionId,
                                                                        @Path("fileName") String name);

    }

    /**
     * Looks the size up in the application environment on each call. addSizeParameters uses the x
     * and y of the default size in place of a non-positive width or height.
     */
    public static Point getDefaultPreviewSize() {
        return SpacesApplication.getEnvironment().getPreviewSize(SpacesConfigDTO.Preview.Size.Type.DEFAULT);
    }

    public static Point getLargePreviewSize() {
        return SpacesApplication.getEnvironment().getPreviewSize(SpacesConfigDTO.Preview.Size.Type.LARGE);
    }

    public static Point getThumbnailPreviewSize() {
        return SpacesApplication.getEnvironment().getPreviewSize(SpacesConfigDTO.Preview.Size.Type.THUMBNAIL);
    }

    /**
     * retrofit stays null until SpacesApplication.inject fills it, so the REST client can only be
     * created after that call.
     */
    public FilePreviewResource() {
        SpacesApplication.inject(this);
        this.restClient = retrofit.create(FilePreviewResourceRestClient.class);
    }

    /**
     * Nothing is fetched until the result is subscribed. Each emitted DTO is converted to a model
     * and stored in fileTypeMap before it passes downstream, so subscribers see the map already
     * cached.
     */
    public Observable<SupportedFileTypeMapModel> fetchSupportedFileTypes() {
        return this.restClient.getSupportedFileTypes()
                              .compose(RxTransformers.convertDto(SupportedFileTypeMapModel.class))
                              .doOnNext(new Action1<SupportedFileTypeMapModel>() {
                                  @Override public void call(SupportedFileTypeMapModel model) {
                                      setFileTypeMap(model);
                                  }

                                  public void setFileTypeMap(SupportedFileTypeMapModel map) {
                                      fileTypeMap = map;
                                  }
                              });
    }

    private SupportedFileTypeMapModel getFileTypeMap() {
        return fileTypeMap;
    }

    // -- File Preview Metadata

    public Observable<FilePreviewInfoModel> getPreviewMetadata2(FileModel fileModel) {
        // Image, document and generic file types go to the general metadata endpoint. Any other
        // type yields an error Observable and no request is made.
        if (getFileTypeMap().isMacroType(fileModel,
                                         SupportedFileTypeModel.MacroType.image,
                                         SupportedFileTypeModel.MacroType.document,
                                         SupportedFileTypeModel.MacroType.file)) {
            return this.restClient
                .getFilePreviewInfo(fileModel.getSpaceId(),
                                    fileModel.getFileId(),
                                    fileModel.getVersionId(),
                                    fileModel.getName(),
                                    1)
                .compose(RxTransformers.convertDto(FilePreviewInfoModel.class));
        }
        else {
            return Observable.error(new Exception("getPreviewMetadata() only works for IMAGE file types"));
        }
    }

    public Observable<VideoFilePreviewMetadataModel> getMediaPreviewMetadata2(FileModel fileModel) {
        // Only video and audio types reach the video metadata endpoint. Other types get an error
        // Observable without a request.
        if (getFileTypeMap().isMacroType(fileModel,
                                         SupportedFileTypeModel.MacroType.video,
                                         SupportedFileTypeModel.MacroType.audio)) {
            return this.restClient
                .getVideoPreviewMetadata(fileModel.getSpaceId(),
                                         fileModel.getFileId(),
                                         fileModel.getVersionId(),
                                         fileModel.getName())
                .compose(RxTransformers.convertDto(VideoFilePreviewMetadataModel.class));
        }
        else {
            return Observable.error(new Exception("getMediaPreviewMetadata() only works for VIDEO / AUDIO file types"));
        }

    }

    static {
        // Fixed placeholder: not previewable, no pages, not multipage, and a preview and container
        // size of 1080 by 200, taken from getPreviewWidth and getPreviewHeight.
        DEFAULT_METADATA = new IFilePreviewMetadata() {
            @Override public Point getPreviewDimensions() {
                // Built from the two getters below so the dimensions match them. The container
                // values repeat the same numbers.
                return new Point(getPreviewWidth(), getPreviewHeight());
            }

            @Override public boolean isPreviewable() {
                return false;
            }

            @Override public int getPreviewContainerWidth() {
                return getPreviewWidth();
            }

            @Override public int getPreviewContainerHeight() {
                return getPreviewHeight();
            }

            @Override public Point getPreviewContainerDimensions() {
                return getPreviewDimensions();
            }

            @Override public int getPageCount() {
                return 0;
            }

            @Override public int getPreviewHeight() {
                return 200;
            }

            @Override public int getPreviewWidth() {
                return 1080;
            }

            @Override public boolean isMultipage() {
                return false;
            }
        };
    }

    /**
     * Chooses the metadata call by the file's macro type and widens the result to
     * IFilePreviewMetadata. Types with no call, unknown or any other, get DEFAULT_METADATA at
     * once. When fallback is true, any error from the chosen call becomes DEFAULT_METADATA; when
     * it is false, the error is passed on to the subscriber.
     */
    public Observable<IFilePreviewMetadata> getGenericPreviewMetadata(FileModel fileModel, boolean fallback) {
        SupportedFileTypeModel.MacroType macroType = getFileTypeMap().getMacroType(fileModel);
        logService.d(TAG, "[getGenericPreviewMetadata] macroType:" + macroType);
        Observable<IFilePreviewMetadata> obs = null;

        switch (macroType) {
            case image:
            case document:
            case file:
                // The mapping is a plain upcast: the FilePreviewInfoModel is returned unchanged as
                // the interface type.
                obs = this.getPreviewMetadata2(fileModel).map(new Func1<FilePreviewInfoModel, IFilePreviewMetadata>() {
                    @Override public IFilePreviewMetadata call(FilePreviewInfoModel model) {
                        return toPreviewMetadata(model);
                    }

                    public IFilePreviewMetadata toPreviewMetadata(FilePreviewInfoModel model) {
                        return model;
                    }
                });
                break;
            case video:
            case audio:
                // Video or Audio
                obs = this.getMediaPreviewMetadata2(fileModel)
                          .map(new Func1<VideoFilePreviewMetadataModel, IFilePreviewMetadata>() {
                              @Override public IFilePreviewMetadata call(VideoFilePreviewMetadataModel model) {
                                  return toPreviewMetadata(model);
                              }

                              public IFilePreviewMetadata toPreviewMetadata(VideoFilePreviewMetadataModel model) {
                                  return model;
                              }
                          });
                break;
            // The unknown case logs the file name and then falls through into default, which
            // leaves obs null.
            case unknown:
                logService.e(TAG, "File macrotype is unknown!" + fileModel.getName());
            default:
                obs = null;
                break;
        }

        // A null obs means no metadata call applies. fallback is not checked on this path because
        // a just of the default cannot fail.
        if (obs == null) {
            obs = Observable.just(DEFAULT_METADATA);
        }
        else if (fallback) {
            // onErrorReturn ends the stream with DEFAULT_METADATA after an error, so subscribers
            // receive one item instead of onError.
            obs = obs.onErrorReturn(new Func1<Throwable, IFilePreviewMetadata>() {
                @Override public IFilePreviewMetadata call(Throwable throwable) {
                    return fallbackToDefault(throwable);
                }

                public IFilePreviewMetadata fallbackToDefault(Throwable fail) {
                    return DEFAULT_METADATA;
                }
            });
        }

        return obs;
    }

    /**
     * A null file counts as not previewable without any use of the type map. Otherwise the answer
     * depends only on the file's extension.
     */
    public boolean isPreviewable2(FileModel fileModel) {
        return fileModel != null ? isExtensionPreviewable(fileModel.getExtension()) : false;
    }

    public boolean isExtensionPreviewable(String extension) {
        return getFileTypeMap().isPreviewAvailable(extension);
    }

    // -- Preview URLs

    public static String getPageUrl(FileModel file, int page) {
        // Example: page 3 appends page=3 to the unsized preview URL, giving
        // …/api/v1/previews/space/file/version/name?page=3.
        String previewUrl = getPreviewUrl(file);
        return addPageParameter(previewUrl, page);
    }

    /**
     * Parameters are added in the order size, fit, page. For example, a 400 by 300 size and page 2
     * give ?w=400&h=300&fit=style&page=2 when the style is accepted.
     */
    public static String getPageUrlWithFit(FileModel file, int page, Point previewSize, String fitStyle) {
        String previewUrl = getSizedPreviewUrlWithFit(file, previewSize, fitStyle);
        return addPageParameter(previewUrl, page);
    }

    public static String getSizedPreviewUrl(FileModel file, Point size) {
        String fileUrl = getPreviewUrl(file);
        return addSizeParameters(fileUrl, size.x, size.y);
    }

    public static String getSizedPreviewUrlWithFit(FileModel file, Point size, String fitStyle) {
        String fileUrl = getPreviewUrl(file);
        fileUrl = addSizeParameters(fileUrl, size.x, size.y);
        fileUrl = addFitStyleParameter(fileUrl, fitStyle);
        return fileUrl;

    }

    /**
     * appendQueryParameter keeps any existing query, so the page goes after any w, h or fit
     * already present. The page number is not range-checked.
     */
    private static String addPageParameter(String fileUrl, int pageNum) {
        Uri fileUri = Uri.parse(fileUrl);
        Uri.Builder builder = fileUri.buildUpon().appendQueryParameter("page", String.valueOf(pageNum));
        return builder.toString();
    }

    /**
     * A non-positive width or height is replaced on its own by the configured default preview
     * size. Example: w 0 and h 300 give the default width and h=300; w 640 and h -1 keep 640 and
     * take the default height.
     */
    public static String addSizeParameters(String fileUrl, int w, int h) {
        if (w <= 0) {
            w = FilePreviewResource.getDefaultPreviewSize().x;
        }
        if (h <= 0) {
            h = FilePreviewResource.getDefaultPreviewSize().y;
        }
        Uri fileUri = Uri.parse(fileUrl);
        Uri.Builder builder = fileUri.buildUpon().appendQueryParameter("w", String.valueOf(w))
                                     .appendQueryParameter("h", String.valueOf(h));
        return builder.toString();
    }

    public static String addSizeParameters(String fileUrl, Point size) {
        return addSizeParameters(fileUrl, size.x, size.y);
    }

    /**
     * An empty style leaves the URL unchanged and logs nothing. A style that is not in
     * AssetLoader.FIT_STYLES is logged as an error and also leaves the URL unchanged, so no fit
     * parameter is sent.
     */
    public static String addFitStyleParameter(String fileUrl, String styleParam) {
        if (StringUtil.isNotEmpty(styleParam)) {
            if (CollectionUtil.containsString(styleParam, AssetLoader.FIT_STYLES)) {
                Uri fileUri = Uri.parse(fileUrl);
                Uri.Builder builder = fileUri.buildUpon().appendQueryParameter("fit", styleParam);
                fileUrl = builder.toString();
            }
            else {
                SpacesApplication.getLogService().e(TAG,
                                                    String.format("Invalid fitStyle: %s. Using default instead.",
                                                                  styleParam));
            }
        }

        return fileUrl;
    }

    /**
     * The space model already carries its preview URL, so nothing is built here.
     */
    public static String getSpacePreviewUrl(SpaceSummaryV2Model space) {
        return space.getPreviewUrl();
    }

    public static String getSharePreviewUrl(SpaceShareInsightSummaryModel share) {
        // Only the first file of the share is used. An empty file list gives an empty string
        // instead of a URL.
        return !CollectionUtils.isEmpty(share.getFiles()) ? getPreviewUrl(share.getFiles().get(0)) : "";
    }

    public static String getPreviewUrl(FileModel file) {
        Uri previewUri = getPreviewUri(file);
        return previewUri.toString();
    }

    public static Uri getPreviewUri(FileModel file) {
        Uri previewUri = buildPreviewUri(file.getSpaceId(), file.getFileId(), file.getVersionId(), file.getName());
        return previewUri;
    }

    /**
     * Preview URLs use the layout base/api/v1/previews/spaceId/fileId/versionId/fileName, the same
     * as stream URLs; only the endpoint prefix differs.
     */
    public static Uri buildPreviewUri(String spaceId, String fileId, String versionId, String fileName) {
        String pathPrefix = "api/v1/previews";
        Uri previewUri = buildFileUri(pathPrefix, spaceId, fileId, versionId, fileName);
        return previewUri;
    }

    /**
     * The whole argument becomes one path segment after the previews prefix. appendPath
     * percent-encodes it, so a slash inside it is escaped and does not start a new segment.
     */
    public static Uri buildPreviewUriForPath(String url) {
        String endPoint = "api/v1/previews";
        return buildBaseUri(endPoint, url);
    }

    public static String getStreamUrl(FileModel file) {
        Uri streamUri = getStreamUri(file);
        return streamUri.toString();
    }

    public static Uri getStreamUri(FileModel file) {
        String endPoint = "api/v1/stream";
        Uri streamUri = buildStreamUri(endPoint, file);
        return streamUri;
    }

    public static String getVideoStreamUrl(FileModel file, VideoMetadataModel videoMetadata) {
        Uri videoStreamUri = getVideoStreamUri(file, videoMetadata);
        return videoStreamUri.toString();
    }

    /**
     * Uses the preview stream endpoint, then adds the video metadata's extension as format and its
     * id as id.
     */
    public static Uri getVideoStreamUri(FileModel file, VideoMetadataModel videoMetadata) {
        String endPoint = "api/v1/previews/stream";
        Uri videoStreamUri = buildStreamUri(endPoint, file);
        return videoStreamUri.buildUpon()
                             .appendQueryParameter("format", videoMetadata.getExtension())
                             .appendQueryParameter("id", videoMetadata.getId())
                             .build();
    }

    private static Uri buildStreamUri(String endPoint, FileModel file) {
        String spaceId = file.getSpaceId();
        String fileId = file.getFileId();
        String versionId = file.getVersionId();
        String fileName = file.getName();
        return buildFileUri(endPoint, spaceId, fileId, versionId, fileName);
    }

    /**
     * The base URL is requested from the environment for this particular endpoint.
     * appendEncodedPath adds the endpoint with its slashes kept as they are, while each id and the
     * name go through appendPath, which encodes them; the name is passed through
     * FileUtil.encodePath first.
     */
    private static Uri buildFileUri(String endPoint, String spaceId, String fileId, String versionId, String fileName) {
        String encodedFileName = FileUtil.encodePath(fileName);
        String baseUrl = SpacesApplication.getEnvironment().getBaseUrl(endPoint);
        return Uri.parse(baseUrl).buildUpon()
                  .appendEncodedPath(endPoint)
                  .appendPath(spaceId)
                  .appendPath(fileId)
                  .appendPath(versionId)
                  .appendPath(encodedFileName)
                  .build();
    }

    private static Uri buildBaseUri(String endPoint, String baseUri) {
        String baseUrl = SpacesApplication.getEnvironment().getBaseUrl(endPoint);
        return Uri.parse(baseUrl).buildUpon().appendEncodedPath(endPoint).appendPath(baseUri).build();
    }

    // Other
    public SupportedFileTypeModel.MacroType getMacroType2(FileModel fileModel) {
        return getFileTypeMap().getMacroType(fileModel);
    }

    /**
     * Delegates to the cached type map, so it needs fetchSupportedFileTypes to have emitted first.
     */
    public boolean isMacroType2(FileModel fileModel, SupportedFileTypeModel.MacroType... macroTypes) {
        return getFileTypeMap().isMacroType(fileModel, macroTypes);
    }

    public boolean isVideoOrAudio(FileModel fileModel) {
        return getFileTypeMap().isMacroType(fileModel,
                                            SupportedFileTypeModel.MacroType.video,
                                            SupportedFileTypeModel.MacroType.audio);
    }

    /**
     * IF the provided file model is either Video or Audio then the method will return true otherwise false
     * @param fileModel Provide a Filemodel whose mimetype needs to be checked.
     * @return Returns true/false depending on whether the file is Video/Audio
     */

    public boolean isMediaType(FileModel fileModel) {
        return getFileTypeMap().isMacroType(fileModel,
                                            SupportedFileTypeModel.MacroType.video,
                                            SupportedFileTypeModel.MacroType.audio);
    }
}
