/*
 * Gives series categories their own type while reusing Categories' fields and toString unchanged.
 */
package com.vs.vsplayer.http.entity.xsteam.series;

import com.vs.vsplayer.http.entity.xsteam.Categories;

public class SeriesCategories extends Categories {
    @Override
    public String toString() {
        return super.toString();
    }
}
