/*
 * Reads text from assets and reads, writes and deletes files in the app's private files directory.
 * Every method handles its own errors and returns an empty string or a message instead of
 * throwing.
 */
package com.qw7277.sdk.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 文件操作工具类
 */

public class FileUtils {
	/**
	 * 读取assets目录下的文件
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String loadAssetFile(Context context, String fileName) {
		// If an IOException occurs, "" is returned, because json is only set after the whole file
		// has been read.
		String json = "";
		try {
			InputStream is = context.getAssets().open(fileName);
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(is));
			StringBuilder builder = new StringBuilder();
			String line = "";
			// Every line gets '\n', so the result ends with a newline and CRLF line endings become
			// LF.
			while ((line = bufferedReader.readLine()) != null) {
				builder.append(line);
				builder.append('\n');
			}
			is.close();
			bufferedReader.close();
			json = builder.toString();
		} catch (IOException e) {
			return json;
		}
		return json;
	}

	/**
	 * 将数据存入内部存储卡中相应的app的files文件夹中
	 * 
	 * @param context
	 * @param fileName
	 * @param data
	 */
	public static void writeFileData(Context context, String fileName,
			String data) {
		// MODE_PRIVATE truncates any existing file. Data is encoded with the platform default
		// charset, and errors are only printed.
		try (FileOutputStream fout = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
			fout.write(data.getBytes());

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取内部存储上相应app的file文件夹中的数据
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String readFileData(Context context, String fileName) {
		try {
			FileInputStream fin = context.openFileInput(fileName);
			// available() is used as the file size. For an empty file, read returns -1, the String
			// constructor throws, and the catch turns this into "", as it does for a missing file.
			int length = fin.available();
			byte[] buffer = new byte[length];
			int num = fin.read(buffer);
			String res = new String(buffer, 0, num);
			fin.close();
			return res;
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * 删除底层文件系统中指定的信息
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String deleteFileData(Context context, String fileName) {
		// Returns a text message rather than a boolean. The failure message also covers a file
		// that did not exist.
		String result = "";
		// 删除文件
		boolean deleted = context.deleteFile(fileName);
		if (deleted) {
			result = "删除成功";
		} else {
			result = "删除失败";
		}
		return result;
	}
}
