package unnamed;

public class IndexedLambda {
    public final int caseIndex;

    public IndexedLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
