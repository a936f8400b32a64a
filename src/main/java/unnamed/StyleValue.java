package unnamed;

import com.facebook.react.bridge.ReadableMap;

public final class StyleValue {
    public double scale;
    public String styleType;
    public ReadableMap styleMap;
    public String imageUri;
    public boolean isImage;
    public boolean isExpression;
    public ExpressionValue expression;

    // A hashmap style value keeps its entries under "value".
    public ReadableMap valueMap() {
        // A null styleMap makes this throw NullPointerException.
        return styleMap.getMap("value");
    }
}
