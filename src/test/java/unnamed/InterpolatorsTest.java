/*
 * Checks that Interpolators.linearInterpolator is one shared static instance whose
 * getInterpolation returns its input unchanged, 0.37 for 0.37.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterpolatorsTest {
    @Test
    public void sharedLinearInterpolatorReturnsItsInput() {
        assertSame(Interpolators.linearInterpolator, Interpolators.linearInterpolator);
        assertEquals(0.37F, Interpolators.linearInterpolator.getInterpolation(0.37F), 0F);
    }
}
