/*
 * Copies a string-keyed map on construction and offers a check that Java-serializes the map. The
 * check fails when the map cannot be serialized or when its bytes exceed the limit. Static helpers
 * box each primitive array type into its wrapper array, element by element, keeping order and
 * length; empty input gives an empty array.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class PersistableData {
    /**
     * 10 * 1024 = 10240 bytes is the largest serialized size accepted; exactly 10240 passes.
     */
    private static final int MAX_BYTES = 10 * 1024;

    public final Map<String, Object> values;

    public PersistableData(Map<String, Object> values) {
        // The HashMap copy is unaffected by later puts or removes on the caller's map; a null map
        // throws.
        this.values = new HashMap<>(values);
    }

    public static void checkSerializable(PersistableData data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream, flushing its buffered bytes, before the size is
        // read below.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(data.values);
        } catch (IOException e) {
            // A value that is not serializable raises NotSerializableException, an IOException,
            // which is rethrown here as IllegalStateException.
            throw new IllegalStateException("Data could not be serialized", e);
        }
        if (bytes.size() > MAX_BYTES) {
            throw new IllegalStateException("Data cannot occupy more than " + MAX_BYTES + " bytes when serialized");
        }
    }

    public static Boolean[] boxBooleans(boolean[] array) {
        Boolean[] boxed = new Boolean[array.length];
        for (int i = 0; i < array.length; i++) {
            boxed[i] = array[i];
        }
        return boxed;
    }

    public static Byte[] boxBytes(byte[] array) {
        Byte[] boxed = new Byte[array.length];
        for (int i = 0; i < array.length; i++) {
            boxed[i] = array[i];
        }
        return boxed;
    }

    public static Integer[] boxInts(int[] array) {
        Integer[] boxed = new Integer[array.length];
        for (int i = 0; i < array.length; i++) {
            boxed[i] = array[i];
        }
        return boxed;
    }

    public static Long[] boxLongs(long[] array) {
        Long[] boxed = new Long[array.length];
        for (int i = 0; i < array.length; i++) {
            boxed[i] = array[i];
        }
        return boxed;
    }

    public static Float[] boxFloats(float[] array) {
        Float[] boxed = new Float[array.length];
        for (int i = 0; i < array.length; i++) {
            boxed[i] = array[i];
        }
        return boxed;
    }

    public static Double[] boxDoubles(double[] array) {
        Double[] boxed = new Double[array.length];
        for (int i = 0; i < array.length; i++) {
            boxed[i] = array[i];
        }
        return boxed;
    }
}
