package unnamed;

import java.nio.ByteBuffer;

public final class MetadataTable {
    public final ByteBuffer buffer;
    public final int position;

    public MetadataTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    // Flatbuffer field lookup: the table starts with the offset back to its vtable; 0 means the field is absent.
    public int offset(int field) {
        int vtable = position - buffer.getInt(position);
        // The vtable's first short is its own byte size; a field past it reads as absent, as does
        // a stored 0.
        return field < buffer.getShort(vtable) ? buffer.getShort(vtable + field) : 0;
    }
}
