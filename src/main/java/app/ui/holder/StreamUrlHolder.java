/*
 * Couples an int type with one StreamUrlItem, exposed through public fields and accessors.
 * TYPE_FIRST (0) and TYPE_SECOND (1) name two type values, yet nothing stops other ints or a null
 * item from being stored.
 */
package app.ui.holder;

import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl.StreamUrlItem;

public class StreamUrlHolder {
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;

    public int type;
    public StreamUrlItem streamUrl;

    public StreamUrlHolder(int type, StreamUrlItem streamUrl) {
        this.type = type;
        this.streamUrl = streamUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public StreamUrlItem getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(StreamUrlItem streamUrl) {
        this.streamUrl = streamUrl;
    }
}
