/*
 * Turns response JSON into UpdateInfo (null stops the update) and stores text.
 */
package app.update.callback;

import androidx.annotation.Nullable;

import app.update.model.UpdateInfo;

public interface VersionStore {

    @Nullable
    UpdateInfo parse(String json);

    void save(String json);

}
