/*
 * Drives the menu activity under Robolectric and checks its intro, language choice, mode buttons,
 * help, share and email intents, the rate-for-no-ads offer, the end of that offer, the purchase
 * path and the fallback banner, reading results back from the "mPrefMEP" preferences file. The
 * static helpers are shared with the game tests: pref opens that file, toucher sends one tap,
 * attendre moves the main looper clock a second at a time, and demarrer builds a menu and waits
 * out its intro. Preferences a test needs are written before demarrer, so they are in place when
 * the menu is built. The @After step restores the default locale that some tests change.
 */
package com.altaNo.motsenpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.altaNo.motsenpuzzle.util.IabResult;
import com.altaNo.motsenpuzzle.util.Purchase;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * Read once when the class loads, so remettreLocale can put back the default the JVM had
	 * before any test set another one.
	 */
	private static final Locale LOCALE_DEFAUT=Locale.getDefault();

	static SharedPreferences pref()
	{
		// The same file name ModeZenActivity reads and writes, so the menu and the game tests look
		// at one store.
		return RuntimeEnvironment.getApplication().getSharedPreferences("mPrefMEP",Context.MODE_PRIVATE);
	}

	// A finger on the view: ACTION_DOWN, then ACTION_UP.
	static void toucher(View v)
	{
		long t=SystemClock.uptimeMillis();
		// Both events carry the same down time t, which makes them one gesture; the point (1,1)
		// lies inside the view, and the UP comes 50 ms later, which is the action the game's tiles
		// react to.
		v.dispatchTouchEvent(MotionEvent.obtain(t,t,MotionEvent.ACTION_DOWN,1,1,0));
		v.dispatchTouchEvent(MotionEvent.obtain(t,t+50,MotionEvent.ACTION_UP,1,1,0));
	}

	// A second at a time: the frames drawn meanwhile move the clock on, which would leave a
	// longer wait short of the ticks it covers.
	static void attendre(int secondes)
	{
		// For example, attendre(30) runs 30 one-second steps, so a task that re-posts itself each
		// second, like the game's countdown, runs 30 times.
		for (int i=0;i<secondes;i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}

	// Starts the menu and lets the intro play to its end.
	static MainActivity demarrer()
	{
		// setup() takes the activity through create, start, resume and visible before the intro
		// wait.
		MainActivity a=Robolectric.buildActivity(MainActivity.class).setup().get();
		attendre(5);
		return a;
	}

	static int visibilite(MainActivity a, int id)
	{
		return a.findViewById(id).getVisibility();
	}

	static int image(MainActivity a, int id)
	{
		// getCreatedFromResId gives the drawable resource the image was built from, so tests
		// compare it with R.drawable ids.
		return shadowOf(((ImageView)a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@After
	public void remettreLocale()
	{
		Locale.setDefault(LOCALE_DEFAUT);
	}

	@Test
	public void demarrage_introPuisMenuEtLangueDuTelephone()
	{
		Locale.setDefault(Locale.FRANCE);
		// Only create() runs here, so the screen can be checked before the activity starts and the
		// intro plays.
		ActivityController<MainActivity> c=Robolectric.buildActivity(MainActivity.class).create();
		MainActivity a=c.get();
		assertEquals(View.VISIBLE,visibilite(a,R.id.rl_init));
		assertEquals(View.GONE,visibilite(a,R.id.imgintro));
		assertEquals(View.GONE,visibilite(a,R.id.rl_main));
		assertEquals(View.GONE,visibilite(a,R.id.bandeaupub));
		c.start().resume().visible();
		attendre(5);
		assertEquals(View.VISIBLE,visibilite(a,R.id.imgintro));
		assertEquals(View.GONE,visibilite(a,R.id.rl_init));
		assertEquals(View.VISIBLE,visibilite(a,R.id.rl_main));
		assertEquals(View.VISIBLE,visibilite(a,R.id.bandeaupub));
		// With a French locale on the first run, the stored language is FR and the first-run flag
		// ends up false.
		assertEquals("FR",pref().getString("mLangue",null));
		assertEquals(R.drawable.btnfr,image(a,R.id.btnlangue));
		assertFalse(pref().getBoolean("mPremiereFois",true));
	}

	@Test
	public void premierLancement_autreLangueDonneEN()
	{
		// Any locale other than French gives EN on a first run, as the stored language and the
		// button image both show.
		Locale.setDefault(Locale.GERMANY);
		MainActivity a=demarrer();
		assertEquals("EN",pref().getString("mLangue",null));
		assertEquals(R.drawable.btnen,image(a,R.id.btnlangue));
	}

	@Test
	public void boutonLangue_basculeFREN()
	{
		// Not a first run, and FR stored, so each tap can be checked against a known starting
		// language whatever the locale.
		pref().edit().putString("mLangue","FR").putBoolean("mPremiereFois",false).apply();
		MainActivity a=demarrer();
		toucher(a.findViewById(R.id.btnlangue));
		assertEquals("EN",pref().getString("mLangue",null));
		assertEquals(R.drawable.btnen,image(a,R.id.btnlangue));
		toucher(a.findViewById(R.id.btnlangue));
		assertEquals("FR",pref().getString("mLangue",null));
		assertEquals(R.drawable.btnfr,image(a,R.id.btnlangue));
	}

	@Test
	public void boutonsModes_enregistrentLeModeEtOuvrentLeJeu()
	{
		MainActivity a=demarrer();
		int[] boutons={R.id.btnmode1,R.id.btnmode2,R.id.btnmode3};
		for (int i=0;i<3;i++)
		{
			toucher(a.findViewById(boutons[i]));
			assertEquals(i+1,pref().getInt("mMode",0));
			// getNextStartedActivity removes the intent it returns, so each turn of the loop sees
			// only the one its own tap started.
			assertEquals(ModeZenActivity.class.getName(),shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aide_sAfficheSeFermeEtRetour()
	{
		MainActivity a=demarrer();
		int[] aide={R.id.imgaffichagehelp1,R.id.imgaffichagehelp2,R.id.imgaffichagehelp3,R.id.bandeauaide};
		toucher(a.findViewById(R.id.btnhelp));
		for (int id : aide) assertEquals(View.VISIBLE,visibilite(a,id));
		toucher(a.findViewById(R.id.imgaffichagehelp2));
		for (int id : aide) assertEquals(View.INVISIBLE,visibilite(a,id));
		// The help is reopened so that the first back press closes it and keeps the menu open;
		// only the second back press finishes the activity.
		toucher(a.findViewById(R.id.btnhelp));
		a.onBackPressed();
		for (int id : aide) assertEquals(View.INVISIBLE,visibilite(a,id));
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void partager_ouvreUnChoixDeTexte()
	{
		MainActivity a=demarrer();
		toucher(a.findViewById(R.id.btnshare));
		Intent choix=shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER,choix.getAction());
		// The chooser carries the real ACTION_SEND intent as its EXTRA_INTENT.
		Intent envoi=choix.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND,envoi.getAction());
		assertEquals("text/plain",envoi.getType());
		assertEquals(a.getString(R.string.txtshare1),envoi.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(a.getString(R.string.txtshare2)+a.getString(R.string.txtshare3),envoi.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void email_ouvreUnChoixSinonToast()
	{
		MainActivity a=demarrer();
		toucher(a.findViewById(R.id.btnemail));
		Intent envoi=shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822",envoi.getType());
		// From here, startActivity throws when no activity resolves the intent, so the second tap
		// takes the path that shows the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		toucher(a.findViewById(R.id.btnemail));
		assertEquals(a.getString(R.string.txtcontacteznous3),ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noter_ouvreLaFicheEtDonne30JoursSansPubApresOnzeMots()
	{
		// Ten words found is below the threshold: the offer stays hidden and rating only opens the
		// store page, with no reward stored.
		pref().edit().putInt("mNbMotsTrouves",10).apply();
		MainActivity a=demarrer();
		assertEquals(View.GONE,visibilite(a,R.id.operate));
		toucher(a.findViewById(R.id.btnrate));
		Intent fiche=shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW,fiche.getAction());
		assertEquals(a.getPackageName(),fiche.getData().getQueryParameter("id"));
		assertFalse(pref().getBoolean("mOpeRate",false));

		// Eleven words is the first count at which the offer shows.
		pref().edit().putInt("mNbMotsTrouves",11).apply();
		a=demarrer();
		assertEquals(View.VISIBLE,visibilite(a,R.id.operate));
		long avant=System.currentTimeMillis();
		toucher(a.findViewById(R.id.btnrate));
		assertTrue(pref().getBoolean("mOpeRate",false));
		assertTrue(pref().getBoolean("mPubTemporairementDesactivee",false));
		long fin=pref().getLong("mDateMilliFinDesactivationPub",0);
		// The end date must be about thirty days ahead; a window of 29 to 31 days leaves room for
		// the clock moving during the test.
		assertTrue(fin>=avant+Duration.ofDays(29).toMillis() && fin<=avant+Duration.ofDays(31).toMillis());
		assertEquals(View.INVISIBLE,visibilite(a,R.id.bandeaupub));
		assertEquals(View.GONE,visibilite(a,R.id.operate));
		// A minute later a second rating tap leaves the end date unchanged, so the reward is given
		// only once.
		attendre(60);
		toucher(a.findViewById(R.id.btnrate));
		assertEquals(fin,pref().getLong("mDateMilliFinDesactivationPub",0));
		assertEquals(View.GONE,visibilite(demarrer(),R.id.operate));
	}

	@Test
	public void finDesactivation_lesPubsReviennentUneFoisLaDatePassee()
	{
		long demain=System.currentTimeMillis()+Duration.ofDays(1).toMillis();
		pref().edit().putBoolean("mOpeRate",true).putBoolean("mPubTemporairementDesactivee",true).putLong("mDateMilliFinDesactivationPub",demain).apply();
		MainActivity a=demarrer();
		assertEquals(View.INVISIBLE,visibilite(a,R.id.adbannerldm));
		assertEquals(View.INVISIBLE,visibilite(a,R.id.btnbuy));
		assertTrue(pref().getBoolean("mPubTemporairementDesactivee",false));

		// An end date one millisecond in the past makes the next menu clear the flag and show the
		// buy button and the banner again.
		pref().edit().putLong("mDateMilliFinDesactivationPub",System.currentTimeMillis()-1).apply();
		a=demarrer();
		assertFalse(pref().getBoolean("mPubTemporairementDesactivee",true));
		assertEquals(View.VISIBLE,visibilite(a,R.id.adbannerldm));
		assertEquals(View.VISIBLE,visibilite(a,R.id.btnbuy));
	}

	@Test
	public void acheter_restePayantSaufAchatReussi()
	{
		// The controller is kept so the activity can be paused and resumed later in the test.
		ActivityController<MainActivity> c=Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity a=c.get();
		attendre(5);
		// The buy tap goes through launchPurchaseFlow, which reports billing as unavailable with
		// no purchase, so nothing is bought.
		toucher(a.findViewById(R.id.btnbuy));
		assertFalse(pref().getBoolean("mEstNotee",false));
		assertEquals(View.VISIBLE,visibilite(a,R.id.btnbuy));
		assertEquals(View.VISIBLE,visibilite(a,R.id.adbannerldm));

		// The listener is called directly with response 0, which isSuccess treats as success, and
		// the full-version SKU, since no tap can bring a successful purchase.
		a.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0,"ok"),new Purchase(MainActivity.SKU_VERSIONFULL));
		assertTrue(pref().getBoolean("mEstNotee",false));
		assertEquals(a.getString(R.string.txttoast1),ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE,visibilite(a,R.id.btnbuy));
		assertEquals(View.INVISIBLE,visibilite(a,R.id.adbannerldm));
		// Pausing and resuming checks that the purchase still hides the ad strip after the
		// activity comes back.
		c.pause().resume();
		assertEquals(View.INVISIBLE,visibilite(a,R.id.bandeaupub));

		a=demarrer();
		assertEquals(View.INVISIBLE,visibilite(a,R.id.btnbuy));
		assertEquals(View.INVISIBLE,visibilite(a,R.id.adbannerldm));
	}

	@Test
	public void sansPubReseau_bannierePropreOuvreLaFiche()
	{
		// AdView.loadAd posts a failed load on the main looper, and demarrer's wait lets it run;
		// with the network ad failed, the app's own banner shows.
		MainActivity a=demarrer();
		assertEquals(View.VISIBLE,visibilite(a,R.id.adbannerldm));
		toucher(a.findViewById(R.id.adbannerldm));
		Intent fiche=shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW,fiche.getAction());
		assertEquals("play.google.com",fiche.getData().getHost());
	}
}
