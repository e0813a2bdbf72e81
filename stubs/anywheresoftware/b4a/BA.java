// Stand-in for the B4A runtime's BA, which no registry serves: the activity, and the object whose
// public methods are the event subs.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Locale;

public class BA {
    public @interface ShortName {
        String value();
    }

    public @interface Version {
        float value();
    }

    public static final Locale cul = Locale.US;
    public final Context context;
    public final Activity activity;
    private final Object eventTarget;

    public BA(Activity activity, Object eventTarget) {
        this.context = activity;
        this.activity = activity;
        this.eventTarget = eventTarget;
    }

    private Method findSub(String name) {
        for (Method m : eventTarget.getClass().getMethods()) {
            if (m.getName().toLowerCase(cul).equals(name)) return m;
        }
        return null;
    }

    public boolean subExists(String name) {
        return findSub(name) != null;
    }

    /** Calls the sub on the main thread, later; a missing sub is dropped. */
    public Object raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
                                                boolean throwErrorIfMissingSub, Object[] params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Method sub = findSub(event);
            if (sub == null) return;
            try {
                sub.invoke(eventTarget, params == null ? new Object[0] : params);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        return null;
    }
}
