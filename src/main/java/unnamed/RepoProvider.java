/*
 * Interface that supplies a MetadataRepo through get.
 */
package unnamed;

public interface RepoProvider {
    MetadataRepo get();
}
