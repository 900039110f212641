/*
 * Adapts an ImageView to the universal image loader's ImageAware target, holding the view only
 * through a weak reference so the target does not keep it alive. setDrawable is the delivery path:
 * it refuses off the main thread, skips views already collected, and starts animations once set.
 * readIntField is a standalone helper that reads private int fields of ImageView by reflection.
 */
package image;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.utils.L;

public final class ImageViewTarget implements ImageAware
{
    public final WeakReference viewRef;
    public final boolean      ready;

    public ImageViewTarget(final ImageView view)
    {
        // Rejected up front because a null view would leave the weak reference empty from the
        // start.
        if (view == null)
            throw new IllegalArgumentException("view must not be null");
        viewRef = new WeakReference(view);
        ready = true;
    }

    // Reads a private int field of ImageView by reflection; 0 when unset or unreadable.
    public static int readIntField(final ImageView view, final String name)
    {
        try
        {
            final Field f = ImageView.class.getDeclaredField(name);
            f.setAccessible(true);

            final int i = (Integer) f.get(view);
            // Only values from 1 to Integer.MAX_VALUE - 1 are returned; 0, negatives and
            // Integer.MAX_VALUE all fall through to 0.
            if ((i > 0) && (i < Integer.MAX_VALUE))
                return i;
        }
        catch (final Exception e)
        {
            L.e(e);
        }
        return 0;
    }

    public final ImageView getView()
    {
        return (ImageView) viewRef.get();
    }

    @Override
    public final boolean setDrawable(final Drawable drawable)
    {
        // Views may only be changed on the main thread, so any other thread gets a logged warning
        // and false.
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            L.log(5, null, "Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
            return false;
        }

        final View view = (View) viewRef.get();
        // The view may already have been garbage collected.
        if (view != null)
        {
            ((ImageView) view).setImageDrawable(drawable);
            // An AnimationDrawable would stay on its first frame unless started here.
            if (drawable instanceof AnimationDrawable)
                ((AnimationDrawable) drawable).start();
            return true;
        }
        return false;
    }
}
