package com.lorvelia.decorationHelper.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 通用工具: phone number check, and the camera and gallery pickers whose results come back as
 * 3023 and 3024.
 */
public class TCommUtil {
	/**
	 * Where the camera writes the last photo taken.
	 */
	public static File file;

	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isMobileNO(String mobiles) {
		return mobiles != null && MOBILE.matcher(mobiles).matches();
	}

	/**
	 * 拍照
	 */
	public static void paiZhao(Activity activity) {
		file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, 3023);
	}

	/**
	 * 相册
	 */
	public static void xiangce(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 3024);
	}
}
