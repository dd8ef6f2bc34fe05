// Stand-in for a database path; the persistence contract only names the type.
package paths;

public final class DataPath {
}
