/*
 * Immutable record of one tracked query, holding its id, the query, its last-use time, and
 * complete and active flags. The constructor rejects a non-default query that loads all data.
 * equals and hashCode use all five fields, so two records match only when every field matches.
 */
package persistence;

import query.QueryDescriptor;

public final class TrackedQuery {
    public final long id;
    public final QueryDescriptor querySpec;
    public final long lastUse;
    public final boolean complete;
    public final boolean active;


  public TrackedQuery(long id, QueryDescriptor query, long lastUse,
                      boolean isComplete, boolean isActive) {
    this.id = id;

    // A query whose params load all data is accepted only if it is the default query; any other
    // such query throws before a field is assigned.
    if (query.params.loadsAllData() && !query.isDefault()) {
      throw new IllegalArgumentException(
        "Can't create TrackedQuery for a non-default query that loads all data");
    }

    this.querySpec = query;
    this.lastUse = lastUse;
    this.complete = isComplete;
    this.active = isActive;
  }

    @Override

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        // Exact class comparison; null and objects of any other type are never equal.
        if (o == null || o. getClass() != TrackedQuery. class) {
            return false;
        }

        final TrackedQuery that = (TrackedQuery) o;

        return this. id == that. id && this. querySpec. equals(that. querySpec)
            && this. lastUse == that. lastUse &&
          this. complete == that. complete && this. active == that. active;
    }

    @Override

    public int hashCode() {
        // Combines the same five fields that equals compares, using a multiplier of 31, so equal
        // records always get equal hashes.
        int result = Long. valueOf(this.id). hashCode();
        result = 31 * result + querySpec. hashCode();
        result = 31 * result + Long. valueOf(this.lastUse). hashCode();
        result = 31 * result + Boolean. valueOf(this.complete). hashCode();
        result = 31 * result + Boolean. valueOf(this.active). hashCode();
        return result;
    }


    @Override

    public String toString() {
        return "TrackedQuery{" +
            "id=" + this. id +
            ", querySpec=" + this. querySpec +
            ", lastUse=" + this. lastUse +
            ", complete=" + this. complete +
            ", active=" + this. active +
            "}";
    }
}
