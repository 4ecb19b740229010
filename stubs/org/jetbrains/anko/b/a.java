/* Stand-in for the Anko library's activity starter (not served by any registry): starts an
 * activity with the given kotlin.Pair values as String Intent extras (the callers pass only Strings). */
package org.jetbrains.anko.b;

import android.content.Context;
import android.content.Intent;

import kotlin.Pair;

public final class a {

    private a() {
    }

    public static void c(Context context, Class<?> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> param : params) {
            // Every value is cast to String; Anko also accepts numbers, booleans and other extra
            // types.
            intent.putExtra(param.getFirst(), (String) param.getSecond());
        }
        context.startActivity(intent);
    }
}
