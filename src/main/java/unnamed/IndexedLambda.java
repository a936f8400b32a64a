/*
 * Class whose constructor accepts a case index but keeps no state.
 */
package unnamed;

public class IndexedLambda {
    public IndexedLambda(int caseIndex) {
    }
}
