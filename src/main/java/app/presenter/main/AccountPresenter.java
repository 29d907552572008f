/*
 * Binds an AccountActivity as its host through BindableHolder and adds no behavior of its own.
 */
package app.presenter.main;

import app.holder.BindableHolder;

import com.vs.vsplayer.common.view.AccountActivity;

public class AccountPresenter extends BindableHolder<AccountActivity> {
    public AccountPresenter(AccountActivity activity) {
        super(activity);
    }
}
