package com.miderix.pedometer.ad.csj.adconfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the ad load sequence number (AdSlot.setAdloadSeq) in a small file, so it keeps counting
 * across app starts. The file is in java.io.tmpdir, which Android sets to the app's cache
 * directory; a missing or unreadable file counts as 1.
 */
public class ShowSeqUtils {

    private static final String FILE_NAME = "ad_show_seq";

    private File getFile() {
        return new File(System.getProperty("java.io.tmpdir"), FILE_NAME);
    }

    public synchronized int loadShowSeq() {
        File file = getFile();
        if (!file.exists()) return 1;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[16];
            int length = in.read(buffer);
            if (length <= 0) return 1;
            return Integer.parseInt(new String(buffer, 0, length, StandardCharsets.UTF_8).trim());
        } catch (IOException | NumberFormatException e) {
            return 1;
        }
    }

    public synchronized void writeToFile(int showSeq) {
        try (FileOutputStream out = new FileOutputStream(getFile())) {
            out.write(String.valueOf(showSeq).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
