package app.presenter;

import a.o.i.u1;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;

/**
 * Subclasses supply createView and bindData. The u1 hooks are final and route to those methods, so
 * every holder wraps a view from createView.
 */
public abstract class AbstractCardPresenter<T extends BaseCardView> extends u1 {
    //region Static Variables
    public static final String TAG = "AbstractCardPresenter";
    //endregion

    //region Abstract Methods
    abstract public void bindData(Object itemData,T cardView);
    abstract public T createView();
    public void onUnbindView(T cardView){

    }
    //endregion

    //region Instance Variables
    public final Context context;
    //endregion

    //region Constructor
    public AbstractCardPresenter(Context context) {
        this.context = context;
    }
    //endregion

    //region Getters
    public Context getContext() {
        return context;
    }
    //endregion

    //region u1 Override Methods
    /**
     * This method has been sealed to disallow overriding. Subclassing presenters can
     * override the createView and bindData methods instead.
     */
    @Override
    public final u1.a_2 a(ViewGroup parent) {
        final T cardView = createView();
        return new u1.a_2(cardView);
    }

    /**
     * This method has been sealed to disallow overriding. Subclassing presenters can
     * override the createView and bindData methods instead.
     */
    @Override
    public final void a(u1.a_2 viewHolder, Object item) {
        // The cast to T holds because a(parent) is final and only ever wraps createView's result.
        bindData(item, (T) viewHolder.a_4);
    }

    /**
     * This method has been sealed to disallow overriding. Subclassing presenters can
     * override the onUnbindView method instead.
     */
    @Override
    public final void a(u1.a_2 viewHolder) {
        // Passes the same cast view to onUnbindView, which does nothing unless it is overridden.
        onUnbindView((T) viewHolder.a_4);
    }
    //endregion
}
