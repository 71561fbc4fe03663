/*
 * Keeps the annotations of one file together with selection state (selected annotation id,
 * selected comment, focused annotation, follow-up) and publishes changes through BehaviorSubjects,
 * which replay their latest value to each new subscriber. loadForFile publishes the file and
 * returns a deferred stream that fetches annotations from AnnotationResource, stores them with
 * setAnnotations and emits them. Every change signalled by the observable list pushes that list
 * onto the annotations subject. Selection works by id against the current list, so it only
 * succeeds after annotations are loaded. A focused annotation, when set, overrides the selected
 * one when the current annotation or index is reported.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import android.content.Context;

import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleObservableList;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;
import com.weldero.hightail.android.spaces.model.annotation.CommentModel;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpModel;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpStatus;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.resources.AnnotationResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.CollectionUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;
import rx.subjects.BehaviorSubject;

public class AnnotationManager {
    private static final String tag = "AnnotationManager";

    @Inject public LogService logService;
    @Inject public AnnotationResource annotationResource;

    /**
     * Changes only when the requested id is found in the current list, so it never names an id
     * that was absent at selection time.
     */
    private String selectedAnnotationId;

    private CommentModel selectedComment;

    private FollowUpModel followUp;

    /**
     * Receives whatever selectAnnotationById looked up, including null when the id is not in the
     * list.
     */
    private final BehaviorSubject<AnnotationModel> annotationSubject = BehaviorSubject.create();

    private final BehaviorSubject<FollowUpStatus> followUpStatusSubject = BehaviorSubject.create();

    private final BehaviorSubject<List<AnnotationModel>> annotationsSubject = BehaviorSubject.create();

    private final BehaviorSubject<CommentModel> commentSubject = BehaviorSubject.create();

    /**
     * While set, this wins over the selection in getCurrentAnnotation, getCurrentIndex and
     * indexOf, and its index is reported as the annotation count, one past the last list position.
     */
    private AnnotationModel focusedAnnotation;

    private final BehaviorSubject<FileModel> fileSubject = BehaviorSubject.create();

    private final SimpleObservableList<AnnotationModel> annotations;

    /**
     * Held weakly so the manager does not keep the context alive; getContext may therefore return
     * null once the context is collected.
     */
    private WeakReference<Context> contextRef;

    private FileModel file;

    /**
     * Injection runs first so logService and annotationResource are set before anything else can
     * use them. The change subscription emits the live list instance itself, not a copy, so
     * subscribers see later mutations as well.
     */
    public AnnotationManager(Context context) {
        SpacesApplication.inject(this);

        annotations = new SimpleObservableList<AnnotationModel>();
        annotations.signalListChanged().subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                onAnnotationsChanged(aVoid);
            }

            public void onAnnotationsChanged(Void unused) {
                annotationsSubject.onNext(annotations);
            }
        });
        contextRef = new WeakReference<Context>(context);
    }

    public Observable<AnnotationModel> observeAnnotation() {
        return annotationSubject;
    }

    public Observable<FollowUpStatus> observeFollowUpStatus() {
        return followUpStatusSubject;
    }

    public Observable<List<AnnotationModel>> observeAnnotations() {
        return annotationsSubject;
    }

    public Observable<CommentModel> observeComment() {
        return commentSubject;
    }

    public Observable<FileModel> observeFile() {
        return fileSubject;
    }

    public FileModel getFile() {
        return file;
    }

    public FollowUpModel getFollowUp() {
        return followUp;
    }

    public void setFollowUp(FollowUpModel followUp) {
        this.followUp = followUp;
    }

    /**
     * Unlike clearFollowUp, this also emits RESOLVED, so observers can react to a resolution as
     * opposed to a silent reset.
     */
    public void resolveFollowUp() {
        this.followUp = null;
        followUpStatusSubject.onNext(FollowUpStatus.RESOLVED);
    }

    public void clearFollowUp() {
        this.followUp = null;
    }

    public AnnotationModel getFocusedAnnotation() {
        return focusedAnnotation;
    }

    /**
     * Searches the current list again on each call, so the result follows replacements made by
     * setAnnotations.
     */
    public AnnotationModel findSelectedAnnotation() {
        return AnnotationModel.findById(selectedAnnotationId, annotations);
    }

    public AnnotationModel getCurrentAnnotation() {
        if (hasFocusedAnnotation()) {
            return getFocusedAnnotation();
        }
        return findSelectedAnnotation();
    }

    /**
     * Nothing happens when the id equals the stored one, with two nulls counting as equal. When
     * the id is missing from the list, the stored id stays but null is still emitted. Example:
     * selected "a", call with "b" (absent) leaves "a" and emits null; a second call with "b" emits
     * null again, since "b" still differs from "a".
     */
    public void selectAnnotationById(String annotationId) {
        if (!StringUtil.equalsNullSafe(annotationId, selectedAnnotationId)) {
            AnnotationModel annotation = AnnotationModel.findById(annotationId, annotations);
            if (annotation != null) {
                selectedAnnotationId = annotationId;
            }
            annotationSubject.onNext(annotation);
        }
    }

    public void setFocusedAnnotation(AnnotationModel annotation) {
        focusedAnnotation = annotation;
    }

    /**
     * An out-of-range index is logged instead of throwing. With 3 annotations, only indexes 0 to 2
     * select anything.
     */
    public void selectAnnotationAt(int index) {
        if (index >= 0 && index < annotations.size()) {
            selectAnnotation(annotations.get(index));
        } else {
            logService.e(tag, "Attempt to select nonexistant annotation");
        }
    }

    public void selectAnnotation(AnnotationModel annotation) {
        String annId = (annotation != null) ? annotation.getAnnotationId() : null;
        selectAnnotationById(annotation.getAnnotationId());
    }

    /**
     * Returns -1 when no id is stored; otherwise the position of that id as computed by
     * AnnotationModel.indexOf.
     */
    public int getSelectedIndex() {
        if (hasSelectedAnnotation()) {
            return AnnotationModel.indexOf(selectedAnnotationId, annotations);
        } else {
            return -1;
        }
    }

    public int getAnnotationCount() {
        return countAnnotations();
    }

    /**
     * Example: with 3 annotations and a focused annotation set, this returns 3 whatever is
     * selected.
     */
    public int getCurrentIndex() {
        if (hasFocusedAnnotation()) {
            return getAnnotationCount();
        }
        return getSelectedIndex();
    }

    public CommentModel getSelectedComment() {
        return this.selectedComment;
    }

    public boolean hasSelectedComment() {
        return selectedComment != null;
    }

    public void setSelectedComment(CommentModel comment) {
        selectedComment = comment;
        commentSubject.onNext(selectedComment);
    }

    /**
     * Needs both a comment and an annotation selected; gives the comment's position within the
     * selected annotation, otherwise -1.
     */
    public int getSelectedCommentIndex() {
        if (hasSelectedComment() && hasSelectedAnnotation()) {
            return AnnotationModel.indexOf(findSelectedAnnotation(), getSelectedComment());
        }
        return -1;
    }

    public boolean hasSelectedAnnotation() {
        return selectedAnnotationId != null;
    }

    /**
     * The file is emitted and stored before the load, but nothing is fetched until the returned
     * observable is subscribed.
     */
    public Observable<List<AnnotationModel>> loadForFile(FileModel file) {
        fileSubject.onNext(file);
        this.file = file;
        return loadFromFile(this.file);
    }

    /**
     * Logs and returns null when no file has been loaded yet.
     */
    public String getFileId() {
        if (file != null) {
            return file.getFileId();
        }
        logService.e(tag, "Annotation manager has no file set.");
        return null;
    }

    /**
     * defer wrapped around create starts a fresh fetch for each subscription. A loaded result
     * first replaces the stored list, which also updates the annotations subject, and is then
     * passed to the caller. A null file yields an empty list without calling the resource. The
     * fetch is bound to the context lifecycle through RxLifecycle.untilDestroy.
     */
    private Observable<List<AnnotationModel>> loadFromFile(final FileModel file) {
        logService.d(tag, "[loadFromFile]");
        return Observable.defer(new Func0<Observable<List<AnnotationModel>>>() {
            @Override
            public Observable<List<AnnotationModel>> call() {
                return createObservable();
            }

            public Observable<List<AnnotationModel>> createObservable() {
                return Observable.create(new Observable.OnSubscribe<List<AnnotationModel>>() {
                    @Override
                    public void call(Subscriber<? super List<AnnotationModel>> subscriber) {
                        subscribe(subscriber);
                    }

                    public void subscribe(final Subscriber<? super List<AnnotationModel>> subscriber) {
                        if (file != null) {
                            annotationResource.getAnnotations(file)
                                    .compose(RxLifecycle.untilDestroy(getContext()))
                                    .subscribe(new SimpleSubscriber<List<AnnotationModel>>() {
                                        @Override
                                        public void onNext(List<AnnotationModel> models) {
                                            onAnnotationsLoaded(models);
                                        }

                                        public void onAnnotationsLoaded(List<AnnotationModel> models) {
                                            logService.d(tag, "Loaded annotations: " + models.size());
                                            setAnnotations(models);
                                            subscriber.onNext(models);
                                        }
                                    });
                        } else {
                            List<AnnotationModel> emptyList = new ArrayList<AnnotationModel>();
                            setAnnotations(emptyList);
                            subscriber.onNext(emptyList);
                        }
                    }
                });
            }
        });
    }

    /**
     * A null or empty argument clears the list; otherwise its contents are replaced. The final
     * field keeps the same list instance, so references returned by getAnnotations stay current.
     */
    public void setAnnotations(List<AnnotationModel> annotations) {
        logService.d(tag, "[setAnnotations]");
        if (!CollectionUtil.isEmpty(annotations)) {
            this.annotations.replaceAll(annotations);
        } else {
            this.annotations.clear();
        }
    }

    /**
     * Returns the managed list itself, so callers that modify it change the manager's state.
     */
    public List<AnnotationModel> getAnnotations() {
        return annotations;
    }

    public int indexOfAnnotation(String annotationId) {
        return AnnotationModel.indexOf(annotationId, annotations);
    }

    public int indexOf(AnnotationModel annotation) {
        // Returns -1 for null. While a focused annotation exists, the result is the count whatever
        // the argument; for example, 4 annotations give 4. Otherwise it is the position of the
        // argument's id.
        return annotation != null ? hasFocusedAnnotation() ? getAnnotationCount() : indexOfAnnotation(annotation.getAnnotationId()) : -1;
    }

    public void addAnnotation(AnnotationModel annotation) {
        annotations.add(annotation);
    }

    public void clearFocusedAnnotation() {
        focusedAnnotation = null;
    }

    /**
     * Appends the comment's DTO to the matching annotation's DTO comment list and emits nothing.
     * Returns false when no annotation has the comment's annotation id.
     */
    public boolean addComment(CommentModel comment) {
        boolean result = false;
        AnnotationModel ann = AnnotationModel.findById(comment.getAnnotationId(), annotations);
        if (ann != null) {
            ann.getDto().comments.add(comment.getDto());
            result = true;
        }
        return result;
    }

    /**
     * The comment is looked up only for a non-empty id. When it is not found, the previously
     * selected comment is left as it was, yet the result is still true because the annotation was
     * found.
     */
    public boolean selectAnnotationAndComment(String annotationId, String commentId) {
        logService.d(tag, "[select] "+annotationId+" "+commentId);
        boolean result = false;
        AnnotationModel ann = AnnotationModel.findById(annotationId, annotations);
        if (ann != null) {
            CommentModel comment = null;
            if (StringUtil.isNotEmpty(commentId)) {
                comment = ann.getCommentById(commentId);
            }

            selectAnnotation(ann);
            if (comment != null) setSelectedComment(comment);
            result = true;
        }
        return result;
    }

    public boolean hasFocusedAnnotation() {
        return focusedAnnotation != null;
    }

    private Context getContext() {
        return contextRef.get();
    }

    public int countAnnotations() {
        return annotations.size();
    }

    /**
     * True only when the annotation exists and its comment list contains the comment id.
     */
    public boolean hasComment(String annotationId, String commentId) {
        AnnotationModel ann = AnnotationModel.findById(annotationId, annotations);
        return ann != null && CommentModel.indexOf(commentId, ann.getComments()) >= 0;
    }
}
