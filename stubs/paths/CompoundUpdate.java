// Stand-in for a compound write (a set of writes keyed by path); the persistence contract only names the type.
package paths;

public final class CompoundUpdate {
}
