/*
 * Holds a byte buffer and a read cursor that subclasses set and then consume in order, each reader
 * taking a fixed number of bytes and moving offset past them.
 */
package com.priralio.usimsvcm.model.parser.usim;

import com.priralio.usimsvcm.util.ByteUtil;

public class UsimParser {

	
	public int offset = 0;
	public byte[] receiveData;
	
    public byte[] getStreamData( int byte_size )
    {
    	byte[] byteData = new byte[byte_size];
    	
    	// When too few bytes remain, a zero-filled array of the requested size is returned and
    	// offset stays put, so the next read starts from the same place.
    	if( receiveData.length < (offset + byte_size))
    	{
			return byteData;
    	}
    	else
    	{
			byteData = ByteUtil.getBytes( receiveData, offset, byte_size );
			offset += byte_size;
    	}
		
		return byteData;
    }
    
    public String getStringData( int byte_size )
    {
    	String stringData = null;
    
    	// Follows the same bounds rule as getStreamData, but a buffer that is too short gives
    	// null.
    	if( receiveData.length < (offset + byte_size))
    	{
			return stringData;
    	}
    	else
    	{
    		stringData = ByteUtil.getString( receiveData, offset, byte_size );
			offset += byte_size;
    	}
		
		return stringData;
    }
    
    public int getIntData()
    {
    	int intData = 0;
    	
    	// Needs four bytes; a buffer that is too short returns 0 without moving offset.
    	if( receiveData.length < (offset + 4))
    	{
			return intData;
    	}
    	else
    	{
    		intData = ByteUtil.getInt( receiveData, offset);
			offset += 4;
    	}
		
		return intData;
    }
   
    public void addOffset( int addSize )
    {
    	offset += addSize;
    }

    /*
     * ex) BCDdecode( new byte[]{ 0x00, 0x03 })
     * result) 0003
     */
    public static String BCDdecode(byte[] b){
        StringBuffer buf = new StringBuffer(b.length * 2);

        for (int i=0; i<b.length; i++)
        {
            buf.append( (char)(((b[i] & 0xF0) >> 4) + 0x30) );
            // A low nibble of 0x0A ends that byte's digits, so 0x3A gives "3" while 0x12 gives
            // "12".
            if (i == b.length || (b[i] & 0x0F) == 0x0A)
            {
                continue;
            }
            buf.append( (char)((b[i] & 0x0F) + 0x30) );

        }

        return buf.toString();
    }
}
