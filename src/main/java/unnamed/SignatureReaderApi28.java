package unnamed;

/** From API 28 on; still reads GET_SIGNATURES so the certificates match what the font provider checks. */
public class SignatureReaderApi28 extends SignatureReader {
    /**
     * Inherits the GET_SIGNATURES read unchanged.
     */
    public SignatureReaderApi28(int caseIndex) {
        super(caseIndex);
    }
}
