/*
 * Opens WordAloneActivity the way a tap on a dictionary row does and checks its two pages, then
 * how FragmentImage shrinks pictures against SizeUtil's required size. open reuses
 * DictionaryActivityTest.start and waits until both pages have filled in.
 */
package com.melritra.humanbody.atlas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordAloneActivityTest {

	private WordAloneActivity open(int position) throws Exception {
		DictionaryActivity main = DictionaryActivityTest.start().get();
		ListView list = (ListView) main.findViewById(R.id.list);
		// Clicking the row only records the intent to start the entry; the entry is then built
		// from that recorded intent.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(WordAloneActivity.class.getName(), intent.getComponent().getClassName());
		WordAloneActivity entry = Robolectric.buildActivity(WordAloneActivity.class, intent).setup().visible().get();
		// The image view is null until the picture page's view exists, so the wait needs it, its
		// drawable and a non-empty description.
		MainLooper.idleUntil(() -> entry.findViewById(R.id.img_image) != null
				&& ((ImageView) entry.findViewById(R.id.img_image)).getDrawable() != null
				&& ((TextView) entry.findViewById(R.id.textView)).getText().length() > 0);
		return entry;
	}

	@Test
	public void tappingARowShowsThatEntrysNamePictureAndDescription() throws Exception {
		WordAloneActivity entry = open(4);
		assertEquals(5, entry.idCu);
		assertEquals("Heart", entry.nameTitle);
		assertEquals("Heart", ((TextView) entry.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("Heart", ((TextView) entry.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("A muscular pump in the chest that keeps blood moving through the vessels.",
				((TextView) entry.findViewById(R.id.textView)).getText().toString());

		byte[] blob = SessionData.mDatabase.getAWordById(SessionData.getReadableDb(), 5).getDataImage();
		Bitmap shown = ((BitmapDrawable) ((ImageView) entry.findViewById(R.id.img_image)).getDrawable()).getBitmap();
		// The shown bitmap has the same pixels as the blob decoded at full size, so Heart's
		// picture is not shrunk.
		assertTrue(BitmapFactory.decodeByteArray(blob, 0, blob.length).sameAs(shown));
	}

	@Test
	public void picturesHalveByPowersOfTwoWhileBothSidesStayAboveTheRequiredSize() throws Exception {
		WordAloneActivity entry = open(0);
		FragmentImage page = (FragmentImage) entry.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		int required = SizeUtil.getPhotoRequiredSize(entry);

		Bitmap square = page.decodeBlobToBitmap(png(required * 5, required * 5));
		// With r as the required size, a side of 5r halves to 2.5r and 1.25r while still above r,
		// but an eighth would fall below, so the sample size stops at 4 and the width is 5r/4.
		assertEquals(required * 5 / 4, square.getWidth());
		Bitmap wide = page.decodeBlobToBitmap(png(required * 5, required));
		// The height is already r, not above it, so nothing is halved; a null blob gives null.
		assertEquals(required * 5, wide.getWidth());
		assertNull(page.decodeBlobToBitmap(null));
	}

	private static byte[] png(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
