package unnamed;

// A text unit packs its unit type in bits 32-39 and the float bits of its value in the low 32 bits.
public final class PackedTextUnit {
    public static long unitType(long packed) {
        // The type is left in place, not shifted down, so compare it against values with bits
        // 32-39 set.
        return packed & 0xFF00000000L;
    }

    public static float value(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
