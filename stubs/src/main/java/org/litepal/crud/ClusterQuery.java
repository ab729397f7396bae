// Stand-in for LitePal 1.x (org.litepal), which no registry serves.
package org.litepal.crud;

import java.util.List;

/**
 * A query being put together by DataSupport's chained calls: conditions (a where clause with "?"
 * and its values), order, limit and offset (the offset applies with a limit).
 */
public class ClusterQuery {

    private String[] conditions;
    private String orderBy;
    private int limit = -1;
    private int offset;

    ClusterQuery() {
    }

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        limit = value;
        return this;
    }

    public ClusterQuery offset(int value) {
        offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions, orderBy, limit < 0 ? null : offset + "," + limit);
    }
}
