// Stand-in for a database data node; the persistence contract only names the type.
package tree;

public interface DataNode {
}
