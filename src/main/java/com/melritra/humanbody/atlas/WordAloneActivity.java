package com.melritra.humanbody.atlas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Shows one entry on two pages, its picture (FragmentImage) and its description
 * (FragmentDescription). Both pages read idCu and nameTitle from this activity.
 */
public class WordAloneActivity extends FragmentActivity {

	int idCu;
	String nameTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		idCu = getIntent().getIntExtra(Constant.KEY_INTENT, 0);
		nameTitle = getIntent().getStringExtra(Constant.KEY_INTENT_NAME);
		setContentView(R.layout.word_alone);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				return position == 0 ? new FragmentImage() : new FragmentDescription();
			}

			@Override
			public int getCount() {
				return 2;
			}
		});
	}
}
