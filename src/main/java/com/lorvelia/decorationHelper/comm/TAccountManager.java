/*
 * Keeps the logged-in user id in the static uid field and mirrors it in the private "account"
 * preferences file. getuid loads the field from disk, saveuid writes both, loginout clears both,
 * and isLogin reads only the field.
 */
package com.lorvelia.decorationHelper.comm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.lorvelia.decorationHelper.application.TApplication;

/**
 * 账户处理
 * 
 *
 */
public class TAccountManager {
	private static String filename="account";
	/**
	 * Shared by all instances and the static methods, so a value loaded through any
	 * TAccountManager is visible to isLogin.
	 */
	public static String uid;
	
	public  void getuid(Context context){
		SharedPreferences sp=context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		if (!sp.contains("uid")) {
			uid=null;
		}else{
			uid=sp.getString("uid",null);
		}
	}
	public  void saveuid(Context context,String uiid){
		this.uid=uiid;
		SharedPreferences sp=context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.putString("uid", uiid);
		edit.commit();
	}
	/**
	 * Reads only the field, so it returns false after a restart until getuid has run; a blank id
	 * such as "  " also counts as logged out.
	 */
	public static boolean isLogin(){
		if(uid!=null&&!uid.trim().equals("")){
			return true;
		}
		return false;
	}
	
	public static void loginout(){
		uid=null;
		SharedPreferences sp=TApplication.getContext().getSharedPreferences(filename, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.remove("uid");
		edit.commit();
	}
}
