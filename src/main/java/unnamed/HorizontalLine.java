/*
 * AlignmentLineKey subtype that adds nothing and sets horizontal lines apart by type.
 */
package unnamed;

public class HorizontalLine extends AlignmentLineKey {
}
