/*
 * Checks that a FontTextView ends up with the typeface held by TypefaceCache, whether the font is
 * set on the view itself or comes through its text appearance.
 */
package com.su.ann.ui.custom;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.su.ann.R;
import com.su.ann.util.TypefaceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontTextViewTest {

    @Test
    public void typefaceComesFromFontOrFromTextAppearance() {
        // The theme must be set before inflating so that text appearance attributes in the layouts
        // resolve.
        RuntimeEnvironment.getApplication().setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        Typeface font = TypefaceCache.getTypeface(RuntimeEnvironment.getApplication(), "DejaVuSans-Bold");
        assertNotEquals(Typeface.DEFAULT, font);

        // Inflating against a parent without attaching gives the row its layout params; only the
        // title view is checked.
        FontTextView own = (FontTextView) inflater.inflate(R.layout.item_article, new FrameLayout(RuntimeEnvironment.getApplication()), false)
                .findViewById(R.id.title);
        FontTextView fromAppearance = (FontTextView) inflater.inflate(R.layout.list_item, null);

        // assertSame shows the view reuses the cached Typeface instance rather than loading a new
        // one.
        assertSame(font, own.getTypeface());
        assertSame(font, fromAppearance.getTypeface());
    }
}
