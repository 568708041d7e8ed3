/*
 * Removes every null from the given list in place and returns that same list, which must therefore
 * be mutable.
 */
package com.alvevel.business.util.parser;

import java.util.ArrayList;
import java.util.List;

public class ListItemFilter {

    public static <V> List<V> filterNullElement(List<V> _v) {
        ArrayList nullList = new ArrayList();
        nullList.add(null);
        _v.removeAll(nullList);
        return _v;
    }
}
