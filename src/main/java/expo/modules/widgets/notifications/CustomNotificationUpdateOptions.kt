/*
 * Holds a set of optional notification updates received as an Expo record, where any property may
 * be left out. Every field starts as UndefinedValue, and ValueOrUndefined lets code that reads the
 * record tell an omitted property apart from one that was given. Only the values that were
 * supplied then need to change.
 */
package expo.modules.widgets.notifications

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.kotlin.types.ValueOrUndefined
import unnamed.IntrospectionData
import unnamed.IntrospectionDefaults
import unnamed.IntrospectionProvider
import unnamed.UndefinedValue

data class CustomNotificationUpdateOptions(
    @Field var channelId: ValueOrUndefined<String> = UndefinedValue,
    @Field var title: ValueOrUndefined<String> = UndefinedValue,
    @Field var text: ValueOrUndefined<String> = UndefinedValue,
    @Field var ongoing: ValueOrUndefined<Boolean> = UndefinedValue,
    @Field var autoCancel: ValueOrUndefined<Boolean> = UndefinedValue,
    @Field var alertOnlyOnce: ValueOrUndefined<Boolean> = UndefinedValue,
    @Field var timeoutAfter: ValueOrUndefined<Long> = UndefinedValue,
    @Field var url: ValueOrUndefined<String> = UndefinedValue,
    @Field var smallIcon: ValueOrUndefined<String> = UndefinedValue,
    @Field var color: ValueOrUndefined<String> = UndefinedValue
) : Record, IntrospectionProvider {
    /**
     * Returns IntrospectionDefaults rather than data built from the fields above.
     */
    override val introspectionData: IntrospectionData
        get() = IntrospectionDefaults
}
