/*
 * Checks under Robolectric that saving a CommentDTO row reaches a ModelWatcher made by
 * WatchableModel.create with a select by annotation id "a1". The listener passes the re-queried
 * list to the test thread through an AtomicReference and then counts down a latch. The test blocks
 * on that latch for up to five seconds, reads the first comment of the list, and disposes the
 * watcher.
 */
package com.weldero.hightail.android.flowbind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldero.hightail.android.spaces.model.annotation.CommentDTO;
import com.weldero.hightail.android.spaces.model.annotation.CommentModel;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A saved row reaches the listener of a watcher on its table, with the watcher's query re-run. */
@RunWith(RobolectricTestRunner.class)
public class ModelWatcherTest {

    @Test
    public void aSavedCommentReachesTheWatchersListener() throws Exception {
        // A count of one means the first change notice releases the wait; any later notices only
        // lower a count that is already zero.
        final CountDownLatch changed = new CountDownLatch(1);
        final AtomicReference<List<CommentModel>> seen = new AtomicReference<>();
        ModelWatcher<List<CommentModel>> watcher = WatchableModel.create(RuntimeEnvironment.getApplication(),
                CommentDTO.class, CommentModel.getSelectByAnnotationId("a1"), new ModelListener<List<CommentModel>>() {
                    @Override
                    public void onModelChanged(List<CommentModel> model) {
                        seen.set(model);
                        changed.countDown();
                    }
                });

        CommentDTO comment = new CommentDTO();
        comment.commentId = "c1";
        comment.annotationId = "a1";
        // The row's annotationId matches the watcher's query, so the re-run select returns it.
        // Saving is the only step that can wake the listener.
        comment.save();

        // await returns false once five seconds pass, so a listener that is never called fails
        // this assertion instead of hanging the test.
        assertTrue(changed.await(5, TimeUnit.SECONDS));
        assertEquals("c1", seen.get().get(0).getDto().commentId);
        watcher.dispose();
    }
}
