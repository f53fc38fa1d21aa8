package com.valdelio.ebooksystem.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdelio.ebooksystem.common.App;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Daily {

	public final static String CHECK_UPDATE = "check_update";
	public static SharedPreferences sp;
	public static SharedPreferences getInstance(){
		if (sp == null)
			sp = App.getInstance().getSharedPreferences("Daily", Context.MODE_PRIVATE);
		return sp;
	}
	
	// Marks the key as done today and reports whether it was already done today before this call
	public static boolean hasDoneToday(String key){
	    // Date string uses the device's default time zone and a fixed yyyyMMdd form, so "today"
	    // changes at local midnight; equal strings mean the same calendar day.
	    String today  = new SimpleDateFormat("yyyyMMdd").format(new Date());  
	    String doneDay = getInstance().getString(key, "");  
	    // Written before comparing, so the first call of a day returns false and later ones true.
	    getInstance().edit().putString(key, today).apply();
		return today.equals(doneDay);
	}
}
