/*
 * Checks GridLayoutHelper's cell geometry on a grid that the numbers show holds three cells per
 * row. Ten items fill four rows of 100x50 cells, giving 300x200 of content. The test maps index 5
 * to a point normalized to that size, then maps points back to an index.
 */
package com.weldero.hightail.android.layout;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Point;

import com.weldero.hightail.android.geom.PointN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GridLayoutHelperTest {

    @Test
    public void cellGeometryMapsIndexToNormalizedPointAndBack() {
        GridLayoutHelper grid = new GridLayoutHelper(3, 1);
        grid.setCellSize(100, 50);
        grid.setItemCount(10);

        // Ten items at three per row need ceil(10 / 3) = 4 rows, so the content is 3 x 100 wide
        // and 4 x 50 high.
        assertEquals(4, grid.getRowCount());
        assertEquals(new Point(300, 200), grid.getContentSize());

        // index 5 is cell (2,1): its top left is (200,50) of 300x200
        PointN topLeft = grid.getTopLeftNormalized(5);
        assertEquals(2f / 3f, topLeft.x, 1e-4);
        assertEquals(0.25f, topLeft.y, 1e-4);

        // The point (0.7, 0.3) is (210, 60) in pixels, which is column 2 and row 1, so the index
        // is 1 x 3 + 2 = 5.
        assertEquals(5, grid.getIndexAtNormalized(new PointN(0.7f, 0.3f)));
        // A y of 1.2 lies below the content, so no cell is hit and the method answers -1.
        assertEquals(-1, grid.getIndexAtNormalized(new PointN(0.5f, 1.2f)));
    }
}
