/*
 * Static helpers that turn failures into results: a fallback number, a false, or an exception from
 * the file read.
 */
package jp.peltenix.cmm;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.RandomAccessFile;
import java.util.Locale;

public class Utils {

	/**
	 * Any text that Integer.parseInt rejects gives fallback, such as "12a", out-of-range
	 * "3000000000" or null.
	 */
	public static int parseInt(String text, int fallback) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/**
	 * Only the language is compared, so Japanese in any region counts.
	 */
	public static boolean isJapan() {
		return Locale.getDefault().getLanguage().equals(Locale.JAPANESE.getLanguage());
	}

	/**
	 * getPackageInfo throws NameNotFoundException for an absent package.
	 */
	public static boolean checkAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static byte[] readFileToByte(String path) throws Exception {
		RandomAccessFile file = new RandomAccessFile(path, "r");
		// The buffer is sized by the length at open time, and the finally closes the file even
		// when reading throws.
		try {
			byte[] data = new byte[(int) file.length()];
			file.readFully(data);
			return data;
		} finally {
			file.close();
		}
	}
}
