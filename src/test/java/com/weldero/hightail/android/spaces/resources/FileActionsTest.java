package com.weldero.hightail.android.spaces.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.reaction.ReactionSummaryModel;
import com.weldero.hightail.android.spaces.model.reaction.ReactionType;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the file detail screen does to a file: approve it, like and unlike it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {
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
    public void approvesAFile() {
        ApprovalResource approvals = new ApprovalResource();
        assertTrue(approvals.getApiResource()
                .updateApprovalStatus(session.file, null, ApprovalInfoModel.ApprovalStatus.APPROVED).toBlocking().first());
        assertEquals(ApprovalInfoModel.ApprovalStatus.APPROVED,
                approvals.getApiResource().fetchApproval(session.file).toBlocking().first().getDto().status);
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

    @Test
    public void deletesAFileFromItsSpace() {
        FileResource files = new FileResource();
        files.deleteFile(session.file, session.space).toBlocking().lastOrDefault(null);
        List<FileModel> left = files.getApiResource().fetchFilesInSpace(session.space.getId(), 1).toBlocking().first();
        for (FileModel f : left) assertTrue(f.getIsDeleted() || !f.getFileId().equals(session.file.getFileId()));
    }
}
