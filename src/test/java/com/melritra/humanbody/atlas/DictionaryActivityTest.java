/*
 * Drives DictionaryActivity as a user would and checks what its list shows: every entry on first
 * start, names under a letter picked from the alphabet dialog, names holding typed text, restored
 * text still filtering after recreation, and the exit question on back and up. The list fills from
 * background work, so start and each search wait through MainLooper.idleUntil until the adapter or
 * the row count shows the result. rows and names are shared with WordAloneActivityTest.
 */
package com.melritra.humanbody.atlas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {

	/**
	 * Every entry name in the order the list shows them; there are nine, so any other count means
	 * a search has been applied.
	 */
	static final List<String> ALL = Arrays.asList("Aorta", "Appendix", "Brain", "Femur", "Heart", "Kidney",
			"Liver", "Lung", "Stomach");

	private ActivityController<DictionaryActivity> controller;
	private DictionaryActivity activity;
	private ListView list;

	@Before
	public void startAsLauncher() throws Exception {
		controller = start();
		activity = controller.get();
		list = (ListView) activity.findViewById(R.id.list);
	}

	/** Starts the app as the launcher does and waits for its first load. */
	static ActivityController<DictionaryActivity> start() throws Exception {
		ActivityController<DictionaryActivity> controller = Robolectric.buildActivity(DictionaryActivity.class).setup().visible();
		ListView list = (ListView) controller.get().findViewById(R.id.list);
		// Waits for an adapter on the list, which marks the first load as arrived on the main
		// thread.
		MainLooper.idleUntil(() -> list.getAdapter() != null);
		return controller;
	}

	/** Each row's name and, after a colon, its second line. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing no view to reuse builds each row fresh, so rows off screen are read too.
			android.view.View row = adapter.getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.word)).getText() + ": "
					+ ((TextView) row.findViewById(R.id.tv_category)).getText());
		}
		return rows;
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (String row : rows(list)) {
			// Cuts at the first colon, so a second line holding one still gives the name:
			// "Appendix: Category: N/A" gives "Appendix".
			names.add(row.substring(0, row.indexOf(':')));
		}
		return names;
	}

	@Test
	public void firstStartCopiesTheAssetAndListsEveryEntryByName() {
		assertTrue(activity.getDatabasePath("xcode").length() > 0);
		assertEquals(ALL, names(list));
		List<String> rows = rows(list);
		// Appendix shows "Category: N/A" as its second line where Heart shows its description.
		assertEquals("Appendix: Category: N/A", rows.get(1));
		assertEquals("Heart: A muscular pump in the chest that keeps blood moving through the vessels.", rows.get(4));
		assertEquals("All", ((Button) activity.findViewById(R.id.bt_word)).getText().toString());
	}

	@Test
	public void aLetterListsTheNamesStartingWithItAndAllListsEveryRow() throws Exception {
		assertEquals(Arrays.asList("Liver", "Lung"), pick("L"));
		// No name starts with C, so the list empties; All brings back all nine.
		assertEquals(Arrays.asList(), pick("C"));
		assertEquals(ALL, pick("All"));
	}

	/** Opens the alphabet dialog from the letter button and presses one of its buttons. */
	private List<String> pick(String letter) throws Exception {
		Button word = (Button) activity.findViewById(R.id.bt_word);
		word.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlphabetFragment dialog = (AlphabetFragment) activity.getFragmentManager().findFragmentByTag("dialog");
		// The dialog's button ids are "bt_" plus the label, so "L" finds bt_L and "All" finds
		// bt_All.
		int id = activity.getResources().getIdentifier("bt_" + letter, "id", activity.getPackageName());
		Button button = (Button) dialog.getDialog().findViewById(id);
		assertEquals(letter, button.getText().toString());
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Pressing a letter closes the dialog and puts that letter on the button that opened it.
		assertNull(activity.getFragmentManager().findFragmentByTag("dialog"));
		assertEquals(letter, word.getText().toString());
		return names(list);
	}

	@Test
	public void typedTextListsNamesContainingItAndClearBringsEveryRowBack() throws Exception {
		EditText search = (EditText) activity.findViewById(R.id.tv_search);
		search.setText("ar");
		// The search finishes off the main thread, so this waits for the count to change; "ar"
		// leaves only Heart.
		MainLooper.idleUntil(() -> list.getCount() != ALL.size());
		assertEquals(Arrays.asList("Heart"), names(list));

		activity.findViewById(R.id.img_clear).performClick();
		assertEquals("", search.getText().toString());
		// Clearing empties the field at once, but the full list comes back later, hence the wait
		// for nine rows.
		MainLooper.idleUntil(() -> list.getCount() == ALL.size());
		assertEquals(ALL, names(list));
	}

	@Test
	public void searchTextRestoredOnRecreationFiltersOnceTheListIsLoaded() throws Exception {
		((EditText) activity.findViewById(R.id.tv_search)).setText("ar");
		Bundle saved = new Bundle();
		controller.saveInstanceState(saved);
		ListView restored = (ListView) Robolectric.buildActivity(DictionaryActivity.class).setup(saved).get()
				.findViewById(R.id.list);
		// Restored text can only filter once the new activity's own load is in, so both the
		// adapter and a changed count are awaited.
		MainLooper.idleUntil(() -> restored.getAdapter() != null && restored.getCount() != ALL.size());
		assertEquals(Arrays.asList("Heart"), names(restored));
	}

	@Test
	public void backAndUpAskBeforeExitingAndNoStays() {
		activity.onBackPressed();
		answerNo();
		shadowOf(activity).clickMenuItem(android.R.id.home);
		answerNo();
		assertFalse(activity.isFinishing());
	}

	private void answerNo() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Do you want to exit app?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Resetting forgets this dialog, so the next getLatestAlertDialog call sees the one the up
		// press shows.
		ShadowAlertDialog.reset();
	}
}
