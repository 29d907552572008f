package app.update.config;

import app.update.UpdateStatus;
import app.update.callback.VersionStore;
import app.update.model.RequestParams;

/**
 * The version request: where it goes and who gets the answer. request(VersionStore) ends it and
 * gives the UpdateConfig whose executeMission sends it.
 */
public class UpdateRequest {

    public UpdateStatus status = UpdateStatus.POST_JSON;
    public String url;
    public RequestParams params;
    public VersionStore versionStore;

    public UpdateRequest setRequestUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateConfig request(VersionStore versionStore) {
        this.versionStore = versionStore;
        return new UpdateConfig(this);
    }

    public UpdateStatus getStatus() {
        return status;
    }

    public VersionStore getVersionStore() {
        return versionStore;
    }

    public String getUrl() {
        return url;
    }

    public RequestParams getParams() {
        return params;
    }
}
