// Stand-in for a cached server view of a query; the persistence contract only names the type.
package cache;

public final class CachedView {
}
