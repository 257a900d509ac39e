/*
 * Robolectric tests for the game detail and search screens on a tall window. The detail test opens
 * a game from the home list, checks its pictures, and checks that a toggle there shows on the home
 * cell after returning. The search tests open SearchActivity from both search buttons, tap a hot
 * word into the search bar, and check how FlowLayout wraps the hot words into rows and takes their
 * height.
 */
package com.welbeno.hm;

import static com.welbeno.hm.Taps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbeno.common.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShowSearchTest {

	@Test
	public void gameRowOpensItsDetailWhoseTogglesMoveTheHomeCounters() throws Exception {
		MainActivity main = launch();
		// List position 2 is the second game's cell, so its title is the one expected on the
		// detail page.
		shadowOf(main.listView1).performItemClick(2);
		ShowActivity show = opened(main, ShowActivity.class);
		assertEquals("白领解放战", text(show, R.id.id_form_title));
		ListView pictures = (ListView) show.findViewById(R.id.id_show_page_list);
		// The detail list shows that game's pictures from its assets folder, two here, loaded by
		// ShowAdapter; awaitImage waits for the asynchronous load.
		assertEquals(2, pictures.getChildCount());
		awaitImage((ImageView) pictures.getChildAt(1).findViewById(R.id.show_page_cell_img_1));

		View cell = main.listView1.getChildAt(2);
		String count = text(cell, R.id.id_main_page_cell1_show);
		// The detail page starts from the same count and check state as the home cell's first
		// counter.
		assertEquals(count, text(show, R.id.id_main_page_show1_show));
		boolean was = ((CheckBox) show.findViewById(R.id.id_main_page_show1_cbx)).isChecked();
		assertEquals(was, ((CheckBox) cell.findViewById(R.id.id_main_page_cell1_cbx)).isChecked());
		tap(show, R.id.id_main_page_show1_lay);
		String moved = String.valueOf(Integer.parseInt(count) + (was ? -1 : 1));
		assertEquals(moved, text(show, R.id.id_main_page_show1_show));

		tap(show, R.id.id_main_back_button);
		// The cell is looked up again after closed delivers the result, and it must carry the
		// moved count and the flipped box.
		closed(main, show);
		cell = main.listView1.getChildAt(2);
		assertEquals(moved, text(cell, R.id.id_main_page_cell1_show));
		assertEquals(!was, ((CheckBox) cell.findViewById(R.id.id_main_page_cell1_cbx)).isChecked());
	}

	@Test
	public void searchButtonsOpenSearchWhoseHotWordsFillTheSearchBar() {
		MainActivity main = launch();
		tap(main, R.id.id_main_bar_ly_btn2);
		tap(main, R.id.id_main_page2_searchbt);
		// The first search screen is finished and its start intent consumed, so the next opened
		// call sees only the intent from the home page's search button.
		opened(main, SearchActivity.class).finish();
		shadowOf(main).getNextStartedActivity();
		tap(main, R.id.id_main_bar_ly_btn1);
		tap(main, R.id.id_main_page1_searchbt);
		SearchActivity search = opened(main, SearchActivity.class);
		FlowLayout chips = (FlowLayout) search.findViewById(R.id.flowlayout);
		assertEquals(4, chips.getChildCount());
		assertEquals("恶蜂", ((TextView) chips.getChildAt(3)).getText().toString());
		// Tapping a hot word copies its text into the search bar.
		tap(chips.getChildAt(2));
		assertEquals("沙拉", text(search, R.id.searchbar));
		tap(search, R.id.id_main_back_button);
		assertTrue(search.isFinishing());
	}

	@Test
	public void hotWordsWrapIntoRowsAndTheLayoutTakesTheirHeight() {
		MainActivity main = launch();
		tap(main, R.id.id_main_page1_searchbt);
		FlowLayout chips = (FlowLayout) opened(main, SearchActivity.class).findViewById(R.id.flowlayout);
		View first = chips.getChildAt(0);
		View second = chips.getChildAt(1);
		// At full width the first two hot words share a row, with the second to the right of the
		// first.
		assertEquals(first.getTop(), second.getTop());
		assertTrue(second.getLeft() > first.getRight());

		// A width ending halfway through the second word leaves it no room, so FlowLayout starts a
		// new row for it at the left padding.
		int narrow = first.getRight() + second.getWidth() / 2;
		// An UNSPECIFIED height lets resolveSize return the rows' own height.
		chips.measure(MeasureSpec.makeMeasureSpec(narrow, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		chips.layout(0, 0, narrow, chips.getMeasuredHeight());
		assertEquals(first.getLeft(), second.getLeft());
		assertTrue(second.getTop() >= first.getBottom());
		View last = chips.getChildAt(3);
		// The measured height covers the last word's bottom plus the bottom padding but stays
		// below one more row, so it is the rows' height and not spare space.
		assertTrue(chips.getMeasuredHeight() >= last.getBottom() + chips.getPaddingBottom());
		assertTrue(chips.getMeasuredHeight() < last.getBottom() + last.getHeight());
	}
}
