/*
 * Robolectric tests of the home screen on a tall 360x1600dp window, so that the whole game list is
 * laid out at once. They check the five game cells against the counters stored in the key-value
 * store, page switching by the bottom bar and the home check boxes, Back handling, counter toggles
 * that persist across launches, the discover links, and ParamsDao's named values.
 */
package com.welbeno.hm;

import static com.welbeno.hm.Taps.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.welbeno.common.CurApp;
import com.welbeno.db.Params;
import com.welbeno.db.ParamsDao;
import com.welbeno.db.TKVStoreDao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTest {

	@Test
	public void homeListShowsFiveGamesWithTheirPicturesAndStoredCounters() throws Exception {
		MainActivity main = launch();
		assertSame(CurApp.self, main.getApplication());
		assertEquals(0, main.id_main_flipper.getDisplayedChild());
		ListView list = main.listView1;
		// Nine children: five game cells with a non-game row between each pair, so game i sits at
		// child 2*i.
		assertEquals(9, list.getChildCount());
		String[] types = {"生活", "生活", "搞笑", "搞笑", "生活"};
		String[] names = {"E趣总动员", "白领解放战", "逗趣办公室", "史宾鼠", "仙灵传"};
		for (int i = 0; i < 5; i++) {
			View cell = list.getChildAt(2 * i);
			assertEquals(types[i], text(cell, R.id.id_main_page_1_cell_type));
			assertEquals(names[i], text(cell, R.id.id_main_page_1_cell_name));
			for (int c = 1; c <= 3; c++) {
				int show = c == 1 ? R.id.id_main_page_cell1_show : c == 2 ? R.id.id_main_page_cell2_show : R.id.id_main_page_cell3_show;
				// Counter c of game i shows the value stored under MAIN_a0<i+1>.jpg_<c>; for
				// example, the second counter of the first game reads key MAIN_a01.jpg_2.
				assertEquals(new TKVStoreDao().get("MAIN_a0" + (i + 1) + ".jpg_" + c), text(cell, show));
			}
			// Pictures load asynchronously, so awaitImage polls until the view has a drawable.
			awaitImage((ImageView) cell.findViewById(R.id.main_page_cell_img_1));
			if (i < 4) {
				assertNull(list.getChildAt(2 * i + 1).findViewById(R.id.id_main_page_1_cell_name));
			}
		}
		// A second launch must show the same count, so starting the app again does not reseed the
		// stored counters.
		String seeded = text(list.getChildAt(0), R.id.id_main_page_cell1_show);
		assertEquals(seeded, text(launch().listView1.getChildAt(0), R.id.id_main_page_cell1_show));
	}

	@Test
	public void barAndTopSwitchChangePagesAndBackReturnsHomeThenLeaves() {
		MainActivity main = launch();
		tap(main, R.id.id_main_bar_ly_btn2);
		assertEquals(1, main.id_main_flipper.getDisplayedChild());
		assertTrue(main.id_main_bar_btn2.isChecked());
		assertFalse(main.id_main_bar_btn1.isChecked());
		tap(main, R.id.id_main_bar_ly_btn3);
		assertEquals(2, main.id_main_flipper.getDisplayedChild());
		tap(main, R.id.id_main_bar_ly_btn1);
		assertEquals(0, main.id_main_flipper.getDisplayedChild());

		// Checking the first home box jumps to the discover page and selects its bar button; the
		// other box returns home and doesn't stay checked.
		tap(main, R.id.id_main_page1_cbox1);
		assertEquals(1, main.id_main_flipper.getDisplayedChild());
		assertTrue(main.id_main_bar_btn2.isChecked());
		assertTrue(main.id_main_page1_cbox1.isChecked());
		tap(main, R.id.id_main_page1_cbox21);
		assertEquals(0, main.id_main_flipper.getDisplayedChild());
		assertFalse(main.id_main_page1_cbox21.isChecked());

		tap(main, R.id.id_main_bar_ly_btn3);
		// From another page, Back returns home and selects the first bar button; only Back on the
		// home page finishes the activity.
		back(main);
		assertEquals(0, main.id_main_flipper.getDisplayedChild());
		assertTrue(main.id_main_bar_btn1.isChecked());
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void tappingACounterRowTogglesItsBoxAndCounterAndBothAreKept() {
		// Child 2 is the second game, whose counters use the keys MAIN_a02.jpg_*.
		View cell = launch().listView1.getChildAt(2);
		CheckBox box = (CheckBox) cell.findViewById(R.id.id_main_page_cell2_cbx);
		boolean was = box.isChecked();
		int count = Integer.parseInt(text(cell, R.id.id_main_page_cell2_show));
		// Tapping the row's layout, not the box itself, flips the box and moves the counter by
		// one; for example, an unchecked box at 12 becomes checked at 13.
		tap(cell.findViewById(R.id.id_main_page_cell2_lay));
		assertEquals(!was, box.isChecked());
		int moved = was ? count - 1 : count + 1;
		assertEquals(String.valueOf(moved), text(cell, R.id.id_main_page_cell2_show));
		// The checked state is stored as the string True or False under the counter key plus
		// _ischeck.
		assertEquals(was ? "False" : "True", new TKVStoreDao().get("MAIN_a02.jpg_2_ischeck"));

		// A fresh launch rebuilds the cell from storage, so the flipped state and count must
		// survive; a second tap restores the original count.
		cell = launch().listView1.getChildAt(2);
		assertEquals(!was, ((CheckBox) cell.findViewById(R.id.id_main_page_cell2_cbx)).isChecked());
		assertEquals(String.valueOf(moved), text(cell, R.id.id_main_page_cell2_show));
		tap(cell.findViewById(R.id.id_main_page_cell2_lay));
		assertEquals(String.valueOf(count), text(cell, R.id.id_main_page_cell2_show));
	}

	@Test
	public void discoverLinksSayTheActivityIsOver() {
		MainActivity main = launch();
		tap(main, R.id.id_main_bar_ly_btn2);
		for (int id : new int[] {R.id.id_main_page_2_1, R.id.id_main_page_2_2, R.id.id_main_page_2_3, R.id.id_main_page_2_4}) {
			// Reset before each tap so each link's own toast is checked.
			ShadowToast.reset();
			tap(main, id);
			assertEquals("活动已过期..", toast());
		}
	}

	@Test
	public void paramsKeepNamedValuesInTheirTableWithTheDefaultWhenNoneIsStored() throws Exception {
		// The nanoTime suffix gives a key that no earlier run stored, so the default is returned
		// first.
		String key = "volume" + System.nanoTime();
		assertEquals("5", ParamsDao.getParamValue(key, "5"));
		ParamsDao.setParamValue(key, "7");
		assertEquals("7", ParamsDao.getParamValue(key, "5"));
		ParamsDao.setParamValue(key, "9");
		assertEquals("9", ParamsDao.getParamValue(key, "5"));
		// Writing the same key twice updates its single Params row instead of adding a second one.
		List<Params> rows = CurApp.getDb1().getDao(Params.class).queryForEq("userKey", key);
		assertEquals(1, rows.size());
		assertEquals("9", rows.get(0).getUserValue());
	}
}
