package app.update.callback;

import a.b.i0;

import app.update.model.UpdateInfo;

public interface VersionStore {

    /**
     * A null result makes UpdateManager stop without showing any dialog.
     */
    @i0
    UpdateInfo parse(String json);

    /**
     * On a failed request, UpdateManager passes the exception message here.
     */
    void save(String json);

}
