package app.presenter;

import androidx.leanback.widget.Presenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;

/**
 * Subclasses supply createView and bindData. The Presenter hooks are final and route to those methods, so
 * every holder wraps a view from createView.
 */
public abstract class AbstractCardPresenter<T extends BaseCardView> extends Presenter {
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

    //region Presenter Override Methods
    /**
     * This method has been sealed to disallow overriding. Subclassing presenters can
     * override the createView and bindData methods instead.
     */
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final T cardView = createView();
        return new Presenter.ViewHolder(cardView);
    }

    /**
     * This method has been sealed to disallow overriding. Subclassing presenters can
     * override the createView and bindData methods instead.
     */
    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The cast to T holds because onCreateViewHolder(parent) is final and only ever wraps createView's result.
        bindData(item, (T) viewHolder.view);
    }

    /**
     * This method has been sealed to disallow overriding. Subclassing presenters can
     * override the onUnbindView method instead.
     */
    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Passes the same cast view to onUnbindView, which does nothing unless it is overridden.
        onUnbindView((T) viewHolder.view);
    }
    //endregion
}
