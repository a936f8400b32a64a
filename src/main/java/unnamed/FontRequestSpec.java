/*
 * Describes a font request in public final fields: provider authority, provider package name,
 * query string and a raw certificates list.
 */
package unnamed;

import java.util.List;

public class FontRequestSpec {
    public final String authority;
    public final String packageName;
    public final String query;
    public final List certificates;

    public FontRequestSpec(String authority, String packageName, String query, List certificates,
            Object certificatesResource, Object variationSettings) {
        this.authority = authority;
        this.packageName = packageName;
        this.query = query;
        this.certificates = certificates;
    }
}
