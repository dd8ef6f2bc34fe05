// Stand-in for the Firebase Realtime Database value-to-class mapper; Gson does the mapping.
package mapping;

import com.google.gson.Gson;

public final class ValueMapper {
    private static final Gson GSON = new Gson();

    private ValueMapper() {
    }

    /** Maps a snapshot value (maps, lists, numbers, strings) onto the class; null gives null. */
    public static <T> T convert(Class<T> type, Object value) {
        return GSON.fromJson(GSON.toJsonTree(value), type);
    }
}
