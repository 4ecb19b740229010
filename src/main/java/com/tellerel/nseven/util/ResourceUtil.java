package com.tellerel.nseven.util;

import androidx.core.content.ContextCompat;

import com.tellerel.nseven.App;

/**
 * 资源工具类
 */
public final class ResourceUtil {

	/**
	 * 获取颜色引用对象
	 *
	 * @param color 颜色id值
	 * @return 颜色引用对象
	 */
	public static int getColor(final int color) {

		// Resolves the color through App's context, so the application object must exist first.
		return ContextCompat.getColor(App.getInstance(), color);
	}

}
