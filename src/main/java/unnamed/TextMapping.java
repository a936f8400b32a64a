package unnamed;

/** Maps an offset in the transformed text back to the untransformed text. */
public interface TextMapping {
    int map(int offset);
}
