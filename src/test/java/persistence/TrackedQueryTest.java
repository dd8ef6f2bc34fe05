/*
 * These tests check TrackedQuery's constructor rule on limit and index and its equals and
 * hashCode. The query is built from QueryDescriptor on "/articles", with only limit and index
 * varying.
 */
package persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import query.QueryDescriptor;

public class TrackedQueryTest {
    /**
     * Params takes the limit, two null middle arguments and the index name.
     */
    private static QueryDescriptor query(int limit, String index) {
        return new QueryDescriptor("/articles", new QueryDescriptor.Params(limit, null, null, index));
    }

    @Test
    public void refusesNonDefaultQueryThatLoadsAllData() {
        // A limit of 0 with an index is refused. A limit of 0 with no index, or a limit of 10 with
        // an index, is accepted.
        assertThrows(IllegalArgumentException.class, () -> new TrackedQuery(1, query(0, "atlId"), 5, false, true));
        new TrackedQuery(1, query(0, null), 5, false, true);
        new TrackedQuery(1, query(10, "atlId"), 5, false, true);
    }

    @Test
    public void equalityCoversEveryField() {
        TrackedQuery tracked = new TrackedQuery(1, query(10, "atlId"), 5, false, true);
        TrackedQuery same = new TrackedQuery(1, query(10, "atlId"), 5, false, true);
        assertEquals(tracked, same);
        assertEquals(tracked.hashCode(), same.hashCode());
        // Each case below changes exactly one constructor argument, so equality must depend on all
        // five of them.
        assertNotEquals(tracked, new TrackedQuery(2, query(10, "atlId"), 5, false, true));
        assertNotEquals(tracked, new TrackedQuery(1, query(20, "atlId"), 5, false, true));
        assertNotEquals(tracked, new TrackedQuery(1, query(10, "atlId"), 6, false, true));
        assertNotEquals(tracked, new TrackedQuery(1, query(10, "atlId"), 5, true, true));
        assertNotEquals(tracked, new TrackedQuery(1, query(10, "atlId"), 5, false, false));
        assertNotEquals(tracked, null);
    }
}
