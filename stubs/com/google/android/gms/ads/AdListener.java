// Stand-in for the ad network's listener. It is not the real library.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded() {}

	public void onAdFailedToLoad(int errorCode) {}
}
