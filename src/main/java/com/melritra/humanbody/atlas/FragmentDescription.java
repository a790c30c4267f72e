/*
 * Shows one entry's title and description inside WordAloneActivity. The title is set at once from
 * the activity's nameTitle, and the description is fetched by idCu in the background and filled in
 * when the task finishes.
 */
package com.melritra.humanbody.atlas;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FragmentDescription extends Fragment {

	TextView tvDescription;

	TextView tvTitle;

	private String nameDescription;

	private int idCu;

	private WordAloneActivity dActivity;

	private DatabaseDic data;

	private HumanPropeties human;

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_description, container, false);
		tvDescription = (TextView) rootView.findViewById(R.id.textView);
		tvTitle = (TextView) rootView.findViewById(R.id.tv_title);

		dActivity = (WordAloneActivity) getActivity();
		idCu = dActivity.idCu;
		nameDescription = dActivity.nameTitle;
		tvTitle.setText(nameDescription);
		data = SessionData.mDatabase;

		new AsyncTask<String, String, String>() {

			@Override
			protected String doInBackground(String... params) {
				// getAWordById returns an empty object when no row has this id; the description is
				// then null, so the text view shows nothing.
				human = data.getAWordById(SessionData.getReadableDb(), idCu);
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				tvDescription.setText(human.getDescription());
			}
		}.execute();

		return rootView;
	}
}
