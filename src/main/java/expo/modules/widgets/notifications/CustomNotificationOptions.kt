/*
 * Holds the settings for one custom notification as an Expo record, so each annotated field is
 * filled from the matching key of the object passed in. A key the caller leaves out keeps the
 * field at its default, which is null for the nullable fields and false for the three flags.
 */
package expo.modules.widgets.notifications

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import unnamed.OptionsType

/** The options a custom notification is built from; the fields are public for the property descriptor. */
@OptionsType
class CustomNotificationOptions : Record {
    @Field @JvmField var channelId: String? = null
    @Field @JvmField var title: String? = null
    @Field @JvmField var text: String? = null
    @Field @JvmField var ongoing: Boolean = false
    @Field @JvmField var autoCancel: Boolean = false
    @Field @JvmField var alertOnlyOnce: Boolean = false
    @Field @JvmField var timeoutAfter: Long? = null
    @Field @JvmField var url: String? = null
    @Field @JvmField var smallIcon: String? = null
    @Field @JvmField var color: String? = null

    fun getChannelId() = channelId
    fun getTitle() = title
    fun getText() = text
    fun getOngoing() = ongoing
    fun getAutoCancel() = autoCancel
    fun getAlertOnlyOnce() = alertOnlyOnce
    fun getTimeoutAfter() = timeoutAfter
    fun getUrl() = url
    fun getSmallIcon() = smallIcon
    fun getColor() = color
}
