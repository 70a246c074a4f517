package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 크기 제한이 있는 디스크 캐시. key 마다 valueCount 개의 파일(DiskLruCacheEntry)을 두고, 가장 오래 쓰지 않은
 * key 부터 지워 전체 크기를 maxSize 이하로 유지한다. key 는 파일 이름이 되므로 [a-z0-9_-] 로만 쓴다.
 *
 * 사용 기록은 directory 의 journal 파일에 한 줄씩 쌓인다. 머리 5줄(MAGIC, VERSION, appVersion, valueCount,
 * 빈 줄) 다음에:
 *   DIRTY key          편집이 시작됨 (뒤에 CLEAN 이나 REMOVE 가 없으면 끝나지 않은 편집)
 *   CLEAN key len...   편집이 끝나 읽을 수 있음, 파일별 길이
 *   REMOVE key         지워짐
 *   READ key           읽힘 (사용 순서만 바뀜)
 * 중복 기록(redundantOpCount)이 쌓이면 CacheCleanupTask 가 현재 상태만으로 journal 을 다시 쓴다.
 */
public final class DiskLruCache {
	static final String JOURNAL_FILE = "journal";
	static final String JOURNAL_FILE_TMP = "journal.tmp";
	static final String MAGIC = "usimsvcm.thumnailmanager.DiskLruCache";
	static final String VERSION = "1";
	private static final String CLEAN = "CLEAN";
	private static final String DIRTY = "DIRTY";
	private static final String REMOVE = "REMOVE";
	private static final String READ = "READ";
	private static final int REDUNDANT_OP_COMPACT_THRESHOLD = 2000;
	private static final Charset ASCII = Charset.forName("US-ASCII");

	final File directory;
	private final File journalFile;
	private final File journalFileTmp;
	private final int appVersion;
	final int valueCount;
	private final long maxSize;
	private long size = 0;
	Writer journalWriter;
	/** Access order: the first entry is the least recently used one. */
	private final LinkedHashMap<String, DiskLruCacheEntry> lruEntries = new LinkedHashMap<String, DiskLruCacheEntry>(0, 0.75f, true);
	int redundantOpCount;
	private long nextSequenceNumber = 0;

