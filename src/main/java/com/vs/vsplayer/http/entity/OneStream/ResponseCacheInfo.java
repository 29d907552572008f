/*
 * Holds the single bouquets_key string that the list replies carry under their cache key.
 */
package com.vs.vsplayer.http.entity.OneStream;

public class ResponseCacheInfo {
    public String bouquets_key;

    public void setBouquetsKey(String bouquets_key) {
        this.bouquets_key = bouquets_key;
    }

    public String getBouquetsKey() {
        return bouquets_key;
    }
}
