/*
 * Checks the numbers that alignTo produces for a region of size 1 aligned to one of size 4.
 */
package app.grid.sampling;

import static org.junit.Assert.assertEquals;

import app.visual.render.Point2;

import org.junit.Test;

/** Aligning a region to another puts it in the other's local coordinates, as Accumulator sums it. */
public class SizedRectangleTest {
    @Test
    public void alignToGivesTheCentreAndSizeInTheOthersUnits() throws Exception {
        final CopiedRectangle region = new CopiedRectangle(new PositionedRectangle(new Point2(1, 3), 1));
        region.alignTo(new PositionedRectangle(new Point2(2, 2), 4));

        // The expected values are the region's own figures over the other's size of 4: 1/4, 3/4
        // and a width of 1/4.
        assertEquals(0.25f, region.centerX(), 1e-6f);
        assertEquals(0.75f, region.centerY(), 1e-6f);
        assertEquals(0.25f, region.getWidth(), 1e-6f);
    }
}
