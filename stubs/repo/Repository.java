// Stand-in for the Firebase Realtime Database connection: reads over the REST form with one HTTP GET.
package repo;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import db.DbException;
import db.ValueEventListener;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import query.DbQuery;
import remote.IndexedNode;
import remote.Node;
import remote.Snapshot;

/**
 * Fetches the address made of the base url, the query path and ".json" on a new thread, parses the
 * reply with Gson into maps, lists, strings, booleans and Long-or-Double numbers, and posts either
 * a snapshot indexed by the query's index or a DbException (a non-200 status included) to the main
 * looper.
 */
public class Repository {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public final String url;

    public Repository(String url) {
        this.url = url;
    }

    /** Fetches the query's data once on a background thread and delivers it on the main thread. */
    public void get(DbQuery query, ValueEventListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Runnable delivery;
            try {
                Snapshot snapshot = new Snapshot(new IndexedNode(new Node(read(url + query.path + ".json")), query.params.index));
                delivery = () -> listener.onDataChange(snapshot);
            } catch (IOException | RuntimeException e) {
                DbException error = new DbException(e.toString());
                delivery = () -> listener.onCancelled(error);
            }
            mainHandler.post(delivery);
        }).start();
    }

    private static Object read(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("GET " + address + " answered " + code);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return GSON.fromJson(reader, Object.class);
            }
        } finally {
            connection.disconnect();
        }
    }
}
