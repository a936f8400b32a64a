/*
 * Immutable bundle that groups five collaborators so they can be passed as one argument; each
 * field is set once in the constructor.
 */
package unnamed;

public final class ServiceBundle {
    public final SpanFactory spans;
    public final ModeSelector modes;
    public final FeatureFlags flags;
    public final TokenPrefs prefs;
    public final MetadataRepo repo;

    public ServiceBundle(SpanFactory spans, ModeSelector modes, FeatureFlags flags, TokenPrefs prefs, MetadataRepo repo) {
        this.spans = spans;
        this.modes = modes;
        this.flags = flags;
        this.prefs = prefs;
        this.repo = repo;
    }
}
