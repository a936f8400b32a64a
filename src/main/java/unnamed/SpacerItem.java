/*
 * Action item with no state or behaviour of its own.
 */
package unnamed;

public final class SpacerItem implements ActionItem {}
