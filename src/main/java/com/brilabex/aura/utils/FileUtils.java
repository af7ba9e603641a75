package com.brilabex.aura.utils;

import android.content.Context;
import android.os.Environment;

import com.brilabex.aura.BrilabexPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the maps and data folder.
 */
public class FileUtils {

	/**
	 * The maps and data folder: where it was moved to, else the app's files folder, where the
	 * core is first started.
	 */
	public static String getDataDirPath(Context context) {
		return BrilabexPreferences.getDataDirPath(context);
	}

	public static boolean isFileOnRemovableStorage(File file) {
		try {
			return Environment.isExternalStorageRemovable(file);
		} catch (IllegalArgumentException e) {
			// The file lies on no shared storage volume, e.g. in the app's internal folder.
			return false;
		}
	}

	/**
	 * The size in bytes of the files in the folder and its subfolders.
	 */
	public static long getFolderSize(File folder) {
		long size = 0;
		final File[] children = folder.listFiles();
		if (children != null) {
			for (File child : children) {
				size += child.isDirectory() ? getFolderSize(child) : child.length();
			}
		}
		return size;
	}

	/**
	 * The number of files in the folder and its subfolders; folders do not count.
	 */
	public static int getFilesCount(File folder) {
		int count = 0;
		final File[] children = folder.listFiles();
		if (children != null) {
			for (File child : children) {
				count += child.isDirectory() ? getFilesCount(child) : 1;
			}
		}
		return count;
	}

	public static boolean allFilesExist(String[] paths) {
		for (String path : paths) {
			if (!new File(path).exists()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Copies a file, creating the folders the copy goes into; an existing copy is overwritten.
	 */
	public static void copyFile(String fromPath, String toPath) throws IOException {
		final File to = new File(toPath);
		final File parent = to.getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("Cannot create folder " + parent);
		}
		try (InputStream in = new FileInputStream(fromPath); OutputStream out = new FileOutputStream(to)) {
			final byte[] buffer = new byte[64 * 1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		}
	}
}
