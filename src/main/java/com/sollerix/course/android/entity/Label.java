package com.sollerix.course.android.entity;

import java.io.Serializable;

/**
 * A user label with a sort order. Its id and timestamps have no accessors here.
 */
public final class Label implements Serializable {
    private long labelId = 0;

    private long sortOrder = 0;

    public final long getSortOrder() {
        return this.sortOrder;
    }

    public final void setSortOrder(final long value) {
        this.sortOrder = value;
    }

    private String label = "";

    public final void setLabel(final String str) {
        this.label = str;
    }

    public final String getLabel() {
        return this.label;
    }

    private long createTime = 0;

    private long updateTime = 0;

    /**
     * Returns the label text, so widgets that call toString show the label directly.
     */
    @Override
    public final String toString() {
        return this.label;
    }
}
