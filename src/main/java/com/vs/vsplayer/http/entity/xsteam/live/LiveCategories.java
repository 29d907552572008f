/*
 * Adds nothing to Categories; toString just returns the superclass text.
 */
package com.vs.vsplayer.http.entity.xsteam.live;

import com.vs.vsplayer.http.entity.xsteam.Categories;

public class LiveCategories extends Categories {

    @Override
    public String toString() {
        return super.toString();
    }
}
