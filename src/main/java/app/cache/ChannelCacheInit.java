/*
 * Creates, at most once per stored preference flag, a single-item channel group for the TV home
 * screen, saves it and asks the system to make it browsable. initialize checks and sets the flag,
 * then calls initChannel, which fills the shared static channel and cacheId. The id returned by
 * saving the channel then replaces cacheId.
 */
package app.cache;

import androidx.tvprovider.media.tv.TvContractCompat;

import android.content.Context;
import android.util.Log;

import app.cache.channel.ChannelGroup;
import app.cache.channel.ChannelItem;
import app.util2.PlaybackPrefs;

import com.vs.vsplayer.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelCacheInit {
    public static String LOG_TAG = "c";

    public static String BANNER_URI = "android.resource://com.vs.vsplayer/drawable/banner";
    public static ChannelGroup channel;

    public static int channelSeed = 50;
    public static long cacheId;

    public static void initialize(Context context){
        // Only runs while the stored flag is still -1; it is set to 1 right after
        int rec = PlaybackPrefs.getRecomment();
        if(rec != -1){  return;  }

        PlaybackPrefs.setRecomment(1);
        // initChannel must run first, because save reads the static channel it builds.
        initChannel(context.getApplicationContext());
        cacheId = ChannelStore.save(context, channel);
        TvContractCompat.requestChannelBrowsable(context, cacheId);
    }

    public static void initChannel(Context context) {
        int seed = channelSeed;
        ArrayList<ChannelItem> items = new ArrayList<>();

        String name = context.getString(R.string.app_name);
        String desc = context.getString(R.string.channel_desc);
        String bannerUri = BANNER_URI;
        ChannelItem item = new ChannelItem(name, desc, bannerUri, bannerUri,
                "category one", Integer.toString(seed), Integer.toString(0));
        items.add(item);

        // Example: with channelSeed at 50 the item gets count "50", the group id becomes "50", and
        // channelSeed moves to 51 for any later call.
        cacheId = channelSeed++;
        channel = new ChannelGroup(name, items, Long.toString(cacheId));
        Log.v(LOG_TAG, "initChannel end:" + context.getCacheDir());
    }
}
