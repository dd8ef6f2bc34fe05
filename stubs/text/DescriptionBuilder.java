// Stand-in for a toString helper: the class name and the chain of values after its head node.
package text;

import nodes.ValueNode;

public final class DescriptionBuilder {
    private final String name;
    private final ValueNode head = new ValueNode();
    public Object tail = head;

    public DescriptionBuilder(String name, int unused) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (ValueNode node = head.next; node != null; node = node.next) {
            sb.append(node.value).append(node.next != null ? ", " : "");
        }
        return sb.append('}').toString();
    }
}
