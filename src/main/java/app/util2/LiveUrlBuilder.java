/*
 * Builds a live stream URL by joining the server address, a live segment, the app and two stream
 * ids with slashes, then appending .ts. For example, host, a, 1 and 2 give host/live/a/1/2.ts.
 */
package app.util2;

import com.orhanobut.logger.Logger;

public class LiveUrlBuilder {
    public static synchronized String buildLiveUrl(String serverAddr, String streamApp, String streamId,
                                                   String streamId2) {
        StringBuffer stringBuffer = new StringBuffer(serverAddr);
        stringBuffer.append("/").append("live");
        stringBuffer.append("/").append(streamApp);
        stringBuffer.append("/").append(streamId);
        stringBuffer.append("/").append(streamId2);
        stringBuffer.append(".ts");
        Logger.d((Object) ("url= " + stringBuffer.toString()));
        return stringBuffer.toString();
    }
}
