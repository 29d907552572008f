/*
 * Serializable holder for two counts, one of categories and one of programs, set through the
 * constructor or the setters.
 */
package com.vs.vsplayer.db.entity;

import java.io.Serializable;

public class ChannelCounts implements Serializable {
    /**
     * Changing this value makes previously serialized ChannelCounts objects fail to deserialize
     * with InvalidClassException.
     */
    public static final long serialVersionUID = 1049100L;
    public int categoryCount;
    public int programCount;

    public ChannelCounts(int categoryCount, int programCount) {
        this.categoryCount = categoryCount;
        this.programCount = programCount;
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    public int getProgramCount() {
        return programCount;
    }

    public void setCategoryCount(int categoryCount) {
        this.categoryCount = categoryCount;
    }

    public void setProgramCount(int programCount) {
        this.programCount = programCount;
    }
}
