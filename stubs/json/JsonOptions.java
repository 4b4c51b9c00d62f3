// Stand-in (stubs/): the encoders library's JSON settings: per-class encoders (options), whether
// null values are left out (strictness), the indent and the deepest nesting allowed.
package json;

import java.util.Map;

public final class JsonOptions {
    public final Map options;
    public final boolean strictness;
    public final int indentWidth;
    public final int maxDepth;

    public JsonOptions(Map options, boolean strictness, int indentWidth, int maxDepth) {
        this.options = options;
        this.strictness = strictness;
        this.indentWidth = indentWidth;
        this.maxDepth = maxDepth;
    }
}
