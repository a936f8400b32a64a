/*
 * Interface that maps an integer offset to its transformed integer offset.
 */
package unnamed;

public interface OffsetMapper {
    int toTransformed(int offset);
}
