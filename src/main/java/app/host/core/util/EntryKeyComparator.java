/*
 * Orders map entries by key with String.compareTo, so "B" sorts before "a"; values are ignored.
 */
package app.host.core.util;

import java.util.Comparator;
import java.util.Map;

class EntryKeyComparator implements Comparator<Map.Entry<String, String>> {

    @Override
    public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
        return o1.getKey().compareTo(o2.getKey());
    }
}
