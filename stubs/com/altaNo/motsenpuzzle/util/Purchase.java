// Part of the in-app billing stand-in (see IabHelper): a bought item. The stand-in never makes
// one; only a test's own call does.
package com.altaNo.motsenpuzzle.util;

public class Purchase
{
	private final String mSku;

	public Purchase(String sku)
	{
		mSku=sku;
	}

	public String getSku()
	{
		return mSku;
	}
}
