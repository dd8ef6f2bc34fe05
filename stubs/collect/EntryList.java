// Stands in for kotlin's EnumEntries: the list of an enum's constants.
package collect;

import java.util.List;

public interface EntryList extends List<Object> {
}
