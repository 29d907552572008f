package com.vs.vsplayer;

import androidx.leanback.widget.PageRow;
import app.util2.CommUtils;
import app.util2.VodSeriesPageUtils;
import java.util.ArrayList;
import java.util.List;
import testsupport.Loop;

/** The VOD/series catalogue as the browse pages load it (after testsupport.Iptv has logged in and downloaded it). */
public final class VodFixture {
    private VodFixture() {
    }

    /** The browse page's rows (All, Favourites, Play histories, then the categories), as VodSeriesPageFragmentLazy loads them. */
    public static List<PageRow> categories(boolean vod) {
        final List<PageRow> rows = new ArrayList<>();
        VodSeriesPageUtils.loadCategories(vod, new VodSeriesPageUtils.CategoryCallback() {
            @Override
            public void onSuccess(List<PageRow> categories) {
                rows.addAll(categories);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        });
        Loop.until(() -> !rows.isEmpty(), 10000);
        return rows;
    }

    /** The first page of a category, as the grids load it. */
    public static List<Object> page(boolean vod, long categoryId) {
        final List<Object> items = new ArrayList<>();
        final boolean[] done = {false};
        VodSeriesPageUtils.loadSubDataForPage(vod, categoryId, CommUtils.isPagedAccount() ? 0 : 1, new VodSeriesPageUtils.SubDataCallback() {
            @Override
            public void onSuccess(List<?> data) {
                items.addAll(data);
                done[0] = true;
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                done[0] = true;
            }
        });
        Loop.until(() -> done[0], 10000);
        return items;
    }
}
