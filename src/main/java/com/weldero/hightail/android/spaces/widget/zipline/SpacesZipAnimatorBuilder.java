/*
 * Extends ZipAnimator.Builder with directives that turn annotations and file types into animation
 * targets. The constructor injects FilePreviewResource through the application graph and stores
 * the file's preview metadata. The annotation helpers map an annotation's stored rect and page
 * position into layout coordinates through the builder's layout manager. The fluent methods pass
 * those values to setEndFocus, setEndHighlight and setHighlights, and the self-type parameter
 * keeps each chained call typed as this subclass. applyFileType chooses between fitting the
 * viewport and fitting the highlight, depending on whether the file is video or audio.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import com.weldero.hightail.android.animation.ZipAnimator;
import com.weldero.hightail.android.geom.PointN;
import com.weldero.hightail.android.geom.RectN;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.preview.IFilePreviewMetadata;
import com.weldero.hightail.android.spaces.model.preview.SupportedFileTypeModel;
import com.weldero.hightail.android.spaces.model.preview.VideoFilePreviewMetadataModel;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;

import javax.inject.Inject;

public class SpacesZipAnimatorBuilder extends ZipAnimator.Builder<SpacesZipAnimatorBuilder> {

    private static final String TAG = SpacesZipAnimatorBuilder.class.getSimpleName();
    @Inject
    public FilePreviewResource filePreviewResource;


    private IFilePreviewMetadata previewMetadata;

    public SpacesZipAnimatorBuilder(ZipAnimator zipAnimator, ZipAnimator.AnimationStyle animationStyle, IFilePreviewMetadata previewMetadata) {
        super(zipAnimator, animationStyle);
        // filePreviewResource is null until this call returns, and isVideoOrAudio dereferences it,
        // so injection has to happen inside the constructor before any directive can be used.
        SpacesApplication.inject(this);

        this.previewMetadata = previewMetadata;
    }

    private RectN annotationRect(AnnotationModel annotation) {
        return computeAnnotationRect(annotation, previewMetadata);
    }

    /**
     * Returns the annotation's rect with its origin moved to the layout point that
     * getPointForPosition computes for the annotation's page. The size is kept, so the rect covers
     * the same area at its on-screen page location.
     */
    private RectN computeAnnotationRect(AnnotationModel annotation, IFilePreviewMetadata previewMetadata) {
        // getRectN builds a new rect from the stored location on each call, so offsetTo moves
        // this copy and the annotation keeps its own.
        RectN rectN = annotation.getRectN();

        PointN newOffset = getLayoutManager().getPointForPosition(annotation.getPagePosition(), rectN);
        rectN.offsetTo(newOffset.x, newOffset.y);

        if (previewMetadata instanceof VideoFilePreviewMetadataModel) {
            VideoFilePreviewMetadataModel videoPreviewMetaData = (VideoFilePreviewMetadataModel) previewMetadata;
            videoPreviewMetaData.getOriginalVideoMetadata();
        }
        return rectN;

    }

    private PointN annotationPoint(AnnotationModel annotation) {
        return computeAnnotationPoint(annotation, previewMetadata);
    }

    /**
     * Computes the same layout point as computeAnnotationRect but returns it without moving the
     * rect, so zoomToAnnotation targets the rect's mapped origin rather than a region.
     */
    private PointN computeAnnotationPoint(AnnotationModel annotation, IFilePreviewMetadata previewMetadata) {
        RectN rectN = annotation.getRectN();
        if(previewMetadata instanceof VideoFilePreviewMetadataModel) {
            VideoFilePreviewMetadataModel videoPreviewMetaData = (VideoFilePreviewMetadataModel) previewMetadata;
        }

        // Unlike computeAnnotationRect, this returns only the page point.
        return getLayoutManager().getPointForPosition(annotation.getPagePosition(), rectN);
    }


    /**
     * Asks the preview resource whether the file falls under the video or audio macro type. The
     * result decides the branch taken in applyFileType.
     */
    private boolean isVideoOrAudio(FileModel fileModel) {
        return filePreviewResource.isMacroType2(fileModel,
                SupportedFileTypeModel.MacroType.video,
                SupportedFileTypeModel.MacroType.audio);
    }

    ////////////////////////////////////////
    // Fluent directive methods
    ////////////////////////////////////////

    public SpacesZipAnimatorBuilder zoomToAnnotation(AnnotationModel annotation) {
        // Only the end focus point is set here; the scale and highlight come from other directives
        // in the same chain.
        return setEndFocus(annotationPoint(annotation));
    }

    public SpacesZipAnimatorBuilder focusOnAnnotation(AnnotationModel annotation) {
        // The highlight is the annotation rect already moved to its page location, so it lines up
        // with the laid-out page instead of sitting at page-local coordinates.
        return setEndHighlight(annotationRect(annotation));
    }

    public SpacesZipAnimatorBuilder rangeToAnnotations(AnnotationModel a1, AnnotationModel a2) {
        // The start and end highlights are computed independently, so passing the same annotation
        // twice, as animateAnnotation does, gives identical highlights at both ends.
        return setHighlights(annotationRect(a1), annotationRect(a2));
    }

    public SpacesZipAnimatorBuilder applyFileType(FileModel fileModel) {
        boolean isVideoOrAudio = isVideoOrAudio(fileModel);
        if (isVideoOrAudio) {
            // For video or audio, the end viewport is set to focus on the unit rect and then
            // fitted to the viewport. Every other file type fits to the highlight set by
            // focusOnAnnotation or rangeToAnnotations.
            setEndViewportToFocus(RectN.unit()).fitToViewport();
        } else {
            fitToHighlight();
        }

        return this;
    }
}
