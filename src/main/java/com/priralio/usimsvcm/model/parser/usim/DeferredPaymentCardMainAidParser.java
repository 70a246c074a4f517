/*
 * Pulls a main AID out of a hex string of nested tag-length-value fields and appends it to
 * BodyInfo, or appends an empty string when the expected tags are not at the expected places. Each
 * byte is two hex characters, so every stated length is doubled when slicing.
 */
package com.priralio.usimsvcm.model.parser.usim;

import com.priralio.usimsvcm.util.ByteUtil;

import java.util.ArrayList;

public class DeferredPaymentCardMainAidParser
{
    public ArrayList<String> BodyInfo = new ArrayList<String>();
    
    public DeferredPaymentCardMainAidParser()
    {
    		
    }
    
    public boolean parse(String mainCardInfoString)
    {
    	// True for any non-empty input, even when no AID is found; null or empty input adds
    	// nothing and returns false.
    	boolean result = false;
    	String mainAid = "";
    	if(mainCardInfoString != null && mainCardInfoString.length() != 0) {
    		result = true;
    		String info = mainCardInfoString.toLowerCase();
    		// check 6Fh
    		if(info.substring(0, 2).equals("6f")) {	
    			//check length
    			int length = ByteUtil.byteArrayToInt(ByteUtil.hexToByteArray(info.substring(2, 4)));
    			// Example: "6f0a..." states length 0x0a, so temp keeps the next 20 hex characters;
    			// a string shorter than its stated length makes substring throw.
    			String temp = info.substring(4, 4+(length*2)); // 6fh 아래 tag 길이
    			// check 84h - optional tag, skipped
    			if(temp.substring(0, 2).equals("84")) {
    				length = ByteUtil.byteArrayToInt(ByteUtil.hexToByteArray(temp.substring(2, 4)));
    				// Drops the whole 84 field, tag and length included, so the next check looks
    				// at what follows it.
    				temp = temp.substring(4+(length*2));
    			}
    			// A5h
    			if(temp.substring(0, 2).equals("a5")) {
    				//check length
    				length = ByteUtil.byteArrayToInt(ByteUtil.hexToByteArray(temp.substring(2, 4)));
    				if(length > 0) {
    					temp = temp.substring(4, 4+(length*2));
    				
    					// 50h - optional, fixed length
    					if(temp.substring(0, 2).equals("50")) {
    						// These skips ignore the field's own length byte and assume fixed
    						// sizes, tag and length included: 4 bytes for 50 and 47, 3 for 43 and
    						// 7 for 11.
    						temp = temp.substring(8);
    					}
    					// 47h - optional, fixed length
    					if(temp.substring(0, 2).equals("47")) {
    						temp = temp.substring(8);
    					}
    					// 43h - optional, fixed length
    					if(temp.substring(0, 2).equals("43")) {
    						temp = temp.substring(6);
    					}
    					// 11h - optional, fixed length
    					if(temp.substring(0, 2).equals("11")) {
    						temp = temp.substring(14);
    					}
    					// 4fh - main AID
    					if(temp.substring(0, 2).equals("4f")) {
            				length = ByteUtil.byteArrayToInt(ByteUtil.hexToByteArray(temp.substring(2, 4)));
            				mainAid = temp.substring(4, 4+(length*2));
    					}
    				
    				}
    			}
    		}
    		
    		BodyInfo.add(mainAid);
    	}
        return result;
    }
    
}
