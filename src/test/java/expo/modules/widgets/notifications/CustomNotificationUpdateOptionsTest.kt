/*
 * Checks that building CustomNotificationUpdateOptions with only a title keeps that exact title
 * object. The nine other fields stay as the shared UndefinedValue, and introspection data is
 * IntrospectionDefaults.
 */
package expo.modules.widgets.notifications

import expo.modules.kotlin.types.ValueOrUndefined
import org.junit.Assert.assertSame
import org.junit.Test
import unnamed.IntrospectionDefaults
import unnamed.UndefinedValue

class CustomNotificationUpdateOptionsTest {
    @Test
    fun fieldsLeftOutStayUndefined() {
        val title = ValueOrUndefined.Value("Score")
        val options = CustomNotificationUpdateOptions(title = title)
        assertSame(title, options.title)
        val others = with(options) {
            listOf(channelId, text, ongoing, autoCancel, alertOnlyOnce, timeoutAfter, url, smallIcon, color)
        }
        others.forEach { assertSame(UndefinedValue, it) }
        assertSame(IntrospectionDefaults, options.introspectionData)
    }
}
