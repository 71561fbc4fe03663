/*
 * Carries an annotation together with what happened to it, with ADD as the only kind defined.
 */
package com.weldero.hightail.android.spaces.events;

import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;

public class AnnotationEvent {
    public enum Type {
        ADD
    }

    public Type type;
    public AnnotationModel annotation;

    public AnnotationEvent(Type type, AnnotationModel annotation) {
        this.type = type;
        this.annotation = annotation;
    }
}
