/*
 * Picks a target photo edge size from the heap limit, choosing one of four string resources and
 * parsing it as an integer.
 */
package com.melritra.humanbody.atlas;

import android.content.Context;
import android.util.Log;

public class SizeUtil {
	public static int getPhotoRequiredSize(Context context) {
		int resId;
		int result;
		Runtime rt = Runtime.getRuntime();
		long maxMemory = rt.maxMemory();
		// Integer division truncates, e.g. a 127.9 MB limit becomes 127.
		long maxMemoryMb = maxMemory / (1024 * 1024);
		// The comparisons are strict, so exactly 120 MB falls to Large.
		if (maxMemoryMb > 120) {
			Log.d("DimenType", "DimenType: VeryLarge");
			resId = R.string.photo_required_size_very_large;
		} else if (maxMemoryMb > 80) {
			Log.d("DimenType", "DimenType: Large");
			resId = R.string.photo_required_size_large;
		} else if (maxMemoryMb > 40) {
			Log.d("DimenType", "DimenType: Medium");
			resId = R.string.photo_required_size_medium;
		} else {
			Log.d("DimenType", "DimenType: Small");
			resId = R.string.photo_required_size_small;
		}
		// parseInt throws NumberFormatException if the resource text is not a plain integer.
		result = Integer.parseInt(context.getResources().getString(resId));
		Log.d("DimenType", "Size: " + result);
		return result;
	}

}
