/*
 * Shows a title-less dialog of letter buttons A to Z plus an All button, stretched to the full
 * screen width. onCreateDialog removes the title before any content exists. onCreateView inflates
 * the grid and makes this fragment the click listener of every button, and onStart widens the
 * window once it is showing. A tap sends the button's letter, or "All", to the hosting
 * DictionaryActivity through onClickWord, then closes the dialog.
 */
package com.melritra.humanbody.atlas;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

/**
 * Must be hosted by DictionaryActivity, because onClick casts getActivity() to that class; any
 * other host would throw ClassCastException on the first tap.
 */
public class AlphabetFragment extends DialogFragment implements View.OnClickListener {

	/**
	 * The 27 button fields are only used to attach the listener; onClick tells the buttons apart
	 * by view id, not by these references.
	 */
	private Button btnA;
	private Button btnB;
	private Button btnC;
	private Button btnD;
	private Button btnE;
	private Button btnF;
	private Button btnG;
	private Button btnH;
	private Button btnI;
	private Button btnJ;
	private Button btnK;
	private Button btnL;
	private Button btnM;
	private Button btnN;
	private Button btnO;
	private Button btnP;
	private Button btnQ;
	private Button btnR;
	private Button btnS;
	private Button btnT;
	private Button btnU;
	private Button btnV;
	private Button btnW;
	private Button btnX;
	private Button btnY;
	private Button btnZ;
	private Button btnAll;
	

	// The activity that creates an instance of this dialog fragment must
	// implement this interface in order to receive event callbacks.
	interface OnClickButtonWord {
		/**
		 * Receives a single capital letter from "A" to "Z", or the literal "All" from the bt_All
		 * button.
		 */
		public void onClickWord(String alphabetWord);
	}

