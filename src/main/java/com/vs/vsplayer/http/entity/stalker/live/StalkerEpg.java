/*
 * Holds one programme-guide entry and lets it travel through an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Two entries count as equal when their start and stop timestamps
 * match, whatever their ids or names, and hashCode uses the same two values, so sets and maps
 * treat entries for the same time slot as duplicates. The remaining members are plain accessors.
 */
package com.vs.vsplayer.http.entity.stalker.live;

import androidx.annotation.Nullable;

import android.os.Parcel;
import android.os.Parcelable;

public class StalkerEpg implements Parcelable {
    /**
     * Android finds this field by name to rebuild instances, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Parcelable.Creator<StalkerEpg> CREATOR = new Parcelable.Creator<StalkerEpg>() {
        @Override
        public StalkerEpg createFromParcel(Parcel parcel) {
            return new StalkerEpg(parcel);
        }

        @Override
        public StalkerEpg[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; the caller fills the
            // slots.
            return new StalkerEpg[size];
        }
    };
    public String id;
    public String ch_id;
    public String correct;
    public String time;
    public String time_to;
    /**
     * Primitive int fields default to 0, so a duration or timestamp that was never set reads as 0,
     * not null.
     */
    public int duration;
    public String name;
    public String descr;
    public String real_id;
    public String t_time;
    public String t_time_to;
    public String category;
    public String director;
    public String actor;
    /**
     * Stored as int, so a value must fit in 32 signed bits; the parcel code uses readInt and
     * writeInt to match.
     */
    public int start_timestamp;
    public int stop_timestamp;
    public int mark_memo;
    public int mark_archive;

    /**
     * Leaves every String null and every int 0; values come from the setters afterwards.
     */
    public StalkerEpg() {
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChId(String ch_id) {
        this.ch_id = ch_id;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // instanceof also accepts subclasses, so a subclass instance can equal a plain StalkerEpg
        // with the same timestamps.
        if (obj == null || !(obj instanceof StalkerEpg))
            return false;

        if (this == obj)
            return true;

        final StalkerEpg that = (StalkerEpg) obj;

        // Only the two timestamps are compared. An entry with start 1000 and stop 4600 equals any
        // other with those values, even when name or id differ.
        return this.start_timestamp == that.getStartTimestamp() &&
                this.stop_timestamp == that.getStopTimestamp();
    }

    @Override
    public int hashCode() {
        // Combines the same two fields equals uses, so equal objects always share a hash. For
        // example, start 100 and stop 160 give 31*100+160 = 3260. Overflow wraps, which still
        // keeps the contract.
        return 31 * start_timestamp + stop_timestamp;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setRealId(String real_id) {
        this.real_id = real_id;
    }

    public void setTTime(String t_time) {
        this.t_time = t_time;
    }

    public String getName() {
        return name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeTo(String time_to) {
        this.time_to = time_to;
    }

    public int getStopTimestamp() {
        return stop_timestamp;
    }

    public String getTTime() {
        return t_time;
    }

    public String getTTimeTo() {
        return t_time_to;
    }

    public String getTime() {
        return time;
    }

    public String getTimeTo() {
        return time_to;
    }

    /**
     * Reads in exactly the order writeToParcel writes. t_time and t_time_to come after the
     * timestamps, not in declaration order, so adding, removing or reordering a field on one side
     * only shifts every later value.
     */
    public StalkerEpg(Parcel in) {
        this.id = in.readString();
        this.ch_id = in.readString();
        this.correct = in.readString();
        this.time = in.readString();
        this.time_to = in.readString();
        this.duration = in.readInt();
        this.name = in.readString();
        this.descr = in.readString();
        this.real_id = in.readString();
        this.category = in.readString();
        this.director = in.readString();
        this.actor = in.readString();
        this.start_timestamp = in.readInt();
        this.stop_timestamp = in.readInt();
        this.t_time = in.readString();
        this.t_time_to = in.readString();
        this.mark_memo = in.readInt();
        this.mark_archive = in.readInt();
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getCategory() {
        return category;
    }

    public String getChId() {
        return ch_id;
    }

    public String getCorrect() {
        return correct;
    }

    public String getDescr() {
        return descr;
    }

    public String getDirector() {
        return director;
    }

    public int getDuration() {
        return duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMarkArchive() {
        return mark_archive;
    }

    public int getMarkMemo() {
        return mark_memo;
    }

    public void setTTimeTo(String t_time_to) {
        this.t_time_to = t_time_to;
    }

    public String getRealId() {
        return real_id;
    }

    public int getStartTimestamp() {
        return start_timestamp;
    }

    public String getActor() {
        return actor;
    }

    public void setMarkArchive(int mark_archive) {
        this.mark_archive = mark_archive;
    }

    public void setMarkMemo(int mark_memo) {
        this.mark_memo = mark_memo;
    }

    public void setStartTimestamp(int start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public void setStopTimestamp(int stop_timestamp) {
        this.stop_timestamp = stop_timestamp;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the Parcel constructor field by field. writeString accepts null,
        // and readString on the other side returns it as null.
        dest.writeString(id);
        dest.writeString(ch_id);
        dest.writeString(correct);
        dest.writeString(time);
        dest.writeString(time_to);
        dest.writeInt(duration);
        dest.writeString(name);
        dest.writeString(descr);
        dest.writeString(real_id);
        dest.writeString(category);
        dest.writeString(director);
        dest.writeString(actor);
        // Written as ints, matching the readInt calls at the same position in the constructor.
        dest.writeInt(start_timestamp);
        dest.writeInt(stop_timestamp);
        dest.writeString(t_time);
        dest.writeString(t_time_to);
        // mark_memo comes before mark_archive here and in the constructor; swapping the order on
        // one side only would swap their values on read.
        dest.writeInt(mark_memo);
        dest.writeInt(mark_archive);
    }
}
