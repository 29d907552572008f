/*
 * Describes one segment of a progress display by start position, length, label and classifying tag
 * strings. All fields are public and mutable, and values are stored as given without range checks.
 * The constructor and setTags keep the caller's list by reference, so later changes to that list
 * show through getTags.
 */
package app.epg.model;

import java.util.List;

/**
 * channel播放进度Model
 */

public class Schedule {
    /** 播放开始的时间 */
    public int position;

    /** 播放长度 */
    public int length;

    /** 进度显示Label */
    public String label;

    /** 标注进度条分类 */
    public List<String> tags;

    public Schedule(final int position, final int length, final String label, final List<String> tags) {
        this.position = position;
        this.length = length;
        this.label = label;
        this.tags = tags;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLength() {
        return length;
    }

    public int getPosition() {
        return position;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
