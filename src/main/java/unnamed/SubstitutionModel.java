/*
 * Empty interface with no methods; implementers add nothing through it.
 */
package unnamed;

public interface SubstitutionModel {
}
