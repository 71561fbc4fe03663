package com.weldero.hightail.android.spaces.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weldero.hightail.android.spaces.model.reaction.ReactionSummaryModel;
import com.weldero.hightail.android.spaces.model.reaction.ReactionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Liking a file and taking the like back, as the file detail's like button does. */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {
    private StandInSession session;

    @Before
    public void signIn() throws Exception {
        session = new StandInSession();
    }

    @After
    public void stop() throws Exception {
        session.stop();
    }

    @Test
    public void likesAndUnlikesAFile() {
        ReactionResource reactions = new ReactionResource();
        String fileId = session.file.getFileId();
        reactions.giveThumbsUp(fileId).toBlocking().first();
        ReactionSummaryModel liked = reactions.getReactionSummary(fileId).toBlocking().first();
        assertEquals(1, liked.getReactionCount(ReactionType.THUMBSUP));

        reactions.deleteReaction(liked.getCurrentUserReaction().getId()).toBlocking().first();
        ReactionSummaryModel unliked = reactions.getReactionSummary(fileId).toBlocking().first();
        assertEquals(0, unliked.getReactionCount(ReactionType.THUMBSUP));
        assertNull(unliked.getCurrentUserReaction().getDto());
    }
}
