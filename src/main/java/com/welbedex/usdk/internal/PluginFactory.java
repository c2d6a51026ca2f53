/*
 * Keeps a process-wide registry that maps integer plugin types to class names, and creates plugin
 * instances by reflection. loadPluginInfo must run first: it parses an XML asset and fills the
 * SparseArray. initPlugin then consults that registry to find the class and call its Activity
 * constructor. getMetaData separately reads the application's manifest meta-data. The single
 * instance is created lazily with double-checked locking on a volatile field, so all callers share
 * the same registry.
 */
package com.welbedex.usdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;

import com.welbedex.usdk.common.Constants;
import com.welbedex.usdk.util.ConfigUtil;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 插件创建工厂<br>
 * 在需要获取插件的子类时调用initPlugin方法
 * 
 */
public class PluginFactory {
	private SparseArray<String> supportedPlugins = new SparseArray<>();
	private static volatile PluginFactory instance;
	private PluginFactory(){
		
	}
	
	public static PluginFactory getInstance(){
		// The second null check inside the lock, together with the volatile field, keeps racing
		// threads from building two instances.
		if (null == instance){
			synchronized (PluginFactory.class) {
				if (null == instance){
					instance = new PluginFactory();
				}
			}
		}
		return instance;
	}

	/**
	 * 判断是否支持某个插件
	 * @param pluginId 插件id
	 */
	private boolean isSupportPlugin(int pluginId){
		// indexOfKey returns a negative number for absent keys, so any index from 0 up means the
		// type is registered.
		return supportedPlugins.indexOfKey(pluginId) > -1;
	}
	
	private String getPluginName(int pluginId){
		return supportedPlugins.get(pluginId);
	}
	
	/**
	 * 获取插件配置信息
	 * @return
	 */
	public Bundle getMetaData(Context context){
		ApplicationInfo applicationInfo;
		try {
			applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 
					PackageManager.GET_META_DATA);
			if (applicationInfo != null && applicationInfo.metaData != null){
				return applicationInfo.metaData;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		// An unknown package and missing meta-data both yield an empty Bundle rather than null.
		return new Bundle();
	}
	
	/**
	 * 加载插件
	 * @param activity
	 * @param pluginId 插件id
	 * @return
	 */
	public Object initPlugin(Activity activity, int pluginId){
		// An unregistered type returns null; only the user and pay types log at error level, while
		// the others merely warn.
		if (!isSupportPlugin(pluginId)){
			// 插件类型 1 和 2 为必需插件
			if (pluginId == Constants.PLUGIN_TYPE_USER || pluginId == Constants.PLUGIN_TYPE_PAY){
				Log.e("WelbeDexUSDK", "The config of the WelbeDexUSDK is not support plugin type:" + pluginId);
			}
			else{
				Log.w("WelbeDexUSDK", "The config of the WelbeDexUSDK is not support plugin type:" + pluginId);
			}			
			return null;
		}
		
		try {
			Class<?> clazz =  Class.forName(getPluginName(pluginId));
			try {
				// The plugin class must declare a constructor taking exactly one Activity; any
				// reflection failure is printed and null is returned.
				Constructor<?> constroctor = clazz.getDeclaredConstructor(Activity.class);
				return constroctor.newInstance(activity);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 加载插件
	 * @param context
	 */
	public void loadPluginInfo(Context context){
		String configsStr = ConfigUtil.getAssetConfigs(context, "cxu_plugin_config.xml");
		if (configsStr == null) {
			Log.e("WelbeDexUSDK", "fail to load plugin_config.xml");
			return;
		}
		XmlPullParser xmlpp = Xml.newPullParser();
		try {
			xmlpp.setInput(new StringReader(configsStr));
			int eventCode = xmlpp.getEventType();  
	        while (eventCode!=XmlPullParser.END_DOCUMENT) {  
	        	switch (eventCode) {  
	        	case XmlPullParser.START_TAG:  
	        		if ("plugin".equals(xmlpp.getName())){
	        			// Attributes are read by position, not by name: the first must be the
	        			// class name and the second the integer type, such as "1". A non-numeric
	        			// type throws NumberFormatException, which this catch does not handle.
	        			String className = xmlpp.getAttributeValue(0);
	        			int type = Integer.parseInt(xmlpp.getAttributeValue(1));
	        			// A repeated type overwrites the class name registered earlier.
	        			supportedPlugins.put(type, className);
	        			Log.d("WelbeDexUSDK", "Curr Supported Plugin: " + type + "; name:" + className);
	        		}
	        		break;  
	        	}  
	        	// The parser advances on every event, so tags other than plugin and any text are
	        	// skipped.
	        	eventCode = xmlpp.next();  
	        } 
		} catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
		} 
		
	}
}
