// Stand-in for the ad network's banner view: there is no ad network here, so every ad request
// fails to load. It is not the real library.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	public static final int ERROR_CODE_NO_FILL=3;
	private AdListener mAdListener;

	public AdView(Context context, AttributeSet attrs)
	{
		super(context,attrs);
	}

	public void setAdListener(AdListener adListener)
	{
		mAdListener=adListener;
	}

	// The failure comes later on the main thread, as a network answer would, so a listener set
	// right after this call still hears it.
	public void loadAd(AdRequest adRequest)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (mAdListener!=null)
				{
					mAdListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}
}
