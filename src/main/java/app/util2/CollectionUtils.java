/*
 * Emptiness checks that accept null, treating null as empty, for collections, arrays and maps;
 * each isNotEmpty is the negation of the matching isEmpty.
 */
package app.util2;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return (collection == null || collection.isEmpty());
    }

    public static <T> boolean isNotEmpty(T[] arr) {
        return !isEmpty(arr);
    }

    public static <T> boolean isEmpty(T[] arr) {
        return arr == null || arr.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        // A map counts as empty when its key set is empty, so a map whose keys all hold null
        // values is still non-empty.
        return map == null || isEmpty(map.keySet());
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }
}
