/*
 * Measures and clears the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. getCacheSize sums file lengths recursively through getFileSize
 * and formats the total with formatSize. clearCache deletes both trees through deleteRecursive.
 */
package com.lanvelor.platform.hgtv.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 
 * 用于缓存的清除和统计
 *
 */
public class CacheUtils {

	/**
	 * 获取缓存大小
	 */
	public static String getCacheSize(Context context) {
		// Any exception while measuring leaves the result as the literal "fail".
		String cacheSize = "fail";
		try {
			long fileSize = getFileSize(context.getCacheDir());
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				fileSize += getFileSize(context.getExternalCacheDir());
			}
			cacheSize = formatSize(fileSize);
		} catch (Exception ex) {
		}
		return cacheSize;
	}

	/**
	 * 清除缓存
	 */
	public static void clearCache(Context context) {
		deleteRecursive(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			deleteRecursive(context.getExternalCacheDir());
		}
	}

	private static boolean deleteRecursive(File fromFile) {
		boolean success = true;
		if (fromFile != null && fromFile.isDirectory()) {
			String[] children = fromFile.list();
			for (int i = 0; i < children.length; i++) {
				// Children are removed depth-first, and the walk stops at the first failure,
				// leaving the rest in place. The directory itself is deleted last, which succeeds
				// only once it is empty.
				success = deleteRecursive(new File(fromFile, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return fromFile.delete();
	}

	public static long getFileSize(File file) throws Exception {
		long size = 0;
		try {
			// listFiles gives null for a plain file or an unreadable directory; the resulting
			// exception is caught below, so that branch adds 0. Directory entries themselves add
			// nothing to the total.
			File flist[] = file.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getFileSize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * Takes a byte count and divides by 1024 for each unit, rounding half up to two decimals: 1536
	 * gives 1.50KB, 5242880 gives 5.00MB, and anything under 1024 gives 0K.
	 */
	public static String formatSize(double k) {
		double kiloByte = k / 1024;
		if (kiloByte < 1) {
			return "0K";
		}

		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		}
		BigDecimal result4 = new BigDecimal(teraBytes);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	}

}
