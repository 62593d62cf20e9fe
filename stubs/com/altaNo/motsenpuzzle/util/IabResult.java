// Part of the in-app billing stand-in (see IabHelper): the outcome of a billing call.
package com.altaNo.motsenpuzzle.util;

public class IabResult
{
	public static final int BILLING_RESPONSE_RESULT_OK=0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE=3;
	private final int mResponse;
	private final String mMessage;

	public IabResult(int response, String message)
	{
		mResponse=response;
		mMessage=message;
	}

	public boolean isSuccess()
	{
		return mResponse==BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure()
	{
		return !isSuccess();
	}

	public String toString()
	{
		return "IabResult: "+mMessage+" (response: "+mResponse+")";
	}
}
