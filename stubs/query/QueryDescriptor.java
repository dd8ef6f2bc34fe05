// Stand-in for the database's query spec: a path with its query params (limit, range, ordering index).
package query;

import java.util.Objects;

public final class QueryDescriptor {
    public final String path;
    public final Params params;

    public QueryDescriptor(String path, Params params) {
        this.path = path;
        this.params = params;
    }

    // the default query loads all data in the default (priority) order
    public boolean isDefault() {
        return params.loadsAllData() && params.index == null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QueryDescriptor && path.equals(((QueryDescriptor) o).path)
            && params.equals(((QueryDescriptor) o).params);
    }

    @Override
    public int hashCode() {
        return 31 * path.hashCode() + params.hashCode();
    }

    @Override
    public String toString() {
        return path + ":" + params;
    }

    /**
     * Has no start or end key names or viewFrom, so queries that differ only in those compare
     * equal here, unlike Firebase's QueryParams.
     */
    public static final class Params {
        public final int limit;
        public final Object startValue;
        public final Object endValue;
        public final String index;

        public Params(int limit, Object startValue, Object endValue, String index) {
            this.limit = limit;
            this.startValue = startValue;
            this.endValue = endValue;
            this.index = index;
        }

        // no limit and no range: every child is loaded, whatever the ordering
        public boolean loadsAllData() {
            return limit == 0 && startValue == null && endValue == null;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Params && limit == ((Params) o).limit
                && Objects.equals(startValue, ((Params) o).startValue)
                && Objects.equals(endValue, ((Params) o).endValue) && Objects.equals(index, ((Params) o).index);
        }

        @Override
        public int hashCode() {
            return Objects.hash(limit, startValue, endValue, index);
        }

        @Override
        public String toString() {
            return "{limit=" + limit + ", start=" + startValue + ", end=" + endValue + ", index=" + index + "}";
        }
    }
}
