/*
 * Tests the property descriptor for CustomNotificationOptions: ten named properties in fixed
 * order, each annotated with Field. One provider reads and writes them by index through
 * __pika$PropertyGet and __pika$PropertySet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import expo.modules.kotlin.records.Field;
import expo.modules.widgets.notifications.CustomNotificationOptions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CustomNotificationOptionsDescriptorTest {
    /**
     * Taken from the first property, yet the round-trip test drives all ten indices through it.
     */
    private final PropertyProvider provider = CustomNotificationOptionsDescriptor.descriptor.properties[0].provider;
    private final CustomNotificationOptions options = new CustomNotificationOptions();

    @Test
    public void readsAndWritesTheTenPropertiesByIndex() {
        PropertyDescriptors descriptor = CustomNotificationOptionsDescriptor.descriptor;
        List<String> names = new ArrayList<>();
        for (PropertyDescriptor property : descriptor.properties) {
            names.add(property.name);
            assertSame(Field.class, property.annotations[0].type);
        }
        assertEquals(Arrays.asList("channelId", "title", "text", "ongoing", "autoCancel", "alertOnlyOnce",
                "timeoutAfter", "url", "smallIcon", "color"), names);
        assertSame(CustomNotificationOptions.class, descriptor.owner);
        assertSame(OptionsType.class, descriptor.annotations[0].type);
        // Index order follows the names list: indices 3 to 5 take booleans, and timeoutAfter at 6
        // takes a Long, 5L.
        Object[] values = {"c", "t", "x", true, true, true, 5L, "u", "i", "#fff"};
        for (int i = 0; i < 10; i++) {
            provider.__pika$PropertySet(options, i, values[i]);
            assertEquals(values[i], provider.__pika$PropertyGet(options, i));
        }
    }

    @Test
    public void refusesUnknownIndexNullBooleanAndIntegerTimeout() {
        // Index 10 reads as null and index 11 writes nothing. Each out-of-range index is logged
        // under tag Logger as its bare number, in call order.
        assertNull(provider.__pika$PropertyGet(options, 10));
        provider.__pika$PropertySet(options, 11, "x");
        assertEquals("10", ShadowLog.getLogsForTag("Logger").get(0).msg);
        assertEquals("11", ShadowLog.getLogsForTag("Logger").get(1).msg);
        // Null in a boolean slot throws NullPointerException, and an Integer for timeoutAfter
        // throws ClassCastException rather than widening to Long.
        assertThrows(NullPointerException.class, () -> provider.__pika$PropertySet(options, 3, null));
        assertThrows(ClassCastException.class, () -> provider.__pika$PropertySet(options, 6, 5));
    }
}
