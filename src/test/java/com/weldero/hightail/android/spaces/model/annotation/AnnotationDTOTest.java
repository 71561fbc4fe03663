/*
 * Saves an AnnotationDTO holding one comment, reads the comment back by annotation id through
 * CommentModel, then deletes the annotation and expects no comment to remain under that id.
 */
package com.weldero.hightail.android.spaces.model.annotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An annotation's adapter saves and deletes its comments with it. */
@RunWith(RobolectricTestRunner.class)
public class AnnotationDTOTest {

    @Test
    public void savingAndDeletingAnAnnotationTakesItsCommentsAlong() throws Exception {
        CommentDTO comment = new CommentDTO();
        comment.commentId = "c1";
        comment.annotationId = "a1";
        comment.comment = "Move the logo left";
        AnnotationDTO annotation = new AnnotationDTO();
        annotation.annotationId = "a1";
        annotation.comments = new ArrayList<>();
        annotation.comments.add(comment);
        // Only the annotation is saved; its comment must be stored along with it.
        annotation.save();

        List<CommentModel> saved = CommentModel.getSelectByAnnotationId("a1").call();
        assertEquals(1, saved.size());
        assertEquals("Move the logo left", saved.get(0).getDto().comment);

        annotation.delete();
        assertTrue(CommentModel.getSelectByAnnotationId("a1").call().isEmpty());
    }
}
