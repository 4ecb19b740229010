/* Stand-in for the RxHttp library (not served by any registry): the global cache settings
 * (folder, size limit, mode, and the form keys left out of the cache key). */
package m;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import m.f.b.b;

public class e_2 {

    public static File cacheDir;
    public static long cacheMaxSize;
    public static b cacheMode;
    public static final Set<String> cacheIgnoredKeys = new HashSet<>();

    public static void h(File dir, long maxSize, b mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    public static void j(String... keys) {
        cacheIgnoredKeys.addAll(Arrays.asList(keys));
    }
}
