/*
 * Runs the game's start screen: an intro fade sequence plays, then a menu offers three game modes
 * plus language, help, share, rate, contact and ad-removal buttons. Settings live in the private
 * preferences file "mPrefMEP". They are loaded in onCreate and onResume and written back after
 * each change; the mode number reaches the game screen only through that file, since the launch
 * intent carries no extras. Ads are requested unless the ad-free product was bought through
 * IabHelper or a 30-day ad-free period is running. Billing results come back through
 * onActivityResult, which hands them to mHelper and from there to mPurchaseFinishedListener.
 */
package com.altaNo.motsenpuzzle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.altaNo.motsenpuzzle.util.IabHelper;
import com.altaNo.motsenpuzzle.util.IabResult;
import com.altaNo.motsenpuzzle.util.Purchase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Locale;

public class MainActivity extends Activity
{
	/**
	 * Language code, "FR" or "EN". It is loaded with "FR" as the default, chosen from the device
	 * locale on first run and switched by the language button.
	 */
	private String mLangue="FR"; // FR,EN
	/**
	 * True once the ad-free product has been bought; while true the buy button, house-ad image and
	 * ad strip are hidden and no banner is requested.
	 */
	private boolean mEstNotee=false;
	/**
	 * Game mode picked on this screen (1, 2 or 3), saved just before the game activity is started.
	 */
	private int mMode;
	/**
	 * Found-word count read from preferences; above 10 it unlocks the rate-for-no-ads offer.
	 */
	private int mNbMotsTrouves=0;
	private int NbMotsTrouvesSansPub=0;
	/**
	 * Epoch milliseconds when the temporary ad-free period ends; 0 if none has been set.
	 */
	private long mDateMilliFinDesactivationPub;
	private Calendar mDateFinDesactivationPub;
	/**
	 * True while the 30-day ad-free period earned by rating is running; onCreate clears it after
	 * the end time passes.
	 */
	private boolean mPubTemporairementDesactivee=false;
	private int mNiveauMode1, mNiveauMode2, mNiveauMode3;
	private Typeface mArialNarrow;
	private Animation mAnim1;
	/**
	 * First-run flag; onCreate picks the language from the locale while it is true, then stores
	 * false so this happens once.
	 */
	private boolean mPremiereFois=true;
	/**
	 * True once the rate-for-no-ads offer has been taken. It enables the expiry check in onCreate
	 * and keeps the offer from showing again.
	 */
	private boolean mOpeRate;

	/**
	 * Billing helper, created in onCreate and disposed in onDestroy; the buy button and
	 * onActivityResult use it in between.
	 */
	IabHelper mHelper;
	/**
	 * Product id passed to launchPurchaseFlow and compared with the SKU in the purchase callback.
	 */
	static final String SKU_VERSIONFULL = "bmsanspub";
	/**
	 * Request code given to launchPurchaseFlow for the billing activity.
	 */
	static final int RC_REQUEST = 10003;
	
