/*
 * Holds a date string with its week label. Equality and hashing use only the date, so two
 * instances with the same date but different week labels are equal and collapse to one entry in a
 * set or map.
 */
package app.epg.model;

import androidx.annotation.Nullable;

/**
 * Epg时间对象
 */

public class EpgTime {
    public String date;
    public String week;

    public EpgTime(final String date, final String week) {
        this.date = date;
        this.week = week;
    }


    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }


    /**
     * Only date is compared. For example, date "d1" with week "Mon" equals date "d1" with week
     * "Tue".
     */
    @Override
    public boolean equals(@Nullable final Object obj) {
        boolean ret = false;
        if (obj != null && obj instanceof EpgTime) {
            if (this == obj) {
                ret = true;
            } else {
                ret = this.date.equals(((EpgTime) obj).getDate());
            }
        }
        return ret;
    }

    /**
     * Mirrors equals by hashing date alone, and gives 0 when date is null.
     */
    @Override
    public int hashCode() {
        return date == null ? 0 : date.hashCode();
    }

    @Override
    public String toString() {
        return "EPGTime{" +
                "date='" + date + '\'' +
                ", week='" + week + '\'' +
                '}';
    }

    /**
     * Changing date changes equality and hash, so do not change it while the instance sits in a
     * hash-based collection.
     */
    public void setDate(final String date) {
        this.date = date;
    }

    public void setWeek(final String week) {
        this.week = week;
    }
}
