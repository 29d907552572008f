/*
 * Returns PrimaryStore for paged accounts per CommUtils, otherwise FallbackStore.
 */
package app.util2;

public abstract class StoreFactory implements CacheStore {

    public static synchronized StoreFactory getInstance() {
        return CommUtils.isPagedAccount() ? PrimaryStore.getInstance() : FallbackStore.getInstance();
    }
}
