package app.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.syvelix.zipfilemanager.R;

/**
 * Customize the way how a default {@link Toast} appears.
 * <p> A custom {@link Toast} can be made using {@link #makeToast}
 */
@SuppressLint("InflateParams")
public class CustomToast {

    /**
     * Built once when the class loads and shared by every toast; typeface below starts out
     * pointing at it.
     */
    public static final Typeface condensedTypeface = Typeface.create("sans-serif-condensed",
            Typeface.NORMAL);

    // To track the last toast object, needed for canceling the ongoing toast, if displayed.
    public static Toast lastToast = null;

    /**
     * Typeface needed for the text on {@link Toast}.
     */
    public static Typeface typeface = condensedTypeface;

    /**
     * Text size for the text on {@link Toast}.
     */
    public static int textSize = 16;

    /**
     * Whether the icon should be tinted by the {@code Toast} text color <p>*{@code true} here
     * means it'll be the same color as of toast message.
     */
    public static boolean tintIcon = true;

    /**
     * Allow stacking (or cumulating, so to say) of more than one {@link Toast}.
     * <p>
     * You might want to set this to false, in situations where you create quit many
     * {@link Toast}s, for e.g, when you want to notify any operation success/failure
     * message for tapping on a button etc.
     */
    public static boolean allowStacking = true;

    /***
     * Create a standard {@link Toast} but with a different look.
     *
     * @param context  the context used to inflate the layout and load the resources.
     * @param text     the text to be shown.
     * @param duration how long to display the message either {@link Toast#LENGTH_SHORT} or
     *                 {@link Toast#LENGTH_LONG}
     * @param withIcon whether to have an icon or not
     * @return created toast as explained above.
     */
    public static Toast makeToast(Context context, CharSequence text, int duration,
                                  boolean withIcon) {
        // Loaded even when withIcon is false; the null check further down is the only guard on
        // this result.
        Drawable icon = AppCompatResources.getDrawable(context, R.drawable.ic_clear_white_24dp);
        int toastColor = ContextCompat.getColor(context, R.color.errorColor);
        int textColor = ContextCompat.getColor(context, R.color.defaultTextColor);

        // The empty text here is never seen, because setView below replaces the toast's default
        // view.
        Toast toast = Toast.makeText(context, "", duration);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // inflate the custom toast layout as root view
        View layout = inflater.inflate(R.layout.toast_layout,
                null);
        // Both ids must exist in toast_layout; otherwise findViewById returns null and the later
        // setBackground or setText call throws NullPointerException.
        ImageView iconView = layout.findViewById(ViewIds.toast_icon);
        TextView textView = layout.findViewById(ViewIds.toast_text);

        // set Frame
        NinePatchDrawable frame = (NinePatchDrawable) AppCompatResources.getDrawable(context, R.drawable.toast_frame);
        // SRC_IN keeps the frame's alpha shape and replaces its colors with toastColor, so every
        // toast is drawn in errorColor.
        frame.setColorFilter(toastColor, PorterDuff.Mode.SRC_IN);

        // set frame background
        layout.setBackground(frame);

        if (withIcon) {
            if (icon == null) {
                throw new IllegalArgumentException("Avoid passing 'icon' as null " +
                        "if 'withIcon' is set to true");
            }
            // With SRC_IN the icon takes textColor inside its own shape, matching the message
            // color.
            if (tintIcon) {
                icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            }
            iconView.setBackground(icon);
        } else {
            // GONE also drops the icon's layout space, so the text sits where the icon would be.
            iconView.setVisibility(View.GONE);
        }

        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTypeface(typeface);
        // The size is in sp, so 16 grows or shrinks with the user's font-scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // use the custom layout as the toast's view
        toast.setView(layout);

        // check whether stacking/cumulating is allowed, if not, replace the last toast
        if (!allowStacking) {
            // Only toasts built while allowStacking is false are tracked. The earlier one is
            // cancelled when the new one is created, not when it is shown.
            if (lastToast != null) lastToast.cancel();
            lastToast = toast;
        }
        return toast;
    }
}
