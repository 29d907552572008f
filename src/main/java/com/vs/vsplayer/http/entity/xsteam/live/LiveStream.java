/*
 * Adds nothing to Stream; toString defers to the superclass.
 */
package com.vs.vsplayer.http.entity.xsteam.live;

import com.vs.vsplayer.http.entity.xsteam.Stream;

public class LiveStream extends Stream {

    @Override
    public String toString() {
        return super.toString();
    }
}
