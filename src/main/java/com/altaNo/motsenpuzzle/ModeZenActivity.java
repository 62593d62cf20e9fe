package com.altaNo.motsenpuzzle;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModeZenActivity extends Activity
{
	private static final int TEMPS_PAR_MOT=30; // secondes par mot en Timesup
	private String mLangue="FR"; // FR,EN
	private int mMode; // 1 Zen, 2 Timesup, 3 Challenge
	private int mNiveau;
	private int mNbMotsTrouves=0;
	private String mMot;
	private int mNbLettresPlacees;
	private int mTempsRestant;
	private Typeface mArialNarrow;
	private TextView mTxtNiveau;
	private TextView mTxtReponse;
	private TextView mTxtTemps;
	private LinearLayout mLLTuiles;
	private final Handler mHandler=new Handler();

	// Timesup: one tick a second; at 0 the word is lost and starts again.
	private final Runnable mDecompte=new Runnable()
	{
		public void run()
		{
			mTempsRestant--;
			mTxtTemps.setText(String.valueOf(mTempsRestant));
			if (mTempsRestant==0)
			{
				mMelangerMot();
			}
			else
			{
				mHandler.postDelayed(this,1000);
			}
		}
	};

//************************************************************************************************
//************************************************************************************************

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modezen);
		mArialNarrow=Typeface.createFromAsset(getAssets(),"fonts/arialnarrow.ttf");

		// The menu hands the mode on only through the "mMode" preference.
		this.mRecupSharedPref();
		mTxtNiveau=findViewById(R.id.txtniveau);
		mTxtReponse=findViewById(R.id.txtreponse);
		mTxtTemps=findViewById(R.id.txttemps);
		mLLTuiles=findViewById(R.id.lltuiles);
		mTxtNiveau.setTypeface(mArialNarrow);
		mTxtReponse.setTypeface(mArialNarrow);
		mTxtTemps.setTypeface(mArialNarrow);
		if (mMode!=2)
		{
			mTxtTemps.setVisibility(View.GONE);
		}
		this.mNouveauMot();
	}

//************************************************************************************************

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mHandler.removeCallbacks(mDecompte);
	}

//*************************************************************************************************

	private void mRecupSharedPref()
	{
		SharedPreferences mPrefMEP=getSharedPreferences("mPrefMEP",MODE_PRIVATE);
		mMode=mPrefMEP.getInt("mMode",1);
		mLangue=mPrefMEP.getString("mLangue","FR");
		mNiveau=mPrefMEP.getInt("mNiveauMode"+mMode,0);
		mNbMotsTrouves=mPrefMEP.getInt("mNbMotsTrouves",0);
	}

//*************************************************************************************************

	private void mEnregistrerSharedPref()
	{
		// Only the game's own keys are written, so the menu's keys in "mPrefMEP" stay as they are.
		SharedPreferences.Editor mEditor=getSharedPreferences("mPrefMEP",MODE_PRIVATE).edit();
		mEditor.putInt("mNiveauMode"+mMode,mNiveau);
		mEditor.putInt("mNbMotsTrouves",mNbMotsTrouves);
		mEditor.apply();
	}

//*************************************************************************************************

	private void mNouveauMot()
	{
		// Level n takes word n of the language's array, wrapping round at the end.
		String[] mMots=getResources().getStringArray(mLangue.equals("EN") ? R.array.motsen : R.array.motsfr);
		mMot=mMots[mNiveau%mMots.length];
		mTxtNiveau.setText((mLangue.equals("EN") ? "Level " : "Niveau ")+(mNiveau+1));
		mMelangerMot();
	}

//*************************************************************************************************

	// Shows the word's letters shuffled as tiles, with an empty answer line. A lost word comes
	// here too, so it starts again with the counters unchanged.
	private void mMelangerMot()
	{
		mNbLettresPlacees=0;
		mTxtReponse.setText("");
		List<Character> mLettres=new ArrayList<Character>();
		for (char mLettre : mMot.toCharArray())
		{
			mLettres.add(mLettre);
		}
		Collections.shuffle(mLettres);
		mLLTuiles.removeAllViews();
		for (char mLettre : mLettres)
		{
			mLLTuiles.addView(mCreerTuile(mLettre));
		}
		if (mMode==2)
		{
			mHandler.removeCallbacks(mDecompte);
			mTempsRestant=TEMPS_PAR_MOT;
			mTxtTemps.setText(String.valueOf(mTempsRestant));
			mHandler.postDelayed(mDecompte,1000);
		}
	}

//*************************************************************************************************

	private TextView mCreerTuile(final char mLettre)
	{
		final TextView mTuile=new TextView(this);
		mTuile.setText(String.valueOf(mLettre));
		mTuile.setTypeface(mArialNarrow);
		mTuile.setTextSize(32);
		mTuile.setTextColor(Color.WHITE);
		mTuile.setBackgroundColor(0xFF1565C0);
		mTuile.setPadding(24,8,24,8);
		LinearLayout.LayoutParams mParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		mParams.setMargins(6,0,6,0);
		mTuile.setLayoutParams(mParams);
		mTuile.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent me)
			{
				if (me.getAction()==MotionEvent.ACTION_UP)
				{
					// The next letter of the word moves to the answer line. Another letter does
					// nothing in Zen and Timesup, and loses the word in Challenge.
					if (mLettre==mMot.charAt(mNbLettresPlacees))
					{
						mTuile.setVisibility(View.INVISIBLE);
						mNbLettresPlacees++;
						mTxtReponse.setText(mMot.substring(0,mNbLettresPlacees));
						if (mNbLettresPlacees==mMot.length())
						{
							mMotTrouve();
						}
					}
					else if (mMode==3)
					{
						mMelangerMot();
					}
				}
				return true;
			}
		});
		return mTuile;
	}

//*************************************************************************************************

	private void mMotTrouve()
	{
		mNbMotsTrouves++;
		mNiveau++;
		mEnregistrerSharedPref();
		mNouveauMot();
	}

//************************************************************************************************
//************************************************************************************************
}
