/*
 * Checks that removing one space from a collection leaves the other one, against the ApiStandIn
 * server that a fresh StandInSession starts before each test and stops after it. The collection
 * gets two space ids, one is removed, and the test compares the ids of the collection the removal
 * returns.
 */
package com.weldero.hightail.android.spaces.resources;

import static org.junit.Assert.assertEquals;

import com.weldero.hightail.android.spaces.model.collection.CollectionModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Taking a space out of a collection, as a space card's remove action does (no screen builds that card's overlay). */
@RunWith(RobolectricTestRunner.class)
public class CollectionActionsTest {
    /**
     * Rebuilt for every test; it supplies the signed-in user and the one space already made
     * through the app.
     */
    private StandInSession session;

    @Before
    public void signIn() throws Exception {
        session = new StandInSession();
    }

    @After
    public void stop() throws Exception {
        // settleAndStop first drains what the main looper still has to run, so a late failure
        // cannot land in the next test.
        session.stop();
    }

    @Test
    public void removesOneSpaceAndKeepsTheOthers() {
        CollectionResource collections = new CollectionResource();
        // A second space, made through the app, so that after the removal there is one space that
        // must stay.
        String kept = new SpaceResource().createSpace(SpaceModel.SpaceType.SPACE).toBlocking().first().getId();
        // Both ids go in; toBlocking().first() waits for the call to finish before the removal
        // starts.
        collections.addSpacesToCollection("cl-trips", Arrays.asList(session.space.getId(), kept)).toBlocking().first();

        CollectionModel left = collections.removeSpaces("cl-trips", Collections.singletonList(session.space.getId())).toBlocking().first();
        List<String> ids = new ArrayList<>();
        // Ids are collected in the order the returned model lists them, so a removal that took
        // both, neither or the wrong one fails the equality check.
        for (SpaceModel space : left.getSpaces()) ids.add(space.getId());
        assertEquals(Collections.singletonList(kept), ids);
    }
}
