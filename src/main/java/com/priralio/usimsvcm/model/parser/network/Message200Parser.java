/*
 * Parses a service-list response (code 0200 or B200) into a header entry, one entry per service
 * and one banner entry. parse() resets the offset and peeks at the message and response codes at
 * fixed positions. On 0000 it reads the header, skips a reserve, and then reads a counted list of
 * services followed by a banner section. When the banner carries image bytes, they are decoded,
 * saved as a PNG under the thumbnail directory and recorded in ThumbnailPathCache. On any other
 * code only the header and an error message are read.
 */
package com.priralio.usimsvcm.model.parser.network;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.priralio.usimsvcm.model.entry.Message200Entry;
import com.priralio.usimsvcm.model.entry.Message500Entry;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * <b>Message Body 200 Response Parser</b><br>
 * 서비스 목록 및 배너 정보
 */
public class Message200Parser extends MessageParser {
	public ArrayList<Message200Entry> HeadInfo 		= new ArrayList<Message200Entry>();
	public ArrayList<Message200Entry> BodyInfo 		= new ArrayList<Message200Entry>();
	/**
	 * Gets one banner entry per successful parse, holding banner_filename and link_url. The image
	 * itself goes to disk rather than into the entry.
	 */
	public ArrayList<Message500Entry> BannerInfo 	= new ArrayList<Message500Entry>();
	
	private Message200Entry MessageHeader;
	private Message200Entry MessageBody;

	private Message500Entry Banner;

	public Message200Parser(byte[] receivedata) {
		super(receivedata);
	}
	
	/**
	 * Response message parser<br>
	 * @return 정상적으로 Parsing 하였으면 true를 return.
	 */
	public boolean parse() {
		boolean ret = false;
		
		if( receiveData.length == 0 )
		{
			ret = false;
			return ret;
		}
		
		offset = 0;
		
		messageNumber	= ByteUtil.getString(receiveData, 4, 4);
		errorCheck		= ByteUtil.getString(receiveData, 25, 4);
		
		// Accepts two message codes that share one layout.
		if(!(messageNumber.equals("0200") || messageNumber.equals("B200")))
		{
			ret = false;
			return ret;
		}
		if(errorCheck.equals("0000"))
			parse0200();
		else
			errorParse();
		
		ret = true;
		return ret;
	}
	
	/**
	 * MessageBody parser
	 */
	private void parse0200() {
		
		// read headerinfo
		getHeaderData();
		
		// Read Reserve(20byte)
		addOffset(20);		
		// After the 55-byte header, 20 reserve bytes are skipped and the count is read as 3 ASCII
		// digits, so "012" gives 12 entries. A non-digit count throws NumberFormatException out of
		// parse().
		int count	= 0;
		int fieldcount = Integer.parseInt(getStringData(3));
		while(count < fieldcount)
		{
			MessageBody = new Message200Entry();
			
			String serviceKind = getStringData(2);
			MessageBody.setValue("service_kind", 				serviceKind);
			
			// Names are prefixed by a 3-digit ASCII length, so "007" makes the next read take 7
			// bytes.
			int serviceNameLength = Integer.parseInt(getStringData(3));
			String serviceName = getStringData(serviceNameLength);
			MessageBody.setValue("service_name", 				serviceName);
			
			// The AID is right-trimmed and lowercased, so a padded upper-case AID compares equal
			// to its lowercase form.
			String aid						= StringUtils.removePaddingRightSpace(getStringData(32)).toLowerCase();
			MessageBody.setValue("service_aid", 				aid);
			
			String financialCompanyCode		= StringUtils.removePaddingRightSpace(getStringData(3));
			MessageBody.setValue("financial_company_code", 		financialCompanyCode);
			
			int financialCompanyNameLength	= Integer.parseInt(getStringData(3));
			String financial_company_name	= getStringData(financialCompanyNameLength);
			MessageBody.setValue("financial_company_name", 		financial_company_name);
			
			String service_code				= StringUtils.removePaddingRightSpace(getStringData(8));
			MessageBody.setValue("service_code", 				service_code);
			
			String service_status_code		= getStringData(2);
			MessageBody.setValue("service_status_code", 		service_status_code);
			
			String request_available_check	= getStringData(1);
			MessageBody.setValue("request_available_check", 	request_available_check);
			
			BodyInfo.add(MessageBody);
			MessageBody = null;
			
			count++;
		}
		
		Banner = new Message500Entry();
	       
        int length = getIntData();
        String banner_filename = getStringData(length);
        Banner.setValue("banner_filename",      banner_filename);
        
        // A zero image length means no image bytes follow, so nothing is read or written and the
        // next field is the link length.
        length = getIntData();
        
        if(length != 0) {
            byte[] bytes = getStreamData(length);
            createBannerImageBitmap(bytes, Banner.getValue("banner_filename"));
        }

        length = getIntData();
       
        String link_url = getStringData(length);
        Banner.setValue("link_url",     link_url);
        
        BannerInfo.add(Banner);
        MessageBody = null;

	}
	
