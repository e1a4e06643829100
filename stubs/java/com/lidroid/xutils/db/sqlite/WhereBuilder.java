// Stand-in for xUtils 2 WhereBuilder: a WHERE clause with its values kept as bound parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    final StringBuilder sql = new StringBuilder();
    final List<String> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append("", columnName, op, value);
    }

    WhereBuilder append(String join, String columnName, String op, Object value) {
        sql.append(join).append('"').append(columnName).append("\" ").append(op).append(" ?");
        // This binds String.valueOf(value) as text, so null becomes "null"; xUtils 2 writes IS
        // NULL for a null value and expands IN lists.
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        return this;
    }

    WhereBuilder or(WhereBuilder other) {
        sql.append(" OR (").append(other.sql).append(')');
        args.addAll(other.args);
        return this;
    }
}
