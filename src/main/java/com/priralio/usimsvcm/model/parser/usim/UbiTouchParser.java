/*
 * Reads one account record from a card response through the cursor methods of UsimParser and adds
 * one UbiTouchEntry to BodyInfo, masking the account number before storing it. The caller passes
 * in the record number, which is stored unchanged.
 */
package com.priralio.usimsvcm.model.parser.usim;

import com.priralio.usimsvcm.model.entry.UbiTouchEntry;
import com.priralio.usimsvcm.util.ByteUtil;

import java.util.ArrayList;

public class UbiTouchParser extends UsimParser
{
    private UbiTouchEntry MessageBody;
    
    public ArrayList<UbiTouchEntry> BodyInfo = new ArrayList<UbiTouchEntry>();

    public UbiTouchParser()
    {
    }
    
    public boolean parse(byte[] response_data, String recordNum)
    {
    	boolean result = false;
    	receiveData = response_data;
    	// Resetting the inherited cursor makes each call read from the start of the new response.
    	offset = 0;
    	
        if(receiveData.length != 0) {
        	result = true;
        	MessageBody = new UbiTouchEntry();
        	
        	addOffset(2);
        	
        	MessageBody.setValue("account_status", ByteUtil.byteArrayToHex(getStreamData(1)));
        	
        	String track3String = ByteUtil.byteArrayToHex(getStreamData(54));
        	
        	// Both counts are read after the 54-byte block, so that block's size and position must
        	// not change; a response that is too short gives zero-filled bytes rather than an
        	// error.
        	int accountStartPosition = ByteUtil.byteArrayToInt(getStreamData(1));
        	
    		int accountNumberCount = ByteUtil.byteArrayToInt(getStreamData(1));

    		// the company code is the three digits before the 'd' separator
    		String financial_company_code = track3String.substring(track3String.indexOf("d")-3, track3String.indexOf("d"));
    		
    		MessageBody.setValue("financial_company_code", financial_company_code);	
    		// The digits start accountStartPosition characters after the first 'd', so a start
    		// position of 1 begins just past it, and they run for accountNumberCount characters.
    		String accountNumber = changeAccountNum(track3String.substring(track3String.indexOf("d")+accountStartPosition, track3String.indexOf("d")+accountStartPosition+accountNumberCount));
    		
    		MessageBody.setValue("account_number", accountNumber);	
    		
    		addOffset(7);
    		
    		MessageBody.setValue("account_record_number", recordNum);	
    		
    		MessageBody.setValue("main_status", "0");	
        	
        	BodyInfo.add(MessageBody);
        	
        	MessageBody = null;
        }
        return result;
    }
    
    // keeps the first 3 and last 6 digits and masks the rest; shorter numbers give ""
    public static String changeAccountNum(String num) {
    	String resultStr = "";
        int numLength = num.length();
        if(numLength > 9){
	        resultStr = num.substring(0,3);
	        // The loop adds length minus 9 stars, so "1234567890" gives "123*567890".
	        for (int i = 0; i < numLength-3-6; i++) {
				resultStr = resultStr+"*";
			}
	        resultStr =   resultStr+ num.substring(numLength-6, numLength);
        }
        
        return resultStr;
    }
    
}
