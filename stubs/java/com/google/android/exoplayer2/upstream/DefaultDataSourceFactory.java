// Stand-in for ExoPlayer 2 (the fork the app was built with; com.google.android.exoplayer2, not served here):
// com.google.android.exoplayer2.upstream.DefaultDataSourceFactory, with the fork's getBaseDataSource.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final DataSource.Factory baseDataSourceFactory;
    private DataSource baseDataSource;

    public DefaultDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
        this.context = context;
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public synchronized DataSource createDataSource() {
        baseDataSource = baseDataSourceFactory.createDataSource();
        return baseDataSource;
    }

    // Fork only: the base (network) source last created, created now if there is none yet.
    public synchronized DataSource getBaseDataSource() {
        if (baseDataSource == null) {
            baseDataSource = baseDataSourceFactory.createDataSource();
        }
        return baseDataSource;
    }
}
