// Stand-in for the in-app billing helper: there is no store here. Setup succeeds, and every
// purchase ends unpaid, with a failure result and no purchase. It is not the real library.
package com.altaNo.motsenpuzzle.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper
{
	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public IabHelper(Context context, String base64PublicKey)
	{
	}

	public void startSetup(OnIabSetupFinishedListener listener)
	{
		listener.onIabSetupFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK,"Setup successful."));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener)
	{
		listener.onIabPurchaseFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,"No store here: "+sku+" stays unpaid."),null);
	}

	// No purchase screen is ever started, so no activity result is the helper's.
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}

	public void dispose()
	{
	}
}
