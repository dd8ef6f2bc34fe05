// Stands in for kotlin's EnumEntriesList: an unmodifiable list over an enum's values().
package collect;

import java.util.AbstractList;

public final class EntryListImpl extends AbstractList<Object> implements EntryList {
    private final Object[] entries;

    public EntryListImpl(Object[] entries) {
        this.entries = entries;
    }

    @Override
    public Object get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
