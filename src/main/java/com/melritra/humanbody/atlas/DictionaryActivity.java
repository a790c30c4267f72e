/*
 * Runs the main list screen: it loads the bundled encrypted database in the background, lists
 * entry names, narrows the list by typed text or by a letter picked in AlphabetFragment, and opens
 * WordAloneActivity for a tapped entry. onCreate wires the views and starts CopyDataBase, whose
 * worker step copies the database if needed and queries every row into cur. Its onPostExecute then
 * calls updateUI, which builds the adapter, so adapter stays null until then. A back press first
 * tries to show an ad, then asks before exiting.
 */
package com.melritra.humanbody.atlas;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class DictionaryActivity extends Activity implements AlphabetFragment.OnClickButtonWord {

	private ListView mListView;
	private CustomCursorAdapter adapter;
	private Button btnWord;
	private AlphabetFragment dDialogAlphabet;
	private EditText tvSearch;
	private DatabaseDic db;
	private Cursor cur;
	boolean loadingMore = false;
	private ImageButton imgClear;

	// StartApp
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		// The native SQLCipher libraries must be loaded before any encrypted database is opened,
		// which first happens inside the CopyDataBase task started below.
		SQLiteDatabase.loadLibs(this);
		setContentView(R.layout.main);
		
	    // Show the up button in the action bar
		ActionBar actionBar = getActionBar();
		// The up arrow arrives in onOptionsItemSelected as android.R.id.home and is handled as a
		// back press.
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		mListView = (ListView) findViewById(R.id.list);
		btnWord = (Button) findViewById(R.id.bt_word);
		imgClear = (ImageButton) findViewById(R.id.img_clear);
		imgClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing the text fires onTextChanged with an empty string, which filters with
				// like '%%' and so matches every row whose name is not null.
				tvSearch.getText().clear();
			}
		});
		tvSearch = (EditText) findViewById(R.id.tv_search);
		tvSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// adapter is assigned only in updateUI, after the background load finishes; text
				// restored before then is applied there. The filter calls runQuery on a worker thread.
				if (adapter == null) {
					return;
				}
				// Example: typing "hea" runs getWordMatches with "%hea%", and the filter swaps in
				// a cursor of every name containing hea; this search covers the whole table
				// whatever letter btnWord shows.
				adapter.getFilter().filter(s.toString());
				adapter.notifyDataSetChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		btnWord.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dDialogAlphabet = new AlphabetFragment();
				dDialogAlphabet.show(getFragmentManager(), "dialog");
			}
		});

		SessionData.initDatabase(this);
		// The same DatabaseDic object is read by FragmentDescription through
		// SessionData.mDatabase.
		db = SessionData.mDatabase;
		// Nothing is listed until this task finishes, because the adapter is only created in its
		// onPostExecute.
		new CopyDataBase().execute();
	}

	private class CopyDataBase extends AsyncTask<String, String, String> {
		ProgressDialog progress;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(DictionaryActivity.this);
			progress.setMessage("Loading...");
			progress.setCancelable(false);
			progress.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// The asset is copied only when no database file exists yet; the query then runs on
			// the worker thread, and its cursor is left in cur for updateUI to use on the main
			// thread.
			db.createDataBase();
			cur = db.getAllWord(SessionData.getReadableDb());
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			updateUI();
			if (progress != null) {
				progress.dismiss();
			}
		}

	}

	private void updateUI() {
		// The label is reset to All because the first cursor holds every row, not a letter subset.
		btnWord.setText("All");
		adapter = new CustomCursorAdapter(this, cur);
		adapter.setFilterQueryProvider(new FilterQueryProvider() {

			@Override
			public android.database.Cursor runQuery(CharSequence constraint) {
				// The adapter's filter calls this on a worker thread, and the cursor it returns
				// replaces the adapter's current one.
				return db.getWordMatches(SessionData.getReadableDb(), constraint.toString());
			}
		});
		mListView.setAdapter(adapter);
		if (tvSearch.length() > 0) {
			adapter.getFilter().filter(tvSearch.getText().toString());
		}
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItem returns the adapter's cursor moved to this row; _id exists because the
				// list queries select the ID column under that alias.
				Cursor cu = (Cursor) adapter.getItem(position);
				int idCu = cu.getInt(cu.getColumnIndex(Constant._ID));
				String name = cu.getString(cu.getColumnIndex(Constant.NAME));
				Log.d("id + name", idCu + " " + name);
				Intent i = new Intent(DictionaryActivity.this, WordAloneActivity.class);
				i.putExtra(Constant.KEY_INTENT, idCu);
				i.putExtra(Constant.KEY_INTENT_NAME, name);
				startActivity(i);
			}
		});
		

	}

	public class CustomCursorAdapter extends CursorAdapter {

		public CustomCursorAdapter(Context context, android.database.Cursor c) {
			super(context, c);
		}

		@Override
		public View newView(Context context, android.database.Cursor cursor, ViewGroup parent) {
			View row = getLayoutInflater().inflate(R.layout.list_main, parent, false);
			Holder holder = new Holder();
			holder.word = (TextView) row.findViewById(R.id.word);
			holder.category = (TextView) row.findViewById(R.id.tv_category);
			row.setTag(holder);
			return row;
		}

		@Override
		public void bindView(View view, Context context, android.database.Cursor c) {
			Holder holder = (Holder) view.getTag();
			holder.word.setText(c.getString(c.getColumnIndex(Constant.NAME)));
			String category = c.getString(c.getColumnIndex(Constant.DESCRIPTION));
			// A null or empty Description shows the fixed text Category: N/A; any other value is
			// shown as it is.
			if (category != null && !category.equals("")) {
				holder.category.setText(category);
			} else {
				holder.category.setText("Category: N/A");
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cur != null) {
			cur.close();
		}
		// The filter may have put a cursor of its own into the adapter; changeCursor closes it.
		if (adapter != null) {
			adapter.changeCursor(null);
		}
		if(db != null) {
			db.close();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    startAppAd.onResume();
	}
	
	@Override
	public void onPause() {
	        super.onPause();
	        startAppAd.onPause();
	}
	
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();

		// The ad object's own back handling always runs first; the exit question comes after the
		// ad is closed when one is ready, otherwise at once.
		if (startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad arg0) {
                    // ask for exit once the ad is closed
        			showExitDialog();
                    
                }
                
                @Override
                public void adDisplayed(Ad arg0) {
                }
                
                @Override
                public void adClicked(Ad arg0) {
                }
            });
        } else {
            // no ad available, show the exit dialog directly
	
			showExitDialog();
        }


	}
	
	private void showExitDialog() {
		new AlertDialog.Builder(this).setMessage("Do you want to exit app?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				// Yes ends the whole process, not just this activity.
				System.exit(0);
			}
		}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();	
	}

	@Override
	public void onClickWord(String word) {
		// Example: "All" loads every row ordered by name, while "B" loads only names matching like
		// 'B%'; changeCursor closes the previous cursor, and the search text is not applied to the
		// new one.
		if (word.equals("All")) {
			btnWord.setText(word);
			cur = db.getAllWord(SessionData.getReadableDb());
			adapter.changeCursor(cur);
			adapter.notifyDataSetChanged();
			mListView.setSelection(0);
		} else {
			btnWord.setText(word);
			cur = db.getAllWord(SessionData.getReadableDb(), word);
			adapter.changeCursor(cur);
			adapter.notifyDataSetChanged();
			mListView.setSelection(0);
		}

	}

	/**
	 * Keeps a row's two text views in its tag so that bindView does not look them up again.
	 */
	static class Holder {
		private TextView word;
		private TextView category;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean handled = false;
	    switch (item.getItemId()) {
	    case android.R.id.home:
	        // The up button goes through the same ad and exit-dialog path as the back key.
	        onBackPressed();
	        handled = true;
	        break;
	    default:
	        handled = super.onOptionsItemSelected(item);
	    }

	    return handled;
	}

}
