/*
 * Builds a space with one file child in memory, writes both with deepSave, and reads the space
 * back through SpaceResource's database half, checking that the child file came along. It then
 * deletes the space's records and checks that both the space lookup and the file lookup by space
 * and file id find nothing. No ApiStandIn is started in this test.
 */
package com.weldero.hightail.android.spaces.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weldero.hightail.android.spaces.model.file.FileDTO;
import com.weldero.hightail.android.spaces.model.permissions.PrivilegeList;
import com.weldero.hightail.android.spaces.model.space.SpaceDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deep saves a space with its file, reads it back through the resources' database halves and deep deletes it. */
@RunWith(RobolectricTestRunner.class)
public class SpaceDatabaseResourceTest {

    @Test
    public void savesASpaceWithItsFileReadsItBackByIdAndDeletesBoth() throws Exception {
        FileDTO file = new FileDTO();
        file.fileId = "f1";
        // The file carries the space's id "s1", the same pair of ids that queryFile is given after
        // the delete.
        file.spaceId = "s1";
        file.name = "plan.pdf";
        SpaceDTO space = new SpaceDTO();
        space.id = "s1";
        space.name = "Harbour";
        space.privileges = new PrivilegeList();
        space.children = new ArrayList<>();
        // The file is a child of the space, so deepSave has to write it along with the space.
        space.children.add(file);
        space.deepSave();

        SpaceResource.DatabaseResource spaces = new SpaceResource().getDatabaseResource();
        // DatabaseResource is an inner class of FileResource, so it is built from a FileResource
        // instance.
        FileResource.DatabaseResource files = new FileResource().new DatabaseResource();
        SpaceModel found = spaces.findSpace("s1").toBlocking().first();
        assertEquals("Harbour", found.getDto().name);
        // Reading the name of child 0 proves findSpace loads the space's children as well as the
        // space.
        assertEquals("plan.pdf", found.getDto().getChildren().get(0).name);

        spaces.deleteSpaceRecords("s1");
        // After the delete both observables must emit null rather than fail, or first() would
        // throw instead of reaching these asserts.
        assertNull(spaces.findSpace("s1").toBlocking().first());
        assertNull(files.queryFile("s1", "f1").toBlocking().first());
    }
}
