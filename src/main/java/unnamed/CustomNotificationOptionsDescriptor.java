/*
 * Describes the ten fields of CustomNotificationOptions so a property system can read and write
 * them by number, with no reflection at call time. The static block builds one descriptor per
 * field and records each field's name, visibility, Field annotation, type and index. It then
 * registers the class with an OptionsType annotation. __pika$PropertyGet and __pika$PropertySet
 * switch on the same indices, so descriptor n, getter case n and setter case n must always name
 * the same field.
 */
package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.widgets.notifications.CustomNotificationOptions;

public final class CustomNotificationOptionsDescriptor implements PropertyProvider {

	public static final PropertyDescriptors descriptor;

	static {

		// One shared provider instance is handed to every descriptor, so all ten properties
		// dispatch through this object's get and set methods.
		CustomNotificationOptionsDescriptor provider = new CustomNotificationOptionsDescriptor();

		// The array size must match the number of descriptors; adding a field means growing it and
		// adding matching cases to both switches below.
		PropertyDescriptor[] properties = new PropertyDescriptor[10];

		properties[0] = new PropertyDescriptor(
			"channelId",
			PropertyVisibility.PUBLIC,
			new PropertyAnnotation[] { new PropertyAnnotation(Field.class, false, VerificationHandler.INSTANCE, 23) },
			PropertyTypes.STRING,
			0,
			provider
		);

		properties[1] = new PropertyDescriptor
		(
			"title",
			PropertyVisibility.PUBLIC,
			new PropertyAnnotation[] { new PropertyAnnotation(Field.class, false, VerificationHandler.INSTANCE, 23) },
			PropertyTypes.STRING,
			1,
			provider
		);

		properties[2] = new PropertyDescriptor
		(
			"text",
			PropertyVisibility.PUBLIC,
			new PropertyAnnotation[] { new PropertyAnnotation(Field.class, false, VerificationHandler.INSTANCE, 23) },
			PropertyTypes.STRING,
			2,
			provider
		);

		properties[3] = new PropertyDescriptor
		(
			"ongoing",
			PropertyVisibility.PUBLIC,
			new PropertyAnnotation[] { new PropertyAnnotation(Field.class, false, VerificationHandler.INSTANCE, 23) },
			PropertyTypes.BOOLEAN,
			3,
			provider
		);

		properties[4] = new PropertyDescriptor
		(
			"autoCancel",
			PropertyVisibility.PUBLIC,
			new PropertyAnnotation[] { new PropertyAnnotation(Field.class, false, VerificationHandler.INSTANCE, 23) },
			PropertyTypes.BOOLEAN,
			4,
			provider
		);

		properties[5] = new PropertyDescriptor
		(
			"alertOnlyOnce",
			PropertyVisibility.PUBLIC,
			new PropertyAnnotation[] { new PropertyAnnotation(Field.class, false, VerificationHandler.INSTANCE, 23) },
			PropertyTypes.BOOLEAN,
			5,
			provider
		);

		// Index 6 is the only LONG property, and the setter's case 6 relies on that by casting the
		// value to Long.
		properties[6] = new PropertyDescriptor
		(
			"timeoutAfter",
			PropertyVisibility.PUBLIC,
			new PropertyAnnotation[] { new PropertyAnnotation(Field.class, false, VerificationHandler.INSTANCE, 23) },
			PropertyTypes.LONG,
			6,
			provider
		);

		properties[7] = new PropertyDescriptor
		(
			"url",
			PropertyVisibility.PUBLIC,
			new PropertyAnnotation[] { new PropertyAnnotation(Field.class, false, VerificationHandler.INSTANCE, 23) },
			PropertyTypes.STRING,
			7,
			provider
		);

		properties[8] = new PropertyDescriptor
		(
			"smallIcon",
			PropertyVisibility.PUBLIC,
			new PropertyAnnotation[] { new PropertyAnnotation(Field.class, false, VerificationHandler.INSTANCE, 23) },
			PropertyTypes.STRING,
			8,
			provider
		);

		properties[9] = new PropertyDescriptor
		(
			"color",
			PropertyVisibility.PUBLIC,
			new PropertyAnnotation[]{new PropertyAnnotation(Field.class, false, VerificationHandler.INSTANCE, 23)},
			PropertyTypes.STRING,
			9,
			provider
		);

		descriptor = new PropertyDescriptors
		(
			CustomNotificationOptions.class,
			new PropertyAnnotation[]{new PropertyAnnotation(OptionsType.class, false, VerificationHandler.INSTANCE, 23)},
			properties,
			new PropertyIndex[]
			{
				new PropertyIndex(13),
				new PropertyIndex(13),
				new PropertyIndex(13),
				new PropertyIndex(13),
				new PropertyIndex(13),
				new PropertyIndex(13),
				new PropertyIndex(13),
				new PropertyIndex(13),
				new PropertyIndex(13),
				new PropertyIndex(13),
				new PropertyIndex(13),
				new PropertyIndex(13),
				new PropertyIndex(13),
				new PropertyIndex(13),
				new PropertyIndex(13),
				new PropertyIndex(13),
			}
		);

	}

