/* Stand-in for the RxHttp library (not served by any registry): the request base. b(type)
 * gives an Observable of the JSON body parsed into the class: each field is filled from the
 * JSON member of the same name (int, String, Map<String, String> or a nested object). */
package m.f.i;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class r {

    /** Runs the request and returns the response body. */
    protected abstract String a() throws IOException;

    public <T> Observable<T> b(Class<T> type) {
        return Observable.fromCallable(() -> parse(new JSONObject(a()), type));
    }

    private static <T> T parse(JSONObject json, Class<T> type) throws ReflectiveOperationException, JSONException {
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        T target = constructor.newInstance();
        for (Field field : type.getDeclaredFields()) {
            String name = field.getName();
            if (Modifier.isStatic(field.getModifiers()) || json.isNull(name)) {
                continue;
            }
            field.setAccessible(true);
            Class<?> fieldType = field.getType();
            if (fieldType == int.class) {
                field.setInt(target, json.getInt(name));
            } else if (fieldType == String.class) {
                field.set(target, json.getString(name));
            } else if (Map.class.isAssignableFrom(fieldType)) {
                JSONObject members = json.getJSONObject(name);
                Map<String, String> map = new LinkedHashMap<>();
                for (Iterator<String> keys = members.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, members.isNull(key) ? null : members.getString(key));
                }
                field.set(target, map);
            } else {
                field.set(target, parse(json.getJSONObject(name), fieldType));
            }
        }
        return target;
    }
}
