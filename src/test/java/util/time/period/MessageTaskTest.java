/*
 * Checks that MessageTask.parse turns period text into a whole number of days and rejects
 * malformed text with IllegalArgumentException.
 */
package util.time.period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTaskTest {

    @Test
    public void countsPeriodsInDaysAndRejectsBadText() {
        assertEquals(3, MessageTask.parse("P3D").getDays());
        assertEquals(7, MessageTask.parse("P1W").getDays());
        assertEquals(30, MessageTask.parse("P1M").getDays());
        assertEquals(365, MessageTask.parse("P1Y").getDays());
        // A year counts 365 days and each month 30, so P1Y2M3D gives 365 + 60 + 3 = 428.
        assertEquals(365 + 60 + 3, MessageTask.parse("P1Y2M3D").getDays());
        // Each string must throw: empty, a bare P, no leading P, an H unit, or a number with no
        // unit.
        for (String bad : new String[] {"", "P", "3D", "P1H", "P1D2"}) {
            try {
                MessageTask.parse(bad);
                // Reached only if parse accepted the string, which becomes the failure message.
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
