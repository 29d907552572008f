/*
 * Inserts the channel row first, because every program row needs the id parsed from the URI that
 * insert returns, then inserts one program per item in list order.
 */
package app.cache;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;

import app.cache.channel.ChannelGroup;
import app.cache.channel.ChannelItem;

/**
 * Writes a ChannelGroup to the TV provider as a preview channel with one preview program per
 * item, and returns the new channel's id.
 */
public class ChannelStore {

    public static long save(Context context, ChannelGroup group) {
        ContentValues values = new ContentValues();
        values.put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW);
        values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, group.getName());
        values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, group.getId());
        Uri channelUri = context.getContentResolver().insert(TvContract.Channels.CONTENT_URI, values);
        // parseId takes the numeric last path segment of the returned row URI, so a URI ending in
        // 42 yields 42.
        long channelId = ContentUris.parseId(channelUri);

        // An empty item list still inserts the channel and returns its id, with no programs.
        for (ChannelItem item : group.getItems()) {
            ContentValues program = new ContentValues();
            program.put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId);
            program.put(TvContract.PreviewPrograms.COLUMN_TYPE, TvContract.PreviewPrograms.TYPE_CLIP);
            program.put(TvContract.PreviewPrograms.COLUMN_TITLE, item.getName());
            // ChannelItem keeps the description in its icon field.
            program.put(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION, item.getIcon());
            program.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, item.getCoverUrl());
            program.put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, item.getCount());
            program.put(TvContract.PreviewPrograms.COLUMN_WEIGHT, item.getRank());
            // Each program is a separate insert, linked to the channel only by channelId; if one
            // insert throws, the channel and the programs already written stay in the provider.
            context.getContentResolver().insert(TvContract.PreviewPrograms.CONTENT_URI, program);
        }
        return channelId;
    }
}