	private final ExecutorService executorService = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());
	private final CacheCleanupTask cleanupTask = new CacheCleanupTask(this);

	private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
		this.directory = directory;
		this.appVersion = appVersion;
		this.journalFile = new File(directory, JOURNAL_FILE);
		this.journalFileTmp = new File(directory, JOURNAL_FILE_TMP);
		this.valueCount = valueCount;
		this.maxSize = maxSize;
	}

	/**
	 * directory 의 캐시를 연다. journal 이 없거나 읽을 수 없으면 비우고 새로 만든다.
	 */
	public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize)
			throws IOException {
		if (maxSize <= 0 || valueCount <= 0) {
			throw new IllegalArgumentException("maxSize and valueCount must be positive");
		}
		DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
		if (cache.journalFile.exists()) {
			try {
				cache.readJournal();
				cache.processJournal();
				cache.journalWriter = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(cache.journalFile, true), ASCII));
				return cache;
			} catch (IOException journalIsCorrupt) {
				cache.delete();
			}
		}
		directory.mkdirs();
		cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
		cache.rebuildJournal();
		return cache;
	}

	private void readJournal() throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(journalFile), ASCII));
		try {
			String[] header = new String[5];
			for (int i = 0; i < header.length; i++) {
				header[i] = reader.readLine();
			}
			if (!MAGIC.equals(header[0]) || !VERSION.equals(header[1])
					|| !Integer.toString(appVersion).equals(header[2])
					|| !Integer.toString(valueCount).equals(header[3]) || !"".equals(header[4])) {
				throw new IOException("unexpected journal header: " + Arrays.toString(header));
			}
			String line;
			while ((line = reader.readLine()) != null) {
				readJournalLine(line);
			}
		} finally {
			reader.close();
		}
	}

	private void readJournalLine(String line) throws IOException {
		String[] parts = line.split(" ");
		if (parts.length < 2) {
			throw new IOException("unexpected journal line: " + line);
		}
		String op = parts[0];
		String key = parts[1];
		if (REMOVE.equals(op) && parts.length == 2) {
			lruEntries.remove(key);
			return;
		}
		DiskLruCacheEntry entry = lruEntries.get(key);
		if (entry == null) {
			entry = new DiskLruCacheEntry(this, key);
			lruEntries.put(key, entry);
		}
		if (CLEAN.equals(op)) {
			entry.readable = true;
			entry.currentEditor = null;
			entry.setLengths(Arrays.copyOfRange(parts, 2, parts.length));
		} else if (DIRTY.equals(op) && parts.length == 2) {
			entry.currentEditor = new Editor(this, entry);
		} else if (!(READ.equals(op) && parts.length == 2)) {
			throw new IOException("unexpected journal line: " + line);
		}
	}

	/**
	 * 크기를 합산하고, 끝나지 않은 편집이 남긴 key 는 파일과 함께 지운다.
	 */
	private void processJournal() {
		journalFileTmp.delete();
		for (DiskLruCacheEntry entry : new ArrayList<DiskLruCacheEntry>(lruEntries.values())) {
			if (entry.currentEditor == null) {
				for (int i = 0; i < valueCount; i++) {
					size += entry.lengths[i];
				}
			} else {
				entry.currentEditor = null;
				for (int i = 0; i < valueCount; i++) {
					entry.getCleanFile(i).delete();
					entry.getDirtyFile(i).delete();
				}
				lruEntries.remove(entry.key);
			}
		}
	}

	/**
	 * 현재 상태만 담은 journal 을 새로 쓰고 기존 journal 과 바꾼다.
	 */
	synchronized void rebuildJournal() throws IOException {
		if (journalWriter != null) {
			journalWriter.close();
		}
		Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFileTmp), ASCII));
		try {
			writer.write(MAGIC + "\n" + VERSION + "\n" + appVersion + "\n" + valueCount + "\n\n");
			for (DiskLruCacheEntry entry : lruEntries.values()) {
				if (entry.currentEditor != null) {
					writer.write(DIRTY + ' ' + entry.key + '\n');
				} else {
					writer.write(CLEAN + ' ' + entry.key + entry.joinLengths() + '\n');
				}
			}
		} finally {
			writer.close();
		}
		if (!journalFileTmp.renameTo(journalFile)) {
			throw new IOException("cannot rename " + journalFileTmp);
		}
		journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), ASCII));
	}

	/**
	 * key 의 index 번째 파일. 읽을 수 있는 값이 없으면 null. 사용 순서를 갱신한다.
	 */
	public synchronized File get(String key, int index) throws IOException {
		checkNotClosed();
		DiskLruCacheEntry entry = lruEntries.get(key);
		if (entry == null || !entry.readable) {
			return null;
		}
		File file = entry.getCleanFile(index);
		if (!file.exists()) {
			return null;
		}
		redundantOpCount++;
		journalWriter.append(READ + ' ' + key + '\n');
		if (journalRebuildRequired()) {
			executorService.submit(cleanupTask);
		}
		return file;
	}

	/**
	 * key 의 편집을 시작한다. 이미 편집 중이면 null.
	 */
	public synchronized Editor edit(String key) throws IOException {
		checkNotClosed();
		DiskLruCacheEntry entry = lruEntries.get(key);
		if (entry == null) {
			entry = new DiskLruCacheEntry(this, key);
			lruEntries.put(key, entry);
		} else if (entry.currentEditor != null) {
			return null;
		}
		Editor editor = new Editor(this, entry);
		entry.currentEditor = editor;
		journalWriter.write(DIRTY + ' ' + key + '\n');
		journalWriter.flush();
		return editor;
	}

	/**
	 * 편집을 끝낸다. 성공이면 써진 파일이 읽을 값이 되고, 실패면 써진 파일을 버린다. 새 key 는 모든 값이
	 * 써져야 성공이 된다.
	 */
	synchronized void completeEdit(Editor editor, boolean success) throws IOException {
		DiskLruCacheEntry entry = editor.entry;
		if (entry.currentEditor != editor) {
			throw new IllegalStateException();
		}
		if (success && !entry.readable) {
			for (int i = 0; i < valueCount; i++) {
				if (!entry.getDirtyFile(i).exists()) {
					success = false;
				}
			}
		}
		for (int i = 0; i < valueCount; i++) {
			File dirty = entry.getDirtyFile(i);
			if (success && dirty.exists()) {
				File clean = entry.getCleanFile(i);
				clean.delete();
				dirty.renameTo(clean);
				long newLength = clean.length();
				size = size - entry.lengths[i] + newLength;
				entry.lengths[i] = newLength;
			} else {
				dirty.delete();
			}
		}
		redundantOpCount++;
		entry.currentEditor = null;
		if (entry.readable || success) {
			entry.readable = true;
			journalWriter.write(CLEAN + ' ' + entry.key + entry.joinLengths() + '\n');
			if (success) {
				entry.sequenceNumber = nextSequenceNumber++;
			}
		} else {
			lruEntries.remove(entry.key);
			journalWriter.write(REMOVE + ' ' + entry.key + '\n');
		}
		journalWriter.flush();
		if (size > maxSize || journalRebuildRequired()) {
			executorService.submit(cleanupTask);
		}
	}

	/**
	 * journal 의 중복 기록이 2000 개 이상이고 항목 수 이상이면 다시 쓸 때다.
	 */
	boolean journalRebuildRequired() {
		return redundantOpCount >= REDUNDANT_OP_COMPACT_THRESHOLD && redundantOpCount >= lruEntries.size();
	}

	/**
	 * key 와 그 파일을 지운다. 편집 중이거나 없는 key 면 false.
	 */
	public synchronized boolean remove(String key) throws IOException {
		checkNotClosed();
		DiskLruCacheEntry entry = lruEntries.get(key);
		if (entry == null || entry.currentEditor != null) {
			return false;
		}
		for (int i = 0; i < valueCount; i++) {
			File file = entry.getCleanFile(i);
			if (file.exists() && !file.delete()) {
				throw new IOException("failed to delete " + file);
			}
			size -= entry.lengths[i];
			entry.lengths[i] = 0;
		}
		redundantOpCount++;
		journalWriter.append(REMOVE + ' ' + key + '\n');
		lruEntries.remove(key);
		if (journalRebuildRequired()) {
			executorService.submit(cleanupTask);
		}
		return true;
	}

	/**
	 * 가장 오래 쓰지 않은 key 부터 지워 크기를 maxSize 이하로 맞춘다. 편집 중인 key 는 건너뛴다.
	 */
	void trimToSize() throws IOException {
		while (size > maxSize) {
			String eldest = null;
			for (DiskLruCacheEntry entry : lruEntries.values()) {
				if (entry.currentEditor == null) {
					eldest = entry.key;
					break;
				}
			}
			if (eldest == null) {
				return;
			}
			remove(eldest);
		}
	}

	public synchronized boolean isClosed() {
		return journalWriter == null;
	}

	private void checkNotClosed() {
		if (journalWriter == null) {
			throw new IllegalStateException("cache is closed");
		}
	}

	public synchronized void flush() throws IOException {
		checkNotClosed();
		trimToSize();
		journalWriter.flush();
	}

	/**
	 * 진행 중인 편집을 버리고 journal 을 닫는다. 닫힌 캐시에는 아무 일도 하지 않는다.
	 */
	public synchronized void close() throws IOException {
		if (journalWriter == null) {
			return;
		}
		for (DiskLruCacheEntry entry : new ArrayList<DiskLruCacheEntry>(lruEntries.values())) {
			if (entry.currentEditor != null) {
				entry.currentEditor.abort();
			}
		}
		trimToSize();
		journalWriter.close();
		journalWriter = null;
	}

	/**
	 * 캐시를 닫고 directory 의 파일을 모두 지운다.
	 */
	public void delete() throws IOException {
		close();
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/**
	 * One edit of a DiskLruCache key. Values are written to the entry's dirty files; commit makes them
	 * the readable values, abort drops them. A write error only sets hasErrors (ErrorTrackingOutputStream),
	 * and commit then drops the edit and the key.
	 */
	public static final class Editor {
		final DiskLruCache cache;
		final DiskLruCacheEntry entry;
		boolean hasErrors;

		Editor(DiskLruCache cache, DiskLruCacheEntry entry) {
			this.cache = cache;
			this.entry = entry;
		}

		public OutputStream newOutputStream(int index) throws IOException {
			synchronized (cache) {
				if (entry.currentEditor != this) {
					throw new IllegalStateException();
				}
				return new ErrorTrackingOutputStream(this, new FileOutputStream(entry.getDirtyFile(index)));
			}
		}

		public void commit() throws IOException {
			if (hasErrors) {
				cache.completeEdit(this, false);
				cache.remove(entry.key);
			} else {
				cache.completeEdit(this, true);
			}
		}

		public void abort() throws IOException {
			cache.completeEdit(this, false);
		}
	}
}
