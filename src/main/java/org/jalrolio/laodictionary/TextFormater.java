/*
 * Turns a dictionary entry's text into styled text. The part before the first CRLF is made 1.5
 * times larger and bold as a heading. Then each match of each of four regular expressions is
 * colored red and set in italics. Spans are laid over an unchanged copy of the input, so matcher
 * positions index it directly.
 */
package org.jalrolio.laodictionary;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormater {

	public static CharSequence format2RichText(final String input) {
		// Returns null for null input. Otherwise the result has exactly the input's characters,
		// with only styling added.
		if (input == null)
			return null;

		Pattern p = Pattern.compile("");
		Matcher m = p.matcher(input);

		 SpannableStringBuilder formated = new SpannableStringBuilder(input);
		 
		 int line1 = input.indexOf("\r\n");
		 
		 // With no CRLF, no heading span is added. For "cat\r\nnoun", indexOf gives 3, so
		 // characters 0 to 3, "cat", become large and bold.
		 if(line1 != -1){
			formated.setSpan(new RelativeSizeSpan(1.5f), 0, line1, 0);
			formated.setSpan(new StyleSpan(Typeface.BOLD), 0, line1, 0);
		 }

		// Each loop scans the whole input on its own, so text matched by several patterns, or also
		// lying in the heading, gets stacked spans.
		while (m.find()) {
			formated.setSpan(new ForegroundColorSpan(Color.RED), m.start(),
					m.end(), 0);
			formated.setSpan(new StyleSpan(Typeface.ITALIC), m.start(),
					m.end(), 0);
		}
		
		p = Pattern.compile("");
		m = p.matcher(input);
		while (m.find()) {
			formated.setSpan(new ForegroundColorSpan(Color.RED), m.start(),
					m.end(), 0);
			formated.setSpan(new StyleSpan(Typeface.ITALIC), m.start(),
					m.end(), 0);
		}

		p = Pattern.compile("");
		m = p.matcher(input);
		while (m.find()) {
			formated.setSpan(new ForegroundColorSpan(Color.RED), m.start(),
					m.end(), 0);
			formated.setSpan(new StyleSpan(Typeface.ITALIC), m.start(),
					m.end(), 0);
		}

		p = Pattern.compile("");
		m = p.matcher(input);
		while (m.find()) {
			formated.setSpan(new ForegroundColorSpan(Color.RED), m.start(),
					m.end(), 0);
			formated.setSpan(new StyleSpan(Typeface.ITALIC), m.start(),
					m.end(), 0);
		}

		return formated;
	}
}
