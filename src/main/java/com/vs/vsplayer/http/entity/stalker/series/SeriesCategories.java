/*
 * Series category model shaped like SSeriesCategories, with no fields of its own; toString returns
 * the SCategories result.
 */
package com.vs.vsplayer.http.entity.stalker.series;

import androidx.annotation.NonNull;

import com.vs.vsplayer.http.entity.stalker.SCategories;

/*
    Модель категорий сериалов
 */

public class SeriesCategories extends SCategories {

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