	/**
	 * Error Message parser
	 */
	public void errorParse() {
		MessageHeader = new Message200Entry();
		String messageLength	= Integer.toString(getIntData());
		MessageHeader.setValue("message_length",	messageLength);
		
		String messageCode	= getStringData(4);
		MessageHeader.setValue("message_code",		messageCode);
		
		String date = getStringData(17);
		MessageHeader.setValue("send_time", 		date);
		
		String response_code = getStringData(4);
		MessageHeader.setValue("response_code", 	response_code);
		
		String serverinfo = getStringData(4);
		MessageHeader.setValue("server_info", 		serverinfo);
		
		String ctn = getStringData(12);
		MessageHeader.setValue("ctn", 				ctn);
		
		String reserve = getStringData(10);
		MessageHeader.setValue("header_reserve", 	reserve);
		
		int errorMessageLength = getIntData();
		String errorMessage = getStringData(errorMessageLength);
		MessageHeader.setValue("error_message", 	errorMessage);
		
		HeadInfo.add(MessageHeader);
		MessageHeader = null;
	}
	
	/**
	 * MessageHeader parser
	 */
	public void getHeaderData() {
		MessageHeader = new Message200Entry();
		String messageLength	= Integer.toString(getIntData());
		MessageHeader.setValue("message_length",	messageLength);
		
		String messageCode	= getStringData(4);
		MessageHeader.setValue("message_code",		messageCode);
		
		String date = getStringData(17);
		MessageHeader.setValue("send_time", 		date);
		
		String response_code = getStringData(4);
		MessageHeader.setValue("response_code", 	response_code);
		
		String serverinfo = getStringData(4);
		MessageHeader.setValue("server_info", 		serverinfo);
		
		String ctn = getStringData(12);
		MessageHeader.setValue("ctn", 				ctn);
		
		String reserve = getStringData(10);
		MessageHeader.setValue("header_reserve", 	reserve);
		
		HeadInfo.add(MessageHeader);
		MessageHeader = null;
	}
	
	/**
	 * Saves decoded banner bytes as a PNG named after the banner file and records its absolute
	 * path in ThumbnailPathCache. A file name that already has a non-empty cached path is skipped,
	 * so repeated responses do not re-decode the image.
	 */
	protected void createBannerImageBitmap(byte stream[], String fileName) {
		Bitmap bitmap = null;
		String path = ThumbnailPathCache.getPath(fileName);

		if(TextUtils.isEmpty(path)) {
			
			// The decoder is given 720 and 81 along with the raw bytes.
			bitmap = ImageUtil.decodeBytes(stream, 720, 81);
			
			try {
				// The directory is created on first use so the FileOutputStream below can open.
				File dir = new File(RequestHelper.THUMBNAIL_DIR_PATH);
				
				if(!dir.exists()) {
					dir.mkdirs();
				}
				
				File file = new File(RequestHelper.THUMBNAIL_DIR_PATH + File.separator + fileName);
				// The write is skipped when the canonical target falls outside the thumbnail
				// directory; for example, a name starting with ../ resolves elsewhere and is not
				// written.
				if(isInDirectory(dir, file)) {
					if(file.exists()) {
						file.delete();
					}
					
					// saved turns true only when compress succeeds. On a false return or an
					// exception, the finally block closes the stream and deletes the partial file.
					FileOutputStream out = new FileOutputStream(file);
					boolean saved = false;
					try {
						if(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)){
							path = file.getAbsolutePath();
							saved = true;
						}
					} finally {
						if(out != null) {
							out.close();
						}
						if(!saved) {
							file.delete();
						}
					}
					
					// Runs only after the stream is closed. An exception in the try skips it, and
					// the outer catch swallows that exception.
					ThumbnailPathCache.putPath(fileName, path);
				}
			} catch (Exception e) {
				// nothing to do...
			}
		}

		// The decoded bitmap is released on every path, cached or not.
		if(bitmap != null) {
			bitmap.recycle();
		}
	}

	/**
	 * Canonical paths resolve .. and links before the prefix test. The trailing separator stops a
	 * sibling such as /thumbs2/a from passing as inside /thumbs.
	 */
	private static boolean isInDirectory(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		if(!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}
}
