// Stand-in for a toString helper's value node.
package nodes;

public final class ValueNode {
    public ValueNode next;
    public Object value;
}
