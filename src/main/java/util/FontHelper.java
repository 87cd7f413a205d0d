/*
 * Sets one custom typeface on tagged TextViews across a view hierarchy. applyFont is the entry
 * point: it loads the font on first use, then walks a ViewGroup depth first through
 * applyFontToGroup and applyFontToChildren, or handles a single TextView directly. The other
 * public methods read font without loading it, so if they are called before any applyFont they
 * pass a null Typeface.
 */
package util;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// Applies the bundled font to every TextView whose tag contains "custom"
public class FontHelper {

	/**
	 * Loaded on the first applyFont call and shared after that. Later AssetManager arguments are
	 * not used.
	 */
	public static Typeface font;
	
	public static void applyFont(View view, AssetManager assets) {
		if (font == null) {
			font = Typeface.createFromAsset(assets, "fonts/taipan_font.otf");
		}
		if (view instanceof ViewGroup) {
			applyFontToGroup((ViewGroup) view);
		} else if (view instanceof TextView) {
			applyFontToText((TextView) view);
		}
	}
	
	public static void applyFontToGroup(final ViewGroup group) {
		// The child count is read once here, so children added during the walk beyond that count
		// are not visited.
		applyFontToChildren(group, group.getChildCount());
	}
	
	/**
	 * Recurses into nested groups. Only TextViews, including subclasses such as Button, can
	 * receive the font.
	 */
	public static void applyFontToChildren(final ViewGroup group, final int count) {
		for (int i = 0; i < count; ++i) { 
			final View child = group.getChildAt(i);
			// Any other view that is neither a TextView nor a ViewGroup is skipped.
			if (child instanceof TextView) {
				applyFontToText((TextView) child);
			} else if (child instanceof ViewGroup) {
				applyFontToGroup((ViewGroup) child); 
			}
		}
	}
	
	public static void applyFontToText(final TextView textview) {
		final Object tag = textview.getTag();
		// The tag must be a String containing "custom", such as "custom_title". Views with other
		// tags keep their typeface.
		if ((tag instanceof String) && (((String) tag).contains("custom"))) {
			textview.setTypeface(font);
		}
	}
}
