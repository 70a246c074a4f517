/*
 * Carries one database result from the request thread to the listener: the request code, whether
 * data came back, and the returned rows.
 */
package com.priralio.usimsvcm.ui.database;

import java.util.ArrayList;

public class ResponseDataEntry
{
	public int requestType;
	public boolean resultType;
	public ArrayList responseData;
	
	public ResponseDataEntry() {
	}
	
	public void setRequestType(int requestType)
	{
		this.requestType = requestType;
	}
	
	public void setResponseData(ArrayList responseData)
	{
		this.responseData = responseData;
	}
	
	public void setResultType(boolean resultType)
	{
		this.resultType = resultType;
	}
}
