// Stand-in for xUtils 2 Selector: the entity class and WHERE clause of a query.
package com.lidroid.xutils.db.sqlite;

/**
 * Unlike xUtils 2, this Selector has no orderBy, limit or offset, and it does not build the full
 * SELECT text.
 */
public class Selector {
    private final Class<?> entityType;
    private WhereBuilder where;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder whereBuilder) {
        where = whereBuilder;
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        where.append(" AND ", columnName, op, value);
        return this;
    }

    public Selector or(String columnName, String op, Object value) {
        where.append(" OR ", columnName, op, value);
        return this;
    }

    public Selector or(WhereBuilder whereBuilder) {
        where.or(whereBuilder);
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The WHERE clause without the keyword, or null. */
    public String getWhereSql() {
        return where == null ? null : where.sql.toString();
    }

    public String[] getWhereArgs() {
        return where == null ? null : where.args.toArray(new String[0]);
    }
}
