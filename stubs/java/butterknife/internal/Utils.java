// Stand-in for ButterKnife's internal Utils as the _ViewBinding classes call it: finds a view and casts it.
package butterknife.internal;

import android.view.View;

public final class Utils {

    private Utils() {
    }

    /** The view with this id under source, as type; throws naming who when it is missing or of another type. */
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> type) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("No view with ID " + id + " for " + who);
        }
        if (!type.isInstance(view)) {
            throw new IllegalStateException("View with ID " + id + " for " + who + " is a "
                    + view.getClass().getName() + ", not a " + type.getName());
        }
        return type.cast(view);
    }
}
