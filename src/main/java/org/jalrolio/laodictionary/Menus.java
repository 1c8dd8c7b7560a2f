/*
 * Builds the fixed list of entries for a menu. Each entry is a map holding an English label under
 * "title", a Lao label under "titlela" and a drawable resource id under "img". The entries are
 * appended in a set order and the list is built anew on each call, so callers that pick an entry
 * by position depend on that order.
 */
package org.jalrolio.laodictionary;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class Menus {
	/**
	 * Returns a new list of eight maps. Because both ArrayList and LinkedHashMap keep insertion
	 * order, the entries stay in the order below and each map's keys come out as title, titlela,
	 * img.
	 */
	public static ArrayList<Map<String, String>> getMenuItems(){
		
		ArrayList<Map<String, String>> menus = new ArrayList<Map<String,String>>();
		
		Map<String, String> mitm = new LinkedHashMap<String, String>();
		mitm.put("title", "English to Lao");
		mitm.put("titlela", "\u0ead\u0eb1\u0e87\u0e81\u0eb4\u0e94 - \u0ea5\u0eb2\u0ea7");
		// The int resource id is stored as decimal text. A consumer must parse it back, for
		// example with Integer.parseInt, before using it as a drawable.
		mitm.put("img", String.valueOf(R.drawable.en_ico));
		menus.add(mitm);
		
		Map<String, String> mitm1 = new LinkedHashMap<String, String>();
		mitm1.put("title", "Lao to English");
		mitm1.put("titlela", "ລາວ - ອັງກິດ");
		mitm1.put("img", String.valueOf(R.drawable.la_ico));
		menus.add(mitm1);
		
		Map<String, String> mitm2 = new LinkedHashMap<String, String>();
		mitm2.put("title", "History");
		mitm2.put("titlela", "\u0e9b\u0eb0\u0eab\u0ea7\u0eb1\u0e94 \u0e81\u0eb2\u0e99\u0e8a\u0ead\u0e81\u0eab\u0eb2\u0e84\u0eb3\u0eaa\u0eb1\u0e9a");
		mitm2.put("img", String.valueOf(R.drawable.history_ico));
		menus.add(mitm2);
		
		Map<String, String> mitm3 = new LinkedHashMap<String, String>();
		mitm3.put("title", "Favoirite");
		// Entries without a Lao label still get the key with an empty value, so every map has all
		// three keys.
		mitm3.put("titlela", "");
		mitm3.put("img", String.valueOf(R.drawable.fav_ico));
		menus.add(mitm3);

		Map<String, String> mitm4 = new LinkedHashMap<String, String>();
		mitm4.put("title", "Word of the day");
		mitm4.put("titlela", "\u0e84\u0eb3\u0eaa\u0eb1\u0e9a \u0e9b\u0eb0\u0e88\u0eb3\u0ea7\u0eb1\u0e99");
		mitm4.put("img", String.valueOf(R.drawable.word_ico));
		menus.add(mitm4);
		
		Map<String, String> mitm5 = new LinkedHashMap<String, String>();
		mitm5.put("title", "Setting");
		mitm5.put("titlela", "");
		mitm5.put("img", String.valueOf(R.drawable.s_ico));
		menus.add(mitm5);

		Map<String, String> mitm6 = new LinkedHashMap<String, String>();
		mitm6.put("title", "About");
		mitm6.put("titlela", "\u0e81\u0ec8\u0ebd\u0ea7\u0e81\u0eb1\u0e9a \u0e9c\u0eb9\u0ec9\u0e9e\u0eb1\u0e94\u0e97\u0eb0\u0e99\u0eb2");
		mitm6.put("img", String.valueOf(R.drawable.about_ico));
		menus.add(mitm6);

		Map<String, String> mitm7 = new LinkedHashMap<String, String>();
		mitm7.put("title", "Exit");
		mitm7.put("titlela", "");
		mitm7.put("img", String.valueOf(R.drawable.en_ico));
		menus.add(mitm7);
		
		return menus;
	}
}