	@Override
	public void onStart() {
		super.onStart();
		// getDialog() is null when the fragment is embedded as a plain view rather than shown as a
		// dialog, so the window is only resized in the dialog case.
		if (getDialog() != null) {
			int width = getResources().getDisplayMetrics().widthPixels;
			// The window takes the screen's full pixel width, while its height only grows as tall
			// as the button grid needs.
			int height = ViewGroup.LayoutParams.WRAP_CONTENT;
			getDialog().getWindow().setLayout(width, height);

		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// requestFeature works only before the dialog's content view is set, and DialogFragment
		// sets it later from onCreateView, so the title has to be removed here.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because DialogFragment puts the returned view into the dialog
		// itself.
		View view = inflater.inflate(R.layout.table_alphabet, container, false);
		btnA = (Button) view.findViewById(R.id.bt_A);
		btnB = (Button) view.findViewById(R.id.bt_B);
		btnC = (Button) view.findViewById(R.id.bt_C);
		btnD = (Button) view.findViewById(R.id.bt_D);
		btnE = (Button) view.findViewById(R.id.bt_E);
		btnF = (Button) view.findViewById(R.id.bt_F);
		btnG = (Button) view.findViewById(R.id.bt_G);
		btnH = (Button) view.findViewById(R.id.bt_H);
		btnI = (Button) view.findViewById(R.id.bt_I);
		btnJ = (Button) view.findViewById(R.id.bt_J);
		btnK = (Button) view.findViewById(R.id.bt_K);
		btnL = (Button) view.findViewById(R.id.bt_L);
		btnM = (Button) view.findViewById(R.id.bt_M);
		btnN = (Button) view.findViewById(R.id.bt_N);
		btnO = (Button) view.findViewById(R.id.bt_O);
		btnP = (Button) view.findViewById(R.id.bt_P);
		btnQ = (Button) view.findViewById(R.id.bt_Q);
		btnR = (Button) view.findViewById(R.id.bt_R);
		btnS = (Button) view.findViewById(R.id.bt_S);
		btnT = (Button) view.findViewById(R.id.bt_T);
		btnU = (Button) view.findViewById(R.id.bt_U);
		btnV = (Button) view.findViewById(R.id.bt_V);
		btnW = (Button) view.findViewById(R.id.bt_W);
		btnX = (Button) view.findViewById(R.id.bt_X);
		btnY = (Button) view.findViewById(R.id.bt_Y);
		btnZ = (Button) view.findViewById(R.id.bt_Z);
		btnAll = (Button) view.findViewById(R.id.bt_All);

		// One shared listener serves every button, so a button added to the layout also needs a
		// matching case in onClick.
		btnA.setOnClickListener(this);
		btnB.setOnClickListener(this);
		btnC.setOnClickListener(this);
		btnD.setOnClickListener(this);
		btnE.setOnClickListener(this);
		btnF.setOnClickListener(this);
		btnG.setOnClickListener(this);
		btnH.setOnClickListener(this);
		btnI.setOnClickListener(this);
		btnJ.setOnClickListener(this);
		btnK.setOnClickListener(this);
		btnL.setOnClickListener(this);
		btnM.setOnClickListener(this);
		btnN.setOnClickListener(this);
		btnO.setOnClickListener(this);
		btnP.setOnClickListener(this);
		btnQ.setOnClickListener(this);
		btnR.setOnClickListener(this);
		btnS.setOnClickListener(this);
		btnT.setOnClickListener(this);
		btnU.setOnClickListener(this);
		btnV.setOnClickListener(this);
		btnW.setOnClickListener(this);
		btnX.setOnClickListener(this);
		btnY.setOnClickListener(this);
		btnZ.setOnClickListener(this);
		btnAll.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		// Return the textButton back to the activity and dimiss it
		// This will trigger onDismiss
		DictionaryActivity activity = (DictionaryActivity) getActivity();
		// Example: tapping bt_M calls onClickWord("M"), so the activity lists names starting with
		// M; a view id that matches no case sends nothing but still closes the dialog.
		switch (v.getId()) {
		case R.id.bt_A:
			activity.onClickWord("A");
			break;
		case R.id.bt_B:
			activity.onClickWord("B");
			break;
		case R.id.bt_C:
			activity.onClickWord("C");
			break;
		case R.id.bt_D:
			activity.onClickWord("D");
			break;
		case R.id.bt_E:
			activity.onClickWord("E");
			break;
		case R.id.bt_F:
			activity.onClickWord("F");
			break;
		case R.id.bt_G:
			activity.onClickWord("G");
			break;
		case R.id.bt_H:
			activity.onClickWord("H");
			break;
		case R.id.bt_I:
			activity.onClickWord("I");
			break;
		case R.id.bt_J:
			activity.onClickWord("J");
			break;
		case R.id.bt_K:
			activity.onClickWord("K");
			break;
		case R.id.bt_L:
			activity.onClickWord("L");
			break;
		case R.id.bt_M:
			activity.onClickWord("M");
			break;
		case R.id.bt_N:
			activity.onClickWord("N");
			break;
		case R.id.bt_O:
			activity.onClickWord("O");
			break;
		case R.id.bt_P:
			activity.onClickWord("P");
			break;
		case R.id.bt_Q:
			activity.onClickWord("Q");
			break;
		case R.id.bt_R:
			activity.onClickWord("R");
			break;
		case R.id.bt_S:
			activity.onClickWord("S");
			break;
		case R.id.bt_T:
			activity.onClickWord("T");
			break;
		case R.id.bt_U:
			activity.onClickWord("U");
			break;
		case R.id.bt_V:
			activity.onClickWord("V");
			break;
		case R.id.bt_W:
			activity.onClickWord("W");
			break;
		case R.id.bt_X:
			activity.onClickWord("X");
			break;
		case R.id.bt_Y:
			activity.onClickWord("Y");
			break;
		case R.id.bt_Z:
			activity.onClickWord("Z");
			break;
		// "All" is a fixed marker string that onClickWord compares against to show every row
		// instead of one letter.
		case R.id.bt_All:
			activity.onClickWord("All");
			break;
		default:
			break;
		}
		// Dismissal comes after the callback, so the list has already switched cursors by the time
		// the dialog closes.
		this.dismiss();
	}


}
