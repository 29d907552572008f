// Not AutoDispose code: a public door, placed in AutoDispose's package, to
// com.uber.autodispose.android.lifecycle.LifecycleEventsObservable of autodispose-android-archcomponents 1.4.0,
// which is package-private there. The app's copy of AndroidLifecycleScopeProvider
// (app.rx.lifecycle.LifecycleScopeProvider) uses its constructor, backfillEvents() and getValue().
// It adds no behaviour: every call goes to the library class.
package com.uber.autodispose.android.lifecycle;

import androidx.lifecycle.Lifecycle;

public final class PublicLifecycleEventsObservable extends LifecycleEventsObservable {

    public PublicLifecycleEventsObservable(Lifecycle lifecycle) {
        super(lifecycle);
    }

    @Override
    public Lifecycle.Event getValue() {
        return super.getValue();
    }

    @Override
    public void backfillEvents() {
        super.backfillEvents();
    }
}
