package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.api.ApiProvider;
import app.api.StalkerHttpClient;
import app.cache.group.GroupCache;
import app.cache.program.ProgramCache;
import app.ui.dialog.ChooseListDialog;
import app.ui.dialog.ConnectDialog;
import app.util2.ActivityStack;
import com.media.vs_player.widget.media.IjkVideoView;
import com.vs.vsplayer.R;
import com.vs.vsplayer.common.widget.PromptDialog;
import io.reactivex.plugins.RxJavaPlugins;
import java.lang.reflect.Field;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens the app opens, and the app's static state that outlives a test (see {@link Iptv}). */
public final class Screens {
    private Screens() {
    }

    /**
     * A screen is never destroyed in a test (the last onDestroy ends the process), so the screens of earlier tests stay
     * in ActivityStack and on the EventBus: drops them, and the other static state a test may leave (the catalogue
     * caches and providers of its account, RxJava hooks).
     */
    public static void reset() {
        ConnectDialog.dismissDialog();
        ActivityStack stack = ActivityStack.getInstance();
        for (Activity a = stack.getCurrentActivity(); a != null; a = stack.getCurrentActivity()) {
            stack.remove(a);
        }
        try {
            // finished screens leave the stack but stay registered: a new default bus drops them all
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ProgramCache.getInstance().setPrograms(null);
        GroupCache.getInstance().setPrograms(null);
        ApiProvider.instance = null;
        StalkerHttpClient.instance = null;
        RxJavaPlugins.reset();
    }

    /** Starts and shows a screen. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The next activity the app starts, waiting up to ms. */
    public static Intent next(long ms) {
        Intent[] next = new Intent[1];
        Loop.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, ms);
        return next[0];
    }

    public static String nextClass(long ms) {
        return next(ms).getComponent().getClassName();
    }

    /** The text of the latest toast (the app's toasts carry their own TextView), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** The (platform) fragment the screen shows under the tag, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends android.app.Fragment> T shown(Activity activity, String tag) {
        activity.getFragmentManager().executePendingTransactions();
        return (T) activity.getFragmentManager().findFragmentByTag(tag);
    }

    public static PromptDialog prompt(Activity activity) {
        return shown(activity, PromptDialog.TAG);
    }

    /** The (androidx) dialog the screen shows under the tag, once its view is made. */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, String tag) {
        Fragment[] dialog = new Fragment[1];
        Loop.until(() -> (dialog[0] = activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && dialog[0].getView() != null, 5000);
        return (T) dialog[0];
    }

    /** Picks the item at the position in the ChooseListDialog the screen shows, and closes it. */
    public static void choose(FragmentActivity activity, int position) {
        ChooseListDialog dialog = dialog(activity, ChooseListDialog.TAG);
        ((ListView) dialog.getView().findViewById(R.id.list_view)).performItemClick(null, position, position);
        dialog.dismissAllowingStateLoss();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /** The remote's key pressed on the screen. */
    public static void key(Activity activity, int code) {
        activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    /** What the view's player was given, once it has one. */
    public static String playing(IjkVideoView view) {
        return view.getMediaPlayer() == null ? null : view.getMediaPlayer().getDataSource();
    }
}
