/*
 * Empty class; since it keeps Object's equals, instances differ only by identity.
 */
package unnamed;

public class AlignmentLineKey {
}
