package unnamed;

import java.util.ArrayList;

// Hands out byte arrays of its bucket sizes (larger requests get their exact size) and keeps released ones.
public final class BufferPool {
    public final int[] sizes;
    public final ArrayList<byte[]> free = new ArrayList<>();

    public BufferPool(int... sizes) {
        this.sizes = sizes;
    }

    public synchronized byte[] get(int size) {
        // sizes must be ascending, as the first large enough wins: with 4096 and 16384, get(5000)
        // gives 16384 bytes, get(20000) gives 20000.
        int bucket = size;
        for (int s : sizes) {
            if (s >= size) {
                bucket = s;
                break;
            }
        }
        for (int i = 0; i < free.size(); i++) {
            if (free.get(i).length == bucket) return free.remove(i);
        }
        return new byte[bucket];
    }

    public synchronized void release(byte[] buffer) {
        free.add(buffer);
    }
}
