/*
 * Lists the three states a task moves through, with an entry list built once.
 */
package task;

import collect.EntryList;
import collect.EntryListImpl;

import util.Preconditions;

public enum TaskState {
    PENDING,
    RUNNING,
    FINISHED;
    
    private static final EntryList ENTRIES;
    
    static {
        Preconditions.checkNotNull(values(), "entries");
        // Built once from values(), so getEntries returns the same list on every call.
        ENTRIES = new EntryListImpl(values());
    }

    public static EntryList getEntries() {
        return ENTRIES;
    }
}
