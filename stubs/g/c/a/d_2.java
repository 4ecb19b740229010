/* Stand-in for the XXPermissions library (not served by any registry): the result of a permission
 * request, called on the main thread. */
package g.c.a;

import java.util.List;

public interface d_2 {
    /** The permissions granted; all is true when every requested permission was granted. */
    void a(List<String> permissions, boolean all);

    /** The permissions denied; never is true when one of them was denied with "don't ask again". */
    void b(List<String> permissions, boolean never);
}
