package com.welbeno.hm;

import static com.welbeno.hm.Taps.launch;
import static com.welbeno.hm.Taps.text;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start: Robolectric stands in for the Android host. It starts the app from its
 * manifest (CurApp, then the launcher MainActivity) and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeExample {

	@Test
	public void start() {
		ListView list = launch().listView1;
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (row.findViewById(R.id.id_main_page_1_cell_name) == null) {
				continue;
			}
			System.out.println(text(row, R.id.id_main_page_1_cell_type) + " " + text(row, R.id.id_main_page_1_cell_name)
					+ "  赞 " + text(row, R.id.id_main_page_cell1_show)
					+ "  推荐 " + text(row, R.id.id_main_page_cell2_show)
					+ "  收藏 " + text(row, R.id.id_main_page_cell3_show));
		}
	}
}
