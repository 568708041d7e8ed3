/*
 * Answers every URL with a new, empty, mutable HashMap, so callers get no extra headers and may
 * add to the result without affecting later calls.
 */
package headers;

import java.util.HashMap;
import java.util.Map;

// 默认实现，返回空的header集合
public class DefaultHeaderProvider implements HeaderProvider {
    @Override
    public Map<String, String> addHeaders(String url) {
        return new HashMap<String, String>();
    }
}
