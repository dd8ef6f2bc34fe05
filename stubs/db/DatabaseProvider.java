// Stand-in for the Firebase Realtime Database component: one database per root URL.
package db;

import java.util.HashMap;
import java.util.Map;

import repo.Repository;

public class DatabaseProvider {
    private final Map<String, Database> instances = new HashMap<>();

    public synchronized Database get(String repoInfo) {
        return instances.computeIfAbsent(repoInfo, url -> new Database(new Repository(url)));
    }
}
