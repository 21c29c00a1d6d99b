/*
 * Looks up resources by type and name in the app's own package through getIdentifier, so callers
 * need no generated R fields.
 */
package com.qw7277.sdk.utils;

import android.content.Context;
import android.content.res.Resources;

public class MResource {
	/**
	 * 获取资源的id 用户提示信息提示
	 *
	 * @param context
	 * @param className
	 * @param reId
	 * @return 失败返回0
	 */
	public static int getIdByName(Context context, String className, String reId) {
		return context.getResources().getIdentifier(reId, className,
				context.getPackageName());
	}

	public static int getDimenValue(Context context, String reId) {
		Resources res = context.getResources();
		int valueId = res.getIdentifier(reId, "dimen", context.getPackageName());
		if (valueId != 0) {
			// getDimension returns pixels scaled for the screen, truncated to int. A missing name
			// gives 0.
			return (int) res.getDimension(valueId);
		}
		return 0;
	}

	public static int getStyleId(Context context, String reId){
		// Returns 0 when no style with that name exists.
		return context.getResources().getIdentifier(reId, "style", context.getPackageName());
	}
	
	/**
	 * 从资源文件中读取String
	 * 
	 * @param context
	 * @param className
	 * @param reId
	 * @return
	 */
	public static String getStringByName(Context context, String className,
			String reId) {
		String packageName = context.getPackageName();
		int resId = context.getResources().getIdentifier(reId, className,
				packageName);
		// A missing name gives id 0, and getString then throws Resources.NotFoundException.
		return context.getResources().getString(resId);
	}

}
