package com.vs.vsplayer.http.entity.stalker.vod;

import androidx.annotation.NonNull;

import com.vs.vsplayer.http.entity.stalker.SCategories;

/**
 * One VOD category of the portal (vod/get_categories). The entry with id "*" stands for all
 * categories.
 */
public class SvodCategories extends SCategories {

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