	@Override
	public final Object __pika$PropertyGet(Object target, int property) {

		// Each case first calls target.getClass(), so a null target throws NullPointerException
		// before the cast; the target must be a CustomNotificationOptions or the cast fails.
		switch (property) {

			case 0 -> {target.getClass(); return ((CustomNotificationOptions)target).getChannelId();}
			case 1 -> {target.getClass(); return ((CustomNotificationOptions)target).getTitle();}
			case 2 -> {target.getClass(); return ((CustomNotificationOptions)target).getText();}
			case 3 -> {target.getClass(); return ((CustomNotificationOptions)target).getOngoing();}
			case 4 -> {target.getClass(); return ((CustomNotificationOptions)target).getAutoCancel();}
			case 5 -> {target.getClass(); return ((CustomNotificationOptions)target).getAlertOnlyOnce();}
			case 6 -> {target.getClass(); return ((CustomNotificationOptions)target).getTimeoutAfter();}
			case 7 -> {target.getClass(); return ((CustomNotificationOptions)target).getUrl();}
			case 8 -> {target.getClass(); return ((CustomNotificationOptions)target).getSmallIcon();}
			case 9 -> {target.getClass(); return ((CustomNotificationOptions)target).getColor();}
			// An index outside 0 to 9 is only logged, and null is returned rather than throwing,
			// so callers cannot tell an unknown index from a field that holds null.
			default -> {Logger.i(String.valueOf(property)); return null;}

		}

	}

	@Override
	public final void __pika$PropertySet(Object target, int property, Object value) {

		// Values are cast to the declared type, so a value of the wrong type throws
		// ClassCastException. For example, passing an Integer for index 6 fails because the case
		// casts to Long.
		switch (property) {

			case 0 -> ((CustomNotificationOptions)target).channelId = (String)value;
			case 1 -> ((CustomNotificationOptions)target).title = (String)value;
			case 2 -> ((CustomNotificationOptions)target).text = (String)value;
			// The boolean cases call value.getClass() first, so a null value throws here; the
			// string cases and case 6 make no such check and pass null through the cast.
			case 3 -> {value.getClass(); ((CustomNotificationOptions)target).ongoing = (Boolean)value;}
			case 4 -> {value.getClass(); ((CustomNotificationOptions)target).autoCancel = (Boolean)value;}
			case 5 -> {value.getClass(); ((CustomNotificationOptions)target).alertOnlyOnce = (Boolean)value;}
			case 6 -> ((CustomNotificationOptions)target).timeoutAfter = (Long)value;

			case 7 -> ((CustomNotificationOptions)target).url = (String)value;
			case 8 -> ((CustomNotificationOptions)target).smallIcon = (String)value;
			case 9 -> ((CustomNotificationOptions)target).color = (String)value;
			// An unknown index is logged and nothing is written.
			default -> Logger.i(String.valueOf(property));

		}

	}

}
