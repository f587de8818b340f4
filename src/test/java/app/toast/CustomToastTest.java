/*
 * Checks the custom toast's built view under Robolectric. With the icon flag set, the view has a
 * nine-patch frame, a visible icon tinted through a colour filter, and the message in the default
 * text colour. With the flag cleared, the icon is hidden and only the text remains.
 */
package app.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.syvelix.zipfilemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the Android view and resource classes on the JVM, so the toast view can be
 * inflated without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomToastTest {

    @Test
    public void makesAFramedToastWithATintedIconOrNone() {
        Context context = RuntimeEnvironment.getApplication();
        // The last argument asks for the icon. getView() returns the layout the toast was built
        // around, which the assertions below look inside.
        View view = CustomToast.makeToast(context, "Hello", Toast.LENGTH_SHORT, true).getView();
        assertTrue(view.getBackground() instanceof NinePatchDrawable);
        View icon = view.findViewById(ViewIds.toast_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // A non-null colour filter on the icon's background is how the tint shows up.
        assertNotNull(icon.getBackground().getColorFilter());
        TextView text = view.findViewById(ViewIds.toast_text);
        assertEquals("Hello", text.getText().toString());
        // Compared as a resolved colour int, because getCurrentTextColor returns the colour rather
        // than the resource id.
        assertEquals(ContextCompat.getColor(context, R.color.defaultTextColor), text.getCurrentTextColor());

        View plain = CustomToast.makeToast(context, "Plain", Toast.LENGTH_SHORT, false).getView();
        // GONE rather than INVISIBLE, so the hidden icon takes no space in the toast.
        assertEquals(View.GONE, plain.findViewById(ViewIds.toast_icon).getVisibility());
        assertEquals("Plain", ((TextView) plain.findViewById(ViewIds.toast_text)).getText().toString());
    }
}
