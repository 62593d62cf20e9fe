/*
 * Plays the game activity end to end: jouer starts a menu with MainActivityTest's helpers, picks
 * the language and the mode there, and builds ModeZenActivity from the intent the menu started, so
 * mode and language reach the game only through "mPrefMEP", as they do in the app. Because the
 * tiles are shuffled, a tile is found by its letter among the visible children of lltuiles, and
 * trie compares sorted letters so checks hold for any shuffle. Counters are read back from
 * preferences, which the game writes only when a word is found.
 */
package com.altaNo.motsenpuzzle;

import static com.altaNo.motsenpuzzle.MainActivityTest.attendre;
import static com.altaNo.motsenpuzzle.MainActivityTest.demarrer;
import static com.altaNo.motsenpuzzle.MainActivityTest.pref;
import static com.altaNo.motsenpuzzle.MainActivityTest.toucher;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModeZenActivityTest
{
	// The menu in French (its language button touched when the device gives EN), then its mode
	// button, then the game started with the intent that the menu started.
	private static ModeZenActivity jouer(int btnMode, boolean francais)
	{
		MainActivity menu=demarrer();
		if (francais)
		{
			toucher(menu.findViewById(R.id.btnlangue));
		}
		toucher(menu.findViewById(btnMode));
		// setup() runs onCreate, which reads the mode, the language and that mode's level from
		// preferences and deals the first word.
		return Robolectric.buildActivity(ModeZenActivity.class,shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	private static String[] mots(int id)
	{
		return RuntimeEnvironment.getApplication().getResources().getStringArray(id);
	}

	private static String texte(ModeZenActivity a, int id)
	{
		return ((TextView)a.findViewById(id)).getText().toString();
	}

	// The letters on the tiles still to be touched, in order.
	private static String tuiles(ModeZenActivity a)
	{
		LinearLayout ll=a.findViewById(R.id.lltuiles);
		StringBuilder s=new StringBuilder();
		for (int i=0;i<ll.getChildCount();i++)
		{
			TextView t=(TextView)ll.getChildAt(i);
			// Placed tiles become INVISIBLE, so skipping them leaves only the letters still to
			// place.
			if (t.getVisibility()==View.VISIBLE) s.append(t.getText());
		}
		return s.toString();
	}

	private static String trie(String s)
	{
		char[] c=s.toCharArray();
		Arrays.sort(c);
		return new String(c);
	}

	private static void toucherLettre(ModeZenActivity a, char lettre)
	{
		LinearLayout ll=a.findViewById(R.id.lltuiles);
		for (int i=0;i<ll.getChildCount();i++)
		{
			TextView t=(TextView)ll.getChildAt(i);
			// The first visible tile with the letter is touched; with a repeated letter either
			// tile will do, since the game compares only the character.
			if (t.getVisibility()==View.VISIBLE && t.getText().charAt(0)==lettre)
			{
				toucher(t);
				return;
			}
		}
		throw new AssertionError("no tile "+lettre);
	}

	private static void trouver(ModeZenActivity a, String mot)
	{
		for (char lettre : mot.toCharArray()) toucherLettre(a,lettre);
	}

	// A lost word starts again, shuffled anew, with the counters unchanged; found, it counts
	// under the mode's level.
	private static void perduPuisTrouve(ModeZenActivity a, String mot, String cleNiveau)
	{
		assertEquals("",texte(a,R.id.txtreponse));
		assertEquals(trie(mot),trie(tuiles(a)));
		assertEquals(0,pref().getInt("mNbMotsTrouves",0));
		trouver(a,mot);
		assertEquals(1,pref().getInt("mNbMotsTrouves",0));
		assertEquals(1,pref().getInt(cleNiveau,0));
	}

	@Test
	public void zen_lesLettresDansLOrdreTrouventLeMot()
	{
		ModeZenActivity a=jouer(R.id.btnmode1,true);
		String[] fr=mots(R.array.motsfr);
		assertEquals("Niveau 1",texte(a,R.id.txtniveau));
		assertEquals(trie(fr[0]),trie(tuiles(a)));
		toucherLettre(a,fr[0].charAt(0));
		// A letter out of order, which Zen ignores, so the answer line still holds one letter.
		toucherLettre(a,fr[0].charAt(2));
		assertEquals(fr[0].substring(0,1),texte(a,R.id.txtreponse));
		trouver(a,fr[0].substring(1));
		assertEquals(1,pref().getInt("mNbMotsTrouves",0));
		assertEquals(1,pref().getInt("mNiveauMode1",0));
		assertEquals("Niveau 2",texte(a,R.id.txtniveau));
		assertEquals(trie(fr[1]),trie(tuiles(a)));
		assertEquals("",texte(a,R.id.txtreponse));
	}

	@Test
	public void timesup_leMotEstPerduA0EtCompteTrouveATemps()
	{
		ModeZenActivity a=jouer(R.id.btnmode2,true);
		String mot=mots(R.array.motsfr)[0];
		toucherLettre(a,mot.charAt(0));
		// 29 ticks take the clock from 30 to 1, and the placed letter is still on the answer line.
		attendre(29);
		assertEquals("1",texte(a,R.id.txttemps));
		assertEquals(mot.substring(0,1),texte(a,R.id.txtreponse));
		// The 30th tick reaches 0, which deals the same word again and resets the clock to 30.
		attendre(1);
		assertEquals("30",texte(a,R.id.txttemps));
		perduPuisTrouve(a,mot,"mNiveauMode2");
		// Finding the word deals the next one and resets the clock at once, with no time passing.
		assertEquals("30",texte(a,R.id.txttemps));
	}

	@Test
	public void challenge_uneErreurPerdLeMot()
	{
		ModeZenActivity a=jouer(R.id.btnmode3,true);
		String mot=mots(R.array.motsfr)[0];
		toucherLettre(a,mot.charAt(0));
		// In Challenge a wrong letter loses the word straight away.
		toucherLettre(a,mot.charAt(2));
		perduPuisTrouve(a,mot,"mNiveauMode3");
		// Each mode keeps its level under its own key, so the Zen level is untouched.
		assertEquals(0,pref().getInt("mNiveauMode1",0));
	}

	@Test
	public void anglais_lesMotsViennentDuTableauENEtRecommencentALaFin()
	{
		ModeZenActivity a=jouer(R.id.btnmode1,false);
		String[] en=mots(R.array.motsen);
		assertEquals("EN",pref().getString("mLangue",null));
		assertEquals(trie(en[0]),trie(tuiles(a)));
		// With the level equal to the array length, the index wraps round: en.length % en.length
		// is 0, so the first word comes back.
		pref().edit().putInt("mNiveauMode1",en.length).apply();
		a=jouer(R.id.btnmode1,false);
		assertEquals(trie(en[0]),trie(tuiles(a)));
	}
}
