package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Keeps remembered values in a slot list read in order on each pass. A group is an int[]{key, end}
 * slot; a restart group's scope sits in the slot after it.
 */
public class UiComposerImpl implements UiComposer {
    public final EffectContext effectContext;
    public final ChangeListWriter changeListWriter = new ChangeListWriter();
    public final ArrayList<Object> slots = new ArrayList<>();
    public final HashMap<LocalKey, Object> locals = new HashMap<>();
    /** What the composables of this pass emitted. */
    public final ArrayList<Object> emitted = new ArrayList<>();
    private final ArrayDeque<int[]> groups = new ArrayDeque<>();
    private final ArrayDeque<RestartScope> scopes = new ArrayDeque<>();
    private int cursor;
    private boolean inserting;

    public UiComposerImpl(EffectContext effectContext) {
        this.effectContext = effectContext;
    }

    /** Starts another pass over the slots kept from the last one. */
    public void recompose() {
        // With inserting reset, the kept slots are read again before any new ones are appended.
        cursor = 0;
        inserting = false;
        emitted.clear();
    }

    private Object next() {
        // Reading past the end appends an EMPTY slot and switches to inserting for the rest of the
        // pass.
        if (cursor == slots.size()) {
            inserting = true;
            slots.add(ComposerSentinels.EMPTY);
        }
        return slots.get(cursor++);
    }

    public Object rememberedValue() {
        return next();
    }

    /** Replaces the slot read last; an effect leaving it is forgotten, one entering it remembered. */
    public void updateRememberedValue(Object value) {
        // cursor - 1 is the slot next() returned last; before any read this index is -1 and set
        // throws.
        Object old = slots.set(cursor - 1, value);
        // The old value is forgotten before the new one is remembered, so an effect set over
        // itself is forgotten and then remembered.
        if (old instanceof RememberedEffect) {
            ((RememberedEffect) old).onForgotten();
        }
        if (value instanceof RememberedEffect) {
            ((RememberedEffect) value).onRemembered();
        }
    }

    public boolean changed(Object value) {
        // Compares with equals, then stores the new value so the next pass compares against it.
        if (Objects.equals(next(), value)) {
            return false;
        }
        slots.set(cursor - 1, value);
        return true;
    }

    public boolean changedInstance(Object value) {
        // Compares identity, so an equal but distinct object counts as changed.
        if (next() == value) {
            return false;
        }
        slots.set(cursor - 1, value);
        return true;
    }

    public boolean changedInt(int value) {
        // The int is boxed here, and equal ints still compare equal through equals.
        return changed(value);
    }

    public boolean changedLong(long value) {
        return changed(value);
    }

    public void startReplaceGroup(int key) {
        Object slot = next();
        // A slot holding another key or no group gets a fresh group whose end is -1 until endGroup
        // sets it.
        int[] group = slot instanceof int[] && ((int[]) slot)[0] == key ? (int[]) slot : new int[] {key, -1};
        slots.set(cursor - 1, group);
        groups.push(group);
    }

    public void endGroup(boolean unused) {
        // Records where the group ends so that a later pass can skip its slots.
        groups.pop()[1] = cursor;
    }

    public void skipToGroupEnd() {
        int end = groups.peek()[1];
        // An end of -1 means the group never closed, so there is nowhere to skip to.
        if (end >= 0) {
            cursor = end;
        }
    }

    public void startRestartGroup(int key) {
        startReplaceGroup(key);
        // The restart scope sits in the slot right after the group.
        Object slot = next();
        if (!(slot instanceof RestartScope)) {
            slot = new RestartScope();
            slots.set(cursor - 1, slot);
        }
        scopes.push((RestartScope) slot);
    }

    public RestartScope endRestartGroup() {
        endGroup(false);
        return scopes.pop();
    }

    /** Runs a body whose parameters changed, or any body while new slots are being written. */
    public boolean shouldExecute(int flags, boolean parametersChanged) {
        return parametersChanged || inserting;
    }

    public void startDefaults() {
        startReplaceGroup(-127);
    }

    public void endDefaults() {
        endGroup(false);
    }

    public boolean isDefaultsInvalid() {
        return inserting;
    }

    public Object consume(LocalKey key) {
        // containsKey lets a stored null take precedence over the key's default.
        return locals.containsKey(key) ? locals.get(key) : key.defaultValue;
    }
}
