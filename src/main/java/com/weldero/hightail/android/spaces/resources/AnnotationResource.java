/*
 * Talks to the annotations REST API for one file version and turns the replies into stored models.
 * The constructor builds a Retrofit client from injected dependencies. getAnnotations lists a
 * version's annotations, addAnnotation creates one carrying a first comment and a rectangle path,
 * and addComment appends a comment to an existing annotation. When a create or comment reply
 * arrives, both write paths start a separate refetch of the file through FileResource before the
 * reply is saved and converted. The returned Observables are cold, so no request is sent until a
 * caller subscribes.
 */
package com.weldero.hightail.android.spaces.resources;

import com.google.gson.Gson;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationDTO;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationPath;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationsResponseDTO;
import com.weldero.hightail.android.spaces.model.annotation.CommentDTO;
import com.weldero.hightail.android.spaces.model.annotation.CommentModel;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.services.LogService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

public class AnnotationResource {
    private static final String TAG = "AnnotationResource";


    public interface RestClient {
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @GET("api/v1/annotations/{spaceId}/{fileId}/{versionId}")
        Observable<AnnotationsResponseDTO> getAnnotations(@Path("spaceId") String spaceId, @Path("fileId") String fileId, @Path("versionId") String versionId);

        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @POST("api/v1/annotations/{spaceId}/{fileId}/{versionId}")
        Observable<AnnotationDTO> createAnnotation(@Path("spaceId") String spaceId, @Path("fileId") String fileId, @Path("versionId") String versionId, @Body AnnotationDTO annotation);

        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @POST("api/v1/annotations/{spaceId}/{fileId}/{versionId}/{annotationId}")
        Observable<CommentDTO> addComment(@Path("spaceId") String spaceId, @Path("fileId") String fileId, @Path("versionId") String versionId, @Path("annotationId") String annotationId, @Body CommentDTO comment);
    }

    @Inject public Retrofit retrofit;
    @Inject public EventBus eventBus;
    @Inject public LogService logService;
    @Inject public FileResource fileResource;

    private RestClient restClient;

    /**
     * Injection must run before the next line because retrofit is only set by it; without it
     * retrofit.create would fail on a null field.
     */
    public AnnotationResource() {
        SpacesApplication.inject(this);
        this.restClient = retrofit.create(RestClient.class);
    }

    /**
     * The log line is written when this method is called, not when the request runs on
     * subscription.
     */
    public Observable<List<AnnotationModel>> getAnnotations(FileModel file) {
        logService.d(TAG, "[getAnnotations]");

        return restClient.getAnnotations(file.getSpaceId(), file.getFileId(), file.getVersionId())
            .map(new Func1<AnnotationsResponseDTO, List<AnnotationDTO>>() {
                @Override
                public List<AnnotationDTO> call(AnnotationsResponseDTO annotationsResponse) {
                    return extractAnnotations(annotationsResponse);
                }

                public List<AnnotationDTO> extractAnnotations(AnnotationsResponseDTO annotationsResponse) {
                    final List<AnnotationDTO> annotations = new ArrayList<>();
                    // A null response becomes an empty list, so the conversion step always gets a
                    // list object.
                    return annotationsResponse != null ? annotationsResponse.annotations : annotations;
                }
            })
            .compose(RxTransformers.<AnnotationDTO, AnnotationModel>deepSaveAndConvertDtoList(AnnotationModel.class));
    }

    /**
     * Returns two [x, y] pairs: the start point and the start offset by a and b. For x=10, y=20,
     * a=5, b=8 this gives [[10, 20], [15, 28]].
     */
    private List<List<Float>> buildPoints(float x, float y, float a, float b) {
        List<List<Float>> list = new ArrayList<>();

        List<Float> coords1 = new ArrayList<>();
        coords1.add(x);
        coords1.add(y);
        list.add(coords1);

        List<Float> coords2 = new ArrayList<>();
        coords2.add(x + a);
        coords2.add(y + b);
        list.add(coords2);

        return list;
    }

    private String buildPathsJson(AnnotationDTO annotation) {
        List<AnnotationPath> annotationPaths = new ArrayList<>();
        // Builds a single rect path from the annotation's location fields with fixed colour and
        // size values, then serializes the list of one path to a JSON array string with Gson.
        annotationPaths.add(new AnnotationPath("rect", "#F15B41", buildPoints(annotation.locationX, annotation.locationY, annotation.locationA, annotation.locationB), 14));
        return new Gson().toJson(annotationPaths);
    }


    /**
     * Create an annotation carrying the given comment.
     */
    public Observable<AnnotationModel> addAnnotation(AnnotationModel annotationModel, String comment, List<String> mentions) {
        final CommentDTO commentDto = new CommentDTO();
        commentDto.comment = comment;
        commentDto.mentions = mentions;

        final AnnotationDTO annotationDTO = annotationModel.getDto();
        // Replaces any comments on the DTO, so the created annotation carries exactly this one
        // comment.
        annotationDTO.comments = new ArrayList<>();
        annotationDTO.comments.add(commentDto);
        annotationDTO.paths = buildPathsJson(annotationDTO);
        annotationDTO.shapeType = "freehand";

        // The refresh in doOnNext runs before the save-and-convert step, and its own subscription
        // is not waited on, so the returned model may arrive before the file refetch finishes.
        return restClient.createAnnotation(annotationModel.getSpaceId(), annotationModel.getFileId(), annotationModel.getVersionId(), annotationModel.getDto())
            .doOnNext(new Action1<AnnotationDTO>() {
                @Override
                public void call(AnnotationDTO annotation) {
                    refreshFile(annotation);
                }

                public void refreshFile(AnnotationDTO annotation) {
                    // Uses the space and file ids from the server reply, not from the model passed
                    // in.
                    fileResource.getApiResource().fetchFile(annotation.spaceId, annotation.fileId)
                        .subscribe(new SimpleSubscriber<>());
                }
            })
            .compose(RxTransformers.<AnnotationDTO, AnnotationModel>deepSaveAndConvertDto(AnnotationModel.class));
    }

    /**
     * Add a comment to the annotation.
     */
    public Observable<CommentModel> addComment(AnnotationModel annotationModel, String comment, List<String> mentions, FollowUpModel followUp) {
        final CommentDTO commentDto = new CommentDTO();
        commentDto.comment = comment;
        commentDto.mentions = mentions;
        // The follow-up is optional; with null, the comment is sent without one.
        if (followUp != null) {
            commentDto.followUp = followUp.getDto();
        }

        return restClient.addComment(annotationModel.getSpaceId(), annotationModel.getFileId(), annotationModel.getVersionId(), annotationModel.getAnnotationId(), commentDto)
            .doOnNext(new Action1<CommentDTO>() {
                @Override
                public void call(CommentDTO commentDTO) {
                    onCommentAdded(commentDTO);
                }

                public void onCommentAdded(CommentDTO commentDTO) {
                    // Uses the ids of the annotation passed in; the refetch runs on its own
                    // subscription and is not waited on.
                    fileResource.getApiResource().fetchFile(annotationModel.getSpaceId(), annotationModel.getFileId())
                        .subscribe(new SimpleSubscriber<>());
                    // Saved here by hand because the convertDto step after this only converts and
                    // does not save.
                    commentDTO.deepSave();
                }
            })
            .compose(RxTransformers.<CommentDTO, CommentModel>convertDto(CommentModel.class));
    }
}
