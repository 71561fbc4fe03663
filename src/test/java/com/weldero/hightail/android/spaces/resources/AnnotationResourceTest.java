package com.weldero.hightail.android.spaces.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.weldero.hightail.android.spaces.model.annotation.AnnotationDTO;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;
import com.weldero.hightail.android.spaces.model.annotation.CommentModel;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpDTO;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpModel;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpStatus;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.adapter.rxjava.HttpException;

/** Comments on a file: an annotation with its first comment, a reply that asks for a follow-up, and its resolution. */
@RunWith(RobolectricTestRunner.class)
public class AnnotationResourceTest {
    private StandInSession session;

    @Before
    public void signIn() throws Exception {
        session = new StandInSession();
    }

    @After
    public void stop() {
        session.stop();
    }

    @Test
    public void postsRepliesAndResolvesAFollowUpThenReadsThemBack() {
        AnnotationResource annotations = new AnnotationResource();
        AnnotationModel posted = annotations.addAnnotation(AnnotationModel.createFileLevelAnnotationForFile(session.file),
                "Looks good", Collections.<String>emptyList()).toBlocking().first();

        FollowUpDTO ask = new FollowUpDTO();
        ask.status = FollowUpStatus.REQUESTED;
        annotations.addComment(posted, "Please check the date", Collections.<String>emptyList(), new FollowUpModel(ask)).toBlocking().first();
        FollowUpDTO done = new FollowUpDTO();
        done.status = FollowUpStatus.RESOLVED;
        CommentModel resolved = annotations.addComment(posted, "Fixed", Collections.<String>emptyList(), new FollowUpModel(done)).toBlocking().first();
        assertTrue(resolved.getFollowUp().isFollowUpStatus(FollowUpStatus.RESOLVED));

        List<AnnotationModel> read = annotations.getAnnotations(session.file).toBlocking().first();
        assertEquals(1, read.size());
        assertEquals(3, read.get(0).getComments().size());
        assertEquals("Looks good", read.get(0).getComments().get(0).getComment());
    }

    @Test
    public void refusesAReplyToAnAnnotationThatIsNotThere() {
        AnnotationDTO missing = AnnotationModel.createFileLevelAnnotationForFile(session.file).getDto();
        missing.annotationId = "an-missing";
        try {
            new AnnotationResource().addComment(new AnnotationModel(missing), "Hello?", Collections.<String>emptyList(), null)
                    .toBlocking().first();
            fail("a reply to a missing annotation was accepted");
        } catch (RuntimeException e) {
            Throwable cause = e instanceof HttpException ? e : e.getCause();
            assertEquals(404, ((HttpException) cause).code());
        }
    }
}
