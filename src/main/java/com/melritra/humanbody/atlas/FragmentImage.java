/*
 * Shows one atlas entry as a title and a square image. onCreateView reads the entry id and title
 * from the WordAloneActivity host and sizes the ImageView from the screen width. It then starts an
 * AsyncTask that loads the record through SessionData and decodes its image blob off the UI
 * thread. The blob is downsampled to a heap-dependent size from SizeUtil. The human and bitmap
 * fields are written in doInBackground and read later in onPostExecute on the UI thread.
 */
package com.melritra.humanbody.atlas;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class FragmentImage extends Fragment{
	private ImageView imageView;
	private TextView tvName;
	private int idCu;
	private DatabaseDic data;
	private HumanPropeties human;
	private Bitmap bitmap;
	private WordAloneActivity fActivity;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_image, container, false);
		imageView = (ImageView)rootView.findViewById(R.id.img_image);
		tvName = (TextView)rootView.findViewById(R.id.tv_name);
		// The cast throws ClassCastException unless the host activity is a WordAloneActivity; idCu
		// and nameTitle are read from it below.
		fActivity = (WordAloneActivity)getActivity();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		fActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Square side is the screen width minus 100 px, e.g. 1080 px wide gives 980x980.
		int side = displaymetrics.widthPixels - 100;
		imageView.getLayoutParams().width = side;
		imageView.getLayoutParams().height = side;
		
		
		// SessionData.initDatabase must have run before this, or data is null when the task
		// queries it.
		data = SessionData.mDatabase;
		idCu = fActivity.idCu;
		String nameTitle = fActivity.nameTitle;
		tvName.setText(nameTitle);
		
		Log.d("id pass fragment", ""+fActivity.idCu);

		
		new AsyncTask<String, String, String>(){
			@Override
			protected String doInBackground(String... params) {
				human = data.getAWordById(SessionData.getReadableDb(), idCu);
				byte[] blob = human.getDataImage();
            	bitmap = decodeBlobToBitmap(blob);
				return null;
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// If decoding failed or the blob was null, bitmap is null here and the view shows
				// no image.
				imageView.setImageBitmap(bitmap);
				Log.d("name of human", human.getName());
			}
		}.execute();
		
		return rootView;
	}
	public Bitmap decodeBlobToBitmap(byte[] blob) {
		Bitmap bm = null;
		if (blob != null) {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The bounds-only pass fills outWidth and outHeight without allocating pixel memory.
			o.inJustDecodeBounds = true;
			// Find the correct scale value. It should be the power of 2.           
			BitmapFactory.decodeByteArray(blob, 0, blob.length,o);
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			int sizeRequest = SizeUtil.getPhotoRequiredSize(fActivity);
			// Halving continues only while both halves stay above the target; e.g. 2000x1600 with
			// target 500 gives 1000x800 at scale 2, then stops because 500 is not above 500.
			while (width_tmp / 2 > sizeRequest
					&& height_tmp / 2 > sizeRequest) {
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
	        o.inSampleSize = scale;  
			o.inJustDecodeBounds = false;
			try {
				// An OutOfMemoryError is logged and swallowed, so the method returns null instead
				// of crashing.
				bm = BitmapFactory.decodeByteArray(blob, 0, blob.length, o);
			} catch (OutOfMemoryError e) {
				Log.e("resize decodeBlobToBitmap", "Out Of Memory");
				Log.e("TAG", "ERROR = " + e.getMessage());
			}
		}
		return bm;
	}
}
