package com.welbeno.hm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) main.findViewById(R.id.listView1);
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

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
