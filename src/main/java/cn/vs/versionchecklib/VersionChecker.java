/*
 * Hands out one shared checker, kept in a nested holder class, whose requestVersion starts each
 * check.
 */
package cn.vs.versionchecklib;

import app.update.config.UpdateRequest;

/**
 * Entry of the version check:
 * {@code VersionChecker.getInstance().requestVersion().setRequestUrl(url).request(store)...executeMission(context)}.
 */
public class VersionChecker {

    public static VersionChecker getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * A new UpdateRequest on each call, so separate checks share no settings.
     */
    public UpdateRequest requestVersion() {
        return new UpdateRequest();
    }

    public static class InstanceHolder {
        public static VersionChecker instance = new VersionChecker();
    }
}
