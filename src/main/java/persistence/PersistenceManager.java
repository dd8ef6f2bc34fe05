/*
 * Declares the operations of a store for cached data and tracked queries. These cover marking a
 * query active, complete or removed; writing server data and user or server overwrites and merges
 * at a path; updating tracked keys; pruning queries by last use; reading a complete cached view;
 * and running a Callable inside a transaction.
 */
package persistence;

import cache.CachedView;

import java.util.HashSet;
import java.util.concurrent.Callable;

import paths.CompoundUpdate;
import paths.DataPath;

import query.QueryDescriptor;

import tree.DataNode;

public interface PersistenceManager {
  void setQueryActive(QueryDescriptor query);

    void setQueryComplete(QueryDescriptor query);

  void removeQuery(QueryDescriptor query);
  void updateServerCache(DataPath path, DataNode node);
    void updateServerCacheForQuery(QueryDescriptor query, DataNode node);

    void applyUserOverwrite(DataPath path, CompoundUpdate node);
    void applyServerOverwrite(DataPath path, DataNode node, long writeId);
    void applyUserMerge(DataPath path, CompoundUpdate node);
    void applyTaggedMerge(long writeId, CompoundUpdate node, DataPath path);
    void applyPartialMerge(QueryDescriptor query, HashSet supersetIncludedKeys, HashSet unionIncludedKeys);



    void updateTrackedKeys(QueryDescriptor query, HashSet trackedKeys);

    void pruneTrackedQueries(long leastRecentlyAt);

    CachedView getCompleteCache(QueryDescriptor cachedQuery);

    Object runInTransaction(Callable stuff);
}
