/*
 * Extracts a ZIP archive into a directory, refusing entries that would land outside it, and moves
 * each extracted file not already named HOTPLACE.txt to that name, shifting any earlier one to
 * HOTPLACE_backup.txt. decompressedZipFile does the extraction and relies on isInsideFolder for
 * the path check and copyFileChangedFileName for the renames. Both public methods lock on the
 * class, so calls from different threads run one at a time.
 */
package com.priralio.sico.modules.zone;

import com.priralio.sico.common.DLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileManager {
    private static final String TAG = "FileManager";

    /**
     * Moves src to desc with File.renameTo rather than copying bytes; a false return from renameTo
     * is not passed to the caller, and only success is logged.
     */
    public synchronized static void copyFileChangedFileName(String src, String desc) {

        DLog.d(TAG,"copyFileChangedFileName " + src + " -->" + desc);
        File fSrc = new File(src);
        File fTarget = new File(desc);

        try {
            if(fSrc.renameTo(fTarget)) {
                DLog.e(TAG,"file rename : " + src);
            }
        } catch (Exception e) {
            DLog.e(TAG,"file rename to error : " + src);
        }
    }

    /**
     * Returns true only when every entry is extracted; any IOException, including a rejected
     * entry, is logged and gives false, and files already written stay in place.
     */
    public synchronized static boolean decompressedZipFile(String zipFileFullPath, String targetPath) {
        //Open the file
        DLog.d(TAG,"Begin unzip " + zipFileFullPath + " into " + targetPath);

        ZipInputStream in = null;
        try {
            in = new ZipInputStream(
                    new FileInputStream(zipFileFullPath));
            // targetPath is joined to names by plain concatenation, so it is expected to end with
            // a separator; the parent of targetPath + HOTPLACE.txt is then the directory every
            // entry must stay inside.
            File baseDir = new File(targetPath + "HOTPLACE.txt").getAbsoluteFile().getParentFile();

            //Get the first entry
            ZipEntry entry = in.getNextEntry();

            //Loop while there are still entries
            while (entry != null) {
                //Get entry name
                String entryName = entry.getName();

                DLog.d(TAG,"Extracting " + entryName + " -> " + targetPath + entryName + "...");

                //Open output stream for writting
                File f = new File(targetPath + entryName);
                // Example: with targetPath /data/zone/, entry ../x.txt canonicalizes to
                // /data/x.txt, fails this check and aborts the whole extraction.
                if (!isInsideFolder(baseDir, f)) {
                    in.close();
                    throw new IOException("Entry is outside of the target dir: " + entryName);
                }
                f.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(f);
                try {

                //Transfer bytes from the ZIP file to the output file
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }

                //flush and closing
                out.flush();
                } finally {
                    out.close();
                }
                entry = in.getNextEntry();

                // Unless the entry itself is HOTPLACE.txt, any existing HOTPLACE.txt is moved to
                // the backup name and the new file takes its place; with entries a.txt then b.txt,
                // HOTPLACE.txt ends holding b and a is moved to the backup name.
                if (!f.getCanonicalFile().equals(new File(targetPath + "HOTPLACE.txt").getCanonicalFile())) {
                if(new File(targetPath + "HOTPLACE.txt").isFile()) {
                    copyFileChangedFileName(targetPath + "HOTPLACE.txt",
                            targetPath + "HOTPLACE_backup.txt");
                }
                copyFileChangedFileName(targetPath + entryName,
                        targetPath + "HOTPLACE.txt");
                }
            }
            in.closeEntry();
            in.close();
            DLog.d(TAG,zipFileFullPath + " unzipped successfully");
            return true;

        } catch(FileNotFoundException ex) {
            ex.printStackTrace();
            DLog.e(TAG,ex.toString());
        } catch(IOException ex) {
            ex.printStackTrace();
            DLog.e(TAG,ex.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }

        return false;
    }

    private static boolean isInsideFolder(File baseDir, File f) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        // The trailing separator stops a sibling such as /data/zone2/x from passing as inside
        // /data/zone.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return f.getCanonicalPath().startsWith(basePath);
    }
}
