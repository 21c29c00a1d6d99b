/*
 * Installs itself as the process-wide uncaught exception handler and records each crash into the
 * private file crash.log. collectDeviceInfo fills the shared infos map with package version and
 * build fields, and saveCrashInfo2File writes that map plus the full stack trace into the file.
 * reportCrash later reads the file, hands it to ReportManager and deletes it. init must run first,
 * because every path uses mContext and the crash path uses mDefaultHandler.
 */
package com.qw7277.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.core.ReportManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class CrashUtil implements Thread.UncaughtExceptionHandler {
	//日志文件名称
	private final String mLogFileName = "crash.log";

	/**
	 * Created eagerly. getInstance always returns this one object, so calling init on it installs
	 * the same handler each time.
	 */
	private static CrashUtil INSTANCE = new CrashUtil();

	/** 程序的Context对象 */
	private Context mContext;

	/** 系统默认的UncaughtException处理类 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	/** 用来存储设备信息和异常信息 */
	private Map<String, String> infos = new HashMap<>();

	private final String LINE = "================================================================";

	/** 保证只有一个CrashUtil实例 */
	private CrashUtil() {
	}

	public static CrashUtil getInstance() {
		return INSTANCE;
	}

	/**
	 * 自定义错误处理
	 * 
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex) {
		// A null throwable is neither logged nor saved; returning false lets uncaughtException
		// pass it on to the previous handler.
		if (ex == null)
			return false;

		// 收集设备参数信息
		collectDeviceInfo(mContext);

		// 保存日志文件
		saveCrashInfo2File(ex);

		// Always returns false, even after saving, so uncaughtException forwards every crash to
		// the captured default handler whenever one exists.
		return false;
	}

	/**
	 * 保存错误信息到文件中
	 * 
	 */
	private void saveCrashInfo2File(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		sb.append("\n" + LINE + "\n");

		// infos is a HashMap, so the order of the key=value lines in the record is not fixed.
		for (Map.Entry<String, String> entry : infos.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		//如果有根源异常，则不断的循环写入
		Throwable cause = ex.getCause();
		// Prints each cause in turn, from the nearest to the root, until getCause returns null.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		// Closing flushes the PrintWriter into the StringWriter before it is read.
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		// The record ends with the separator. Because writeFileData opens the file in private
		// mode, which truncates, it replaces any earlier contents of crash.log.
		sb.append(LINE + "\n");

		//将日志写入到内存中
		FileUtils.writeFileData(mContext, mLogFileName,
				sb.toString());

		LogUtil.e("游戏闪退" + sb.toString());
	}

	// 获取设备参数信息
	public void collectDeviceInfo(Context ctx) {
		// A failed package lookup is only logged; the build fields below are still collected.
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing versionName is stored as the literal text "null".
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";

				//ctx.getPackageName() 获取当前上下文的包名
				infos.put("versionName", versionName);
				infos.put("versionCode", versionCode);
				infos.put("packageName", ctx.getPackageName());
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e( "an error occured when collect package info"
					+ e);
		}

		// These keys are filled on every call. Repeated calls overwrite the same entries, so the
		// map does not grow.
		infos.put("model", Build.MODEL);
		infos.put("brand", Build.BRAND);
		infos.put("cpu_abi", Build.CPU_ABI);
		infos.put("id", Build.ID);
		infos.put("version", Build.VERSION.RELEASE);
	}

	public void init(Context ctx) {
		mContext = ctx;
		// The previous default is kept before replacing it, so crashes can still be passed on to
		// it.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public void reportCrash(){
		// When the configured game id is "1", nothing is read or uploaded and the file is left in
		// place.
		if(SDKConstant.metaInfo.getQNGameId().equals("1"))
			return;

		String crash = FileUtils.readFileData(mContext, mLogFileName);
		// A missing or unreadable file comes back as "", so there is nothing to send.
		if(TextUtils.isEmpty(crash))
			return;

		ReportManager.get().reportCrash(crash);
		// The file is deleted as soon as reportCrash is called, so this method sends a stored
		// record at most once.
		FileUtils.deleteFileData(mContext, mLogFileName);
	}

	// Uncaught异常处理
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The sleep-and-kill branch runs only when no previous default handler was captured.
		if (!handleException(ex) && mDefaultHandler != null) {
			//如果自定义错误处理没有处理错误信息，交给系统进行默认处理
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			//Sleep一会后结束程序
			try {
				// Waits 3 seconds before killing the process. An interruption is only logged.
				Thread.sleep(3000);
			} catch (InterruptedException err) {
				LogUtil.e( "error : " + err);
			}
			//强制杀掉进程
			ex.printStackTrace();
			android.os.Process.killProcess(android.os.Process.myPid());

			//退出程序
			System.exit(1);
		}
	}
}
