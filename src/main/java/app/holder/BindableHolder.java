/*
 * Holds a public reference to a host typed as BindableHost.
 */
package app.holder;

public class BindableHolder<V extends BindableHost> {
    public V host;

    public BindableHolder(V host) {
        this.host = host;
    }
}
