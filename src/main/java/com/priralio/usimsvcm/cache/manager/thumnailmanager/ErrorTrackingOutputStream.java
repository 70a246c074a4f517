package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * output stream 에서 발생한 예외 핸들링 기능을 제공한다
 */
class ErrorTrackingOutputStream extends FilterOutputStream {
	/**
	 * Write, flush and close never throw; an IOException only sets editor.hasErrors. Callers learn
	 * of failures through that flag.
	 */
	final DiskLruCache.Editor editor;
	
	/**
	 * Instantiates a new error tracking output stream.
	 *
	 * @param editor the editor
	 * @param out the out
	 */
	ErrorTrackingOutputStream(DiskLruCache.Editor editor, OutputStream out) {
        super(out);
        this.editor = editor;
    }

    @Override public void write(int oneByte) {
        try {
            out.write(oneByte);
        } catch (IOException e) {
        	editor.hasErrors = true;
        }
    }

    /**
     * Passes the whole range to the wrapped stream instead of FilterOutputStream's byte-by-byte
     * default.
     */
    @Override public void write(byte[] buffer, int offset, int length) {
        try {
            out.write(buffer, offset, length);
        } catch (IOException e) {
        	editor.hasErrors = true;
        }
    }

    @Override public void close() {
        try {
            out.close();
        } catch (IOException e) {
        	editor.hasErrors = true;
        }
    }

    @Override public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
        	editor.hasErrors = true;
        }
    }
}
