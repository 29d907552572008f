// Stand-in for AndroidX TV Provider (androidx.tvprovider:tvprovider, not served here):
// androidx.tvprovider.media.tv.TvContractCompat. Only requestChannelBrowsable, which asks the Android TV
// home screen to show a channel; the home screen is the host's, so here it does nothing.
package androidx.tvprovider.media.tv;

import android.content.Context;

public final class TvContractCompat {

    private TvContractCompat() {
    }

    public static void requestChannelBrowsable(Context context, long channelId) {
    }
}
