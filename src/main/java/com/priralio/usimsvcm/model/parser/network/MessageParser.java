/*
 * Base for parsers of a byte-array reply. Subclasses override parse and errorParse and read fields
 * in sequence through the get methods, which share one offset cursor. createImageBitmap saves
 * image bytes as a PNG thumbnail and records its path in ThumbnailPathCache.
 */
package com.priralio.usimsvcm.model.parser.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.util.ByteUtil;

import java.io.File;
import java.io.FileOutputStream;

public class MessageParser {
	public byte[] receiveData = null;	
	public String errorCheck;
	public String messageNumber;
	/**
	 * Read position into receiveData; every successful read advances it, so fields must be read in
	 * message order.
	 */
	public int offset = 0;
	
	public MessageParser(byte[] data) {
		receiveData = data;
	}	

	/**
	 * Each message parser reads its own fields; the base reads none.
	 */
	public boolean parse() {
		return false;
	}

	/**
	 * Reads the header of an error reply; each message parser supplies its own.
	 */
	public void errorParse() {
	}
	
	protected void createImageBitmap(byte[] data, String fileName) {
		Bitmap bm = null;
		// A non-empty cached path means the thumbnail was already saved, so nothing is decoded or
		// written.
		String filePath = ThumbnailPathCache.getPath(fileName);
		if (!TextUtils.isEmpty(filePath)) {
			return;
		}
		File f = null;
				
		bm = BitmapFactory.decodeByteArray(data, 0, data.length);        
		
		FileOutputStream fos = null;
		try{
			File path = new File(RequestHelper.THUMBNAIL_DIR_PATH);
        	if (!path.exists()) {
        		path.mkdirs(); 
        	}
        	f = new File(RequestHelper.THUMBNAIL_DIR_PATH + File.separator + fileName);
        	// 만약 같은 이름의 파일이 원래 있을경우 대비
        	if (f.exists()) {
        		f.delete();
        	}
        	fos = new FileOutputStream(f);
        	// filePath changes only when compress succeeds; otherwise the empty value read from
        	// the cache is stored below. If decoding failed, bm is null here and the catch absorbs
        	// the exception, so nothing is cached.
        	if (bm.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
        		filePath = f.getAbsolutePath();
        	}
        	if (fos != null) {
        		fos.close();
        	}
        	ThumbnailPathCache.putPath(fileName, filePath);
		} catch (Exception e){
			// 저장에 실패하면 경로를 캐시에 등록하지 않음
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ignored) {
				}
			}
		}
		
		if (bm != null) {
			bm.recycle();
		}
	}	
	
	public byte[] getStreamData(int size){
		byte[] data = null;
		// Too few remaining bytes returns null and leaves offset unchanged: with 10 bytes, offset
		// 8 and size 4, 12 exceeds 10.
		if(receiveData.length >= offset+size){
			data = ByteUtil.getBytes(receiveData, offset, size);
			offset += size;			
		}
		
		return data;
	}
	
	public String getStringData(int size){
		String data = null;
		if(receiveData.length >= offset+size){
			data = ByteUtil.getString(receiveData, offset, size);
			offset += size;
		}
		
		return data;
	}
	
	public int getIntData(){
		int data = 0;
		// A short buffer yields 0, which looks the same as a stored zero.
		if(receiveData.length >= offset+4){
			data = ByteUtil.getInt(receiveData, offset);
			offset += 4;
		}
		
		return data;
	}
	
	/**
	 * No bounds check; reads past the end then return null or 0.
	 */
	public void addOffset(int size){
		offset += size;
	}
}
