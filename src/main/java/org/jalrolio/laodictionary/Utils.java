package org.jalrolio.laodictionary;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets one typeface on every TextView in a view tree by recursing into nested groups. Buttons and
 * EditTexts are TextView subclasses, so they change too, while other leaf views are left as they
 * are.
 */
public class Utils {

	/**
	 * Sets the typeface on every TextView under the group, at any depth.
	 */
	public static void ApplyFontToViews(ViewGroup group, Typeface font) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v instanceof TextView)
				((TextView) v).setTypeface(font);
			else if (v instanceof ViewGroup)
				ApplyFontToViews((ViewGroup) v, font);
		}
	}
}