	/**
	 * Purchase callback: on failure nothing changes; on a purchase of SKU_VERSIONFULL it stores
	 * the flag, shows a toast and hides the buy button and house-ad image. The ad strip itself is
	 * hidden on the next onResume.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
	= new IabHelper.OnIabPurchaseFinishedListener()
	{
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			if (result.isFailure())
			{
			}
			else if (purchase.getSku().equals(SKU_VERSIONFULL))
			{
				mEstNotee=true;
				// Uses its own editor and writes only "mEstNotee", so the other stored values stay
				// as they were.
				SharedPreferences mPrefSettings=getSharedPreferences("mPrefMEP",MODE_PRIVATE);
				SharedPreferences.Editor mEditor=mPrefSettings.edit();
				mEditor.putBoolean("mEstNotee", mEstNotee);
				mEditor.apply();
				Toast.makeText(MainActivity.this,getString(R.string.txttoast1),Toast.LENGTH_SHORT).show();
				ImageView mBtnBuy=findViewById(R.id.btnbuy);
				ImageView AdBannerLDM=findViewById(R.id.adbannerldm);
				mBtnBuy.setVisibility(View.INVISIBLE);
				AdBannerLDM.setVisibility(View.INVISIBLE);
			}
		}
	};
	
//************************************************************************************************
//************************************************************************************************
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Disposing releases the billing connection; nulling the field stops later code from using
		// a disposed helper.
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}
	
//************************************************************************************************
//************************************************************************************************
	
	@Override
	protected void onResume()
	{
		super.onResume();

		// Reloads preferences so values written while this screen was in the background are picked
		// up before the visibility check.
		this.mRecupSharedPref();
		
		ImageView mBtnBuy=findViewById(R.id.btnbuy);
		ImageView AdBannerLDM=findViewById(R.id.adbannerldm);
		RelativeLayout mBandeauPub=findViewById(R.id.bandeaupub);
		// Only hides the ad views and never shows them again; making them visible again happens
		// elsewhere (the intro animation or a fresh onCreate).
		if (mEstNotee==true || mPubTemporairementDesactivee==true)
		{
			mBtnBuy.setVisibility(View.INVISIBLE);
			AdBannerLDM.setVisibility(View.INVISIBLE);
			mBandeauPub.setVisibility(View.INVISIBLE);
		}
	}
	
//************************************************************************************************
//************************************************************************************************

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Keeps the display on while this screen is showing.
		this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mArialNarrow=Typeface.createFromAsset(getAssets(),"fonts/arialnarrow.ttf");

		// Order matters: preferences must be loaded before the first-run check and the ad checks
		// below read them. The intro animation hides the main layout until it finishes.
		this.mInit();
		this.mRecupSharedPref();
		this.mLancerAnimationInit();
		ImageView mBtnModeZen=findViewById(R.id.btnmode1);
		ImageView mBtnModeChallenge=findViewById(R.id.btnmode3);
		ImageView mBtnModeTimesup=findViewById(R.id.btnmode2);
		ImageView mBtnLangue=findViewById(R.id.btnlangue);
		ImageView mBtnBuy=findViewById(R.id.btnbuy);
		ImageView mBtnHelp=findViewById(R.id.btnhelp);
		final ImageView mAffichageHelp1=findViewById(R.id.imgaffichagehelp1);
		final ImageView mAffichageHelp2=findViewById(R.id.imgaffichagehelp2);
		final ImageView mAffichageHelp3=findViewById(R.id.imgaffichagehelp3);
		final ImageView AdBannerLDM=findViewById(R.id.adbannerldm);
		final RelativeLayout mBandeauAide=findViewById(R.id.bandeauaide);
		final RelativeLayout mBandeauPub=findViewById(R.id.bandeaupub);
		
		if (mPremiereFois==true)
		{
			// Any non-empty language code sets EN, then "fr" overrides it to FR and an empty code
			// sets EN. Example: "de" gives EN, "fr" gives FR.
			String mLangueTel=Locale.getDefault().getLanguage();
			if (mLangueTel.length()>0)
			{
				mLangue="EN";
			}
			if (mLangueTel.equals("fr"))
			{
				mLangue="FR";
			}
			if (mLangueTel.equals(""))
			{
				mLangue="EN";
			}
			mPremiereFois=false;	
			// Saving mPremiereFois=false here means the locale is only looked at on the very first
			// launch.
			mEnregistrerSharedPref();
		}

		// Button image matches the current language; the touch handler below keeps the two in
		// step.
		if (mLangue.equals("EN")){mBtnLangue.setImageResource(R.drawable.btnen);}
		if (mLangue.equals("FR")){mBtnLangue.setImageResource(R.drawable.btnfr);}
		
		TextView mTxtTitreAppli=findViewById(R.id.txttitreappli);
		TextView mTxtCopyright=findViewById(R.id.txtcopyright);
		
		mTxtTitreAppli.setTypeface(mArialNarrow);
		mTxtTitreAppli.setText(getString(R.string.titreappli));
		mTxtCopyright.setTypeface(mArialNarrow);
		// All help overlays start hidden; the help button shows them and tapping any of them hides
		// them again.
		mAffichageHelp1.setVisibility(View.INVISIBLE);
		mAffichageHelp2.setVisibility(View.INVISIBLE);
		mAffichageHelp3.setVisibility(View.INVISIBLE);
		mBandeauAide.setVisibility(View.INVISIBLE);
		
		long time=Calendar.getInstance().getTimeInMillis();
		// Expiry check: only runs once the offer has been used. If now is later than the stored
		// end time, the period ends and is saved, so the ad-free check below and the banner
		// request see ads as enabled again.
		if (mOpeRate==true)
		{
			if (time>mDateMilliFinDesactivationPub)
			{
				mPubTemporairementDesactivee=false;
				mEnregistrerSharedPref();
			}
		}
		
		if (mEstNotee==true || mPubTemporairementDesactivee==true)
		{
			mBtnBuy.setVisibility(View.INVISIBLE);
			AdBannerLDM.setVisibility(View.INVISIBLE);
			mBandeauPub.setVisibility(View.INVISIBLE);
		}
		
		final TextView mTxtOperate=findViewById(R.id.operate);
		// Offer text appears once the player has found more than 10 words (for example 11) and has
		// not used the offer yet.
		if (mNbMotsTrouves>10 && mOpeRate==false)
		{
			mTxtOperate.setVisibility(View.VISIBLE);
		}

		// Setup billing service
		String k1="MIIBIjANBgkqhkiG9w0BAQEFAAOCA";
		String k2="Q8AMIIBCgKCAQEAvtD64XJadntO/6";
		String k3="qgY/kC23nq1hPYgf6ZD2dFNAr91p8Tk";
		String k4="rhIl36rSSmbOY+z1Jt305/Lly";
		String k5="bHfwzustu+mgJdSlQwCEWWIHEvp";
		String k6="lVPAOfNJX4iGw0+lSoo3riwsenI0";
		String k7="J0hbEj/udMUo+iJp5dQJ05tQMEmkkREY+OcW";
		String k8="HwMVOme1KNE+StKvJE8ABTexJLd4xSi";
		String k9="6+g+0W8hViBbPC28ezf073s2WaXRM/x";
		String k10="IMOKsBYyVji06bJ49/0AhNEI3LJFfmEC9N";
		String k11="LirkAfxUMRy8Wp73j2HXKr";
		String k12="pHQ0AwiOJidy7YYaEPfOo";
		String k13="fuqL/lNiLtNKAHJ+1m";
		String k14="GIUWPK6s3vYzqZ";
		String k15="yqHkKZjQewIDAQAB";
		// The fifteen pieces are joined in order into the base64 public key given to IabHelper;
		// changing any piece or the order changes the key.
		String base64EncodedPublicKey=k1+k2+k3+k4+k5+k6+k7+k8+k9+k10+k11+k12+k13+k14+k15;

		mHelper=new IabHelper(this,base64EncodedPublicKey);
		// Setup runs asynchronously; only a failure is reported, as a short toast.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
		{
			public void onIabSetupFinished(IabResult result)
			{
				if (!result.isSuccess())
				{
					Toast.makeText(MainActivity.this,"Error: Problem setting up in-app billing: "+result,Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// Démarrer le service publicitaire
		// A banner ad is requested only when the user has neither bought the ad-free version nor
		// earned the temporary ad-free period.
		if (mEstNotee==false && mPubTemporairementDesactivee==false)
		{
			// The real banner goes into adbanner1; the house-ad image AdBannerLDM fills the slot
			// when loading fails.
			AdView adView=findViewById(R.id.adbanner1);
			AdRequest adRequest=new AdRequest.Builder().addTestDevice("055165815493E6324EC7689769998F66").build();
			adView.loadAd(adRequest);
			adView.setAdListener(new AdListener()
			{						
				@Override 
				public void onAdLoaded()
				{
					// A loaded banner takes the slot, so the house-ad image is removed from
					// layout.
					AdBannerLDM.setVisibility(View.GONE);
				}
		
				@Override 
				public void onAdFailedToLoad(int errorcode)
				{
					AdBannerLDM.setVisibility(View.VISIBLE);
				} 
			});

			// House-ad tap opens a store page. The touch pattern here is shared by every button
			// below: nothing on ACTION_DOWN, act on ACTION_UP or any action code above ACTION_MOVE
			// (2), such as ACTION_CANCEL (3). Returning true consumes every event so the whole
			// gesture comes to this listener.
			AdBannerLDM.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent me)
				{
					if (me.getAction()==MotionEvent.ACTION_DOWN) {}
					else if (me.getAction()==MotionEvent.ACTION_UP || me.getAction()>MotionEvent.ACTION_MOVE)
					{
						Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.altaNo.hiddencalls"));
						startActivity(intent);	
					}
					return true;
	            } 
			});
		}
		
		// Mode button: ACTION_DOWN shows the pressed image d7. Release restores the image, saves
		// mMode=1 and opens ModeZenActivity with a fade. The three mode buttons differ only in
		// their images and the mode number.
		mBtnModeZen.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent me)
			{
				if (me.getAction()==MotionEvent.ACTION_DOWN)
				{
					mBtnModeZen.setImageResource(R.drawable.d7);
				}
				else if (me.getAction()==MotionEvent.ACTION_UP || me.getAction()>MotionEvent.ACTION_MOVE)
				{
					mBtnModeZen.setImageResource(R.drawable.imgmode1);
					mMode=1;
					mEnregistrerSharedPref();
					Intent mIntent=new Intent(MainActivity.this,ModeZenActivity.class);
					startActivity(mIntent);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
				return true;
	        }
		});

		// Challenge button (btnmode3) stores mode 3 and opens the same ModeZenActivity as the
		// other modes.
		mBtnModeChallenge.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent me)
			{
				if (me.getAction()==MotionEvent.ACTION_DOWN)
				{
					mBtnModeChallenge.setImageResource(R.drawable.d7);
				}
				else if (me.getAction()==MotionEvent.ACTION_UP || me.getAction()>MotionEvent.ACTION_MOVE)
				{
					mBtnModeChallenge.setImageResource(R.drawable.imgmode3);
					mMode=3;
					mEnregistrerSharedPref();
					Intent mIntent=new Intent(MainActivity.this,ModeZenActivity.class);
					startActivity(mIntent);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
				return true;
	        }
		});

		// Times-up button (btnmode2) stores mode 2 before opening ModeZenActivity.
		mBtnModeTimesup.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent me)
			{
				if (me.getAction()==MotionEvent.ACTION_DOWN)
				{
					mBtnModeTimesup.setImageResource(R.drawable.d7);
				}
				else if (me.getAction()==MotionEvent.ACTION_UP || me.getAction()>MotionEvent.ACTION_MOVE)
				{
					mBtnModeTimesup.setImageResource(R.drawable.imgmode2);
					mMode=2;
					mEnregistrerSharedPref();
					Intent mIntent=new Intent(MainActivity.this,ModeZenActivity.class);
					startActivity(mIntent);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
				return true;
	        }
		});
		
		final ImageView mEmail=findViewById(R.id.btnemail);
		// Contact button: pressed image b7 on down, then the default image is restored and the
		// mail chooser opens on release.
		mEmail.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent me)
			{
				if (me.getAction()==MotionEvent.ACTION_DOWN)
				{
					mEmail.setImageResource(R.drawable.b7);
				}
				else if (me.getAction()==MotionEvent.ACTION_UP || me.getAction()>MotionEvent.ACTION_MOVE)
				{
					mEmail.setImageResource(R.drawable.btnemail);
					mContacteznous();
				}
				return true;
	        }
		});
		
		final ImageView mShare=findViewById(R.id.btnshare);
		// Share button: same press feedback, then the share chooser opens on release.
		mShare.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent me)
			{
				if (me.getAction()==MotionEvent.ACTION_DOWN)
				{
					mShare.setImageResource(R.drawable.b7);
				}
				else if (me.getAction()==MotionEvent.ACTION_UP || me.getAction()>MotionEvent.ACTION_MOVE)
				{
					mShare.setImageResource(R.drawable.btnshare);
					mPartager();
				}
				return true;
	        }
		});
		
		final ImageView mRate=findViewById(R.id.btnrate);
		// Rate button: release always opens the rating page. If the offer is unlocked and unused,
		// it also starts a 30-day ad-free period.
		mRate.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent me)
			{
				if (me.getAction()==MotionEvent.ACTION_DOWN)
				{
					mRate.setImageResource(R.drawable.b7);
				}
				else if (me.getAction()==MotionEvent.ACTION_UP || me.getAction()>MotionEvent.ACTION_MOVE)
				{
					mRate.setImageResource(R.drawable.btnrate);
					mNoterApplication();
					if (mNbMotsTrouves>10 && mOpeRate==false)
					{
						// Setting mOpeRate first makes the offer one-time; the saved state then
						// switches the expiry check in onCreate on.
						mOpeRate=true;
						mBandeauPub.setVisibility(View.INVISIBLE);
						mTxtOperate.setVisibility(View.GONE);
						mDateFinDesactivationPub=Calendar.getInstance();
						int jourActuel=mDateFinDesactivationPub.get(Calendar.DAY_OF_YEAR);
						// Adding 30 to Calendar.DATE rolls over months and years. Example: a tap
						// on 20 December gives an end time of 19 January.
						mDateFinDesactivationPub.add(Calendar.DATE,30);
						mDateMilliFinDesactivationPub=mDateFinDesactivationPub.getTimeInMillis();
						mPubTemporairementDesactivee=true;
						// Saves the end time, the flag and mOpeRate together, so the next launch
						// can compare the end time with the clock.
						mEnregistrerSharedPref();
					}
				}
				return true;
	        }
		});
		
		// Language button swaps FR and EN and the matching image. Any other value is left
		// unchanged but is still saved.
		mBtnLangue.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent me)
			{
				if (me.getAction()==MotionEvent.ACTION_DOWN)
				{
					mBtnLangue.setImageResource(R.drawable.b7);
				}
				else if (me.getAction()==MotionEvent.ACTION_UP || me.getAction()>MotionEvent.ACTION_MOVE)
				{
					if (mLangue.equals("FR"))
					{
						mLangue="EN";
						mBtnLangue.setImageResource(R.drawable.btnen);
					}
					else if (mLangue.equals("EN"))
					{
						mLangue="FR";
						mBtnLangue.setImageResource(R.drawable.btnfr);
					}
					mEnregistrerSharedPref();
				}
				return true;
	        }
		});
		
		// Buy button starts the billing purchase flow. The result returns through onActivityResult
		// to mPurchaseFinishedListener.
		mBtnBuy.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent me)
			{
				if (me.getAction()==MotionEvent.ACTION_DOWN)
				{
					mBtnBuy.setImageResource(R.drawable.b7);
				}
				else if (me.getAction()==MotionEvent.ACTION_UP || me.getAction()>MotionEvent.ACTION_MOVE)
				{
					mBtnBuy.setImageResource(R.drawable.btnnoad);
					mHelper.launchPurchaseFlow(MainActivity.this,SKU_VERSIONFULL,RC_REQUEST,mPurchaseFinishedListener);
				}
				return true;
	        }
		});
		
		// Help button shows the three help images and their background strip together.
		mBtnHelp.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent me)
			{
				if (me.getAction()==MotionEvent.ACTION_DOWN)
				{
					mBtnHelp.setImageResource(R.drawable.b7);
				}
				else if (me.getAction()==MotionEvent.ACTION_UP || me.getAction()>MotionEvent.ACTION_MOVE)
				{
					mBtnHelp.setImageResource(R.drawable.btnhelp);
					mAffichageHelp1.setVisibility(View.VISIBLE);
					mAffichageHelp2.setVisibility(View.VISIBLE);
					mAffichageHelp3.setVisibility(View.VISIBLE);
					mBandeauAide.setVisibility(View.VISIBLE);
				}
				return true;
	        }
		});
		
		// Tapping any help image hides all four help views; the three listeners below are
		// identical.
		mAffichageHelp1.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent me)
			{
				if (me.getAction()==MotionEvent.ACTION_DOWN) {}
				else if (me.getAction()==MotionEvent.ACTION_UP || me.getAction()>MotionEvent.ACTION_MOVE)
				{
					mAffichageHelp1.setVisibility(View.INVISIBLE);
					mAffichageHelp2.setVisibility(View.INVISIBLE);
					mAffichageHelp3.setVisibility(View.INVISIBLE);
					mBandeauAide.setVisibility(View.INVISIBLE);
				}
				return true;
	        }
		});
		
		mAffichageHelp2.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent me)
			{
				if (me.getAction()==MotionEvent.ACTION_DOWN) {}
				else if (me.getAction()==MotionEvent.ACTION_UP || me.getAction()>MotionEvent.ACTION_MOVE)
				{
					mAffichageHelp1.setVisibility(View.INVISIBLE);
					mAffichageHelp2.setVisibility(View.INVISIBLE);
					mAffichageHelp3.setVisibility(View.INVISIBLE);
					mBandeauAide.setVisibility(View.INVISIBLE);
				}
				return true;
	        }
		});

		mAffichageHelp3.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent me)
			{
				if (me.getAction()==MotionEvent.ACTION_DOWN) {}
				else if (me.getAction()==MotionEvent.ACTION_UP || me.getAction()>MotionEvent.ACTION_MOVE)
				{
					mAffichageHelp1.setVisibility(View.INVISIBLE);
					mAffichageHelp2.setVisibility(View.INVISIBLE);
					mAffichageHelp3.setVisibility(View.INVISIBLE);
					mBandeauAide.setVisibility(View.INVISIBLE);
				}
				return true;
	        }
		});
	}

//*************************************************************************************************

	@Override
	public void onBackPressed()
	{
		// Back first closes the help overlay if it is showing; only when it is hidden does it
		// finish the activity. The overlay views are only switched between VISIBLE and INVISIBLE
		// here, so checking mAffichageHelp1 covers all four.
		ImageView mAffichageHelp1=findViewById(R.id.imgaffichagehelp1);
		ImageView mAffichageHelp2=findViewById(R.id.imgaffichagehelp2);
		ImageView mAffichageHelp3=findViewById(R.id.imgaffichagehelp3);
		RelativeLayout mBandeauAide=findViewById(R.id.bandeauaide);
		if (mAffichageHelp1.getVisibility()!=View.INVISIBLE)
		{
			mAffichageHelp1.setVisibility(View.INVISIBLE);
			mAffichageHelp2.setVisibility(View.INVISIBLE);
			mAffichageHelp3.setVisibility(View.INVISIBLE);
			mBandeauAide.setVisibility(View.INVISIBLE);
		}
		else
		{
			finish();
		}
	}
	
//*************************************************************************************************
	
	private void mRecupSharedPref()
	{
		// Defaults apply when a key is missing, so a fresh install gives FR, not bought, counts 0,
		// no ad-free period and first run true. mMode is saved but not read back here.
		SharedPreferences mPrefMEP=getSharedPreferences("mPrefMEP",MODE_PRIVATE);
		mLangue=mPrefMEP.getString("mLangue","FR");
		mEstNotee=mPrefMEP.getBoolean("mEstNotee",false);
		mNiveauMode1=mPrefMEP.getInt("mNiveauMode1",0);
		mNiveauMode2=mPrefMEP.getInt("mNiveauMode2",0);
		mNiveauMode3=mPrefMEP.getInt("mNiveauMode3",0);
		mNbMotsTrouves=mPrefMEP.getInt("mNbMotsTrouves",0);
		NbMotsTrouvesSansPub=mPrefMEP.getInt("NbMotsTrouvesSansPub",0);
		mDateMilliFinDesactivationPub=mPrefMEP.getLong("mDateMilliFinDesactivationPub",0);
		mPubTemporairementDesactivee=mPrefMEP.getBoolean("mPubTemporairementDesactivee",false);
		mPremiereFois=mPrefMEP.getBoolean("mPremiereFois",true);
		mOpeRate=mPrefMEP.getBoolean("mOpeRate",false);
	}
	
//*************************************************************************************************	

	private void mEnregistrerSharedPref()
	{
 		// Writes every persisted field except the mode levels, which keep their stored values.
 		// apply() saves asynchronously, so callers carry on without waiting.
 		SharedPreferences mPrefMEP=getSharedPreferences("mPrefMEP",MODE_PRIVATE); 	
		SharedPreferences.Editor mEditor=mPrefMEP.edit();
		mEditor.putString("mLangue",mLangue);
		mEditor.putBoolean("mEstNotee",mEstNotee);
		mEditor.putInt("mMode",mMode);
		mEditor.putInt("mNbMotsTrouves",mNbMotsTrouves);
		mEditor.putInt("NbMotsTrouvesSansPub",NbMotsTrouvesSansPub);
		mEditor.putBoolean("mOpeRate",mOpeRate);	
		mEditor.putBoolean("mPubTemporairementDesactivee",mPubTemporairementDesactivee);
		mEditor.putLong("mDateMilliFinDesactivationPub",mDateMilliFinDesactivationPub);
		mEditor.putBoolean("mPremiereFois",mPremiereFois);

		mEditor.apply();
	}

//*************************************************************************************************

	private void mInit()
	{
		
	}
	
//*************************************************************************************************

	private void mLancerAnimationInit()
	{
		// Intro chain: a 100 ms fade-in of rl_init, then the intro image runs anim1, then a 1000
		// ms fade-out. When it ends, rl_init is removed and the main layout and the ad strip are
		// shown. Each step is started from the previous animation's end callback.
		final ImageView mImgTxtNoire=findViewById(R.id.imgintro);
		final RelativeLayout mRLInit=findViewById(R.id.rl_init);
		final RelativeLayout mRLMain=findViewById(R.id.rl_main);
		final RelativeLayout mRLBandeau=findViewById(R.id.bandeaupub);
		
		AlphaAnimation fadeOut=new AlphaAnimation(1.0f,0.0f);
		AlphaAnimation fadeIn=new AlphaAnimation(0.0f,1.0f);
		
		mAnim1=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim1);

		fadeOut.setDuration(1000);
		fadeIn.setDuration(100);
		
		mRLInit.setVisibility(View.VISIBLE);
		// Main layout and ad strip stay out of layout until the fade-out listener shows them.
		mRLMain.setVisibility(View.GONE);
		mRLBandeau.setVisibility(View.GONE);
		mImgTxtNoire.setVisibility(View.GONE);
		mRLInit.startAnimation(fadeIn);

		fadeIn.setAnimationListener(new Animation.AnimationListener()
		{
			public void onAnimationEnd(Animation animation)
			{
				mImgTxtNoire.setVisibility(View.VISIBLE);
				mImgTxtNoire.startAnimation(mAnim1);
			}
			public void onAnimationRepeat(Animation arg0) {}
			public void onAnimationStart(Animation arg0){}
		});
		
		mAnim1.setAnimationListener(new Animation.AnimationListener()
		{
			public void onAnimationEnd(Animation animation)
			{
				// Starts the fade-out only after anim1 ends, so the intro image is seen in full.
				mRLInit.startAnimation(fadeOut);
			}
			public void onAnimationRepeat(Animation arg0) {}
			public void onAnimationStart(Animation arg0){}
		});
		
		
		fadeOut.setAnimationListener(new Animation.AnimationListener()
		{
			public void onAnimationEnd(Animation animation)
			{
				mRLInit.setVisibility(View.GONE);
				mRLMain.setVisibility(View.VISIBLE);
				mRLBandeau.setVisibility(View.VISIBLE);
			}
			public void onAnimationRepeat(Animation arg0) {}
			public void onAnimationStart(Animation arg0){}
		});
	}

//*************************************************************************************************

	private void mPartager()
	{
		// Any exception from building or starting the share chooser is caught and ignored, so a
		// failure leaves the screen unchanged.
		try
		{
			Intent i=new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.txtshare1));

			String sAux = getString(R.string.txtshare2);
			// Message body is the two share strings joined with no separator between them.
			sAux = sAux + getString(R.string.txtshare3);
			i.putExtra(Intent.EXTRA_TEXT, sAux);
			startActivity(Intent.createChooser(i, "choose one"));
		} catch(Exception e) {
		}
	}

	
//*************************************************************************************************
	
	private void mNoterApplication()
	{
		// Opens this app's store page with ACTION_VIEW; the rate button calls this before checking
		// the ad-free offer.
		Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.altaNo.motsenpuzzle"));
		startActivity(intent);
	}

//*************************************************************************************************
	
	private void mContacteznous()
	{
		Intent i=new Intent(Intent.ACTION_SEND); 
		// The "message/rfc822" type limits the chooser to apps that handle mail.
		i.setType("message/rfc822");      
		i.putExtra(Intent.EXTRA_EMAIL,new String[]{"contact@mail.example"});
		i.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.txtcontacteznous1));
		i.putExtra(Intent.EXTRA_TEXT,getString(R.string.txtcontacteznous2));
		try
		{
			startActivity(Intent.createChooser(i,"Send mail..."));
		}
		catch (ActivityNotFoundException ex)
		{
			// Shows a toast when no activity can handle the mail intent, instead of ending with an
			// exception.
			Toast.makeText(this,getString(R.string.txtcontacteznous3),Toast.LENGTH_SHORT).show();
		}
	}

//******************************************************************************************
	
	@Override 
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		// The helper checks the result first; only results it does not handle go to the default
		// implementation.
		if (!mHelper.handleActivityResult(requestCode,resultCode,data))
		{
			super.onActivityResult(requestCode,resultCode,data);
		}
	}

//************************************************************************************************
//************************************************************************************************
}
