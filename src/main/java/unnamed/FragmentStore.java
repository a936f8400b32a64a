/*
 * Maps each fragment's who string to its hosted fragment; an unknown key returns null.
 */
package unnamed;

import java.util.HashMap;

public class FragmentStore {
    public final HashMap<String, HostedFragment> active = new HashMap<>();

    public HostedFragment findByWho(String who) {
        return active.get(who);
    }
}
