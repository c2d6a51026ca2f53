/*
 * Wraps a string-to-string map of settings and converts values on read, so callers store
 * everything as text and pick a typed getter.
 */
package com.welbedex.usdk.data.local;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于传递参数
 * 
 */
public class USDKParams{
	private Map<String, String> configs = new HashMap<String, String>();

	public USDKParams(){
		
	}
	
	public USDKParams(Map<String, String> configs){
		// Entries are copied one by one through put, so later changes to the passed map do not
		// reach this object; a null map gives an empty one.
		this();
		if (configs != null){
			for (String key : configs.keySet()) {
				put(key, configs.get(key));
			}
		}
	}
	
	public boolean contains(String key){
		return configs.containsKey(key);
	}
	
	public void put(String key, String value){
		configs.put(key, value);
	}
	
	/**
	 * 获取值
	 * @param key
	 * @return
	 */
	public String getString(String key){
		// A missing key and a key stored with a null value both return null.
		if(configs.containsKey(key)){
			return configs.get(key);
		}
		return null;
	}
	
	/**
	 * 获取值
	 * @param key
	 * @return
	 */
	public Integer getInt(String key){
		String intStr = getString(key);
		// An absent key gives null, but present text that is not a number, such as "abc", makes
		// parseInt throw NumberFormatException.
		return intStr == null ? null : Integer.parseInt(intStr);
	}
	
	/**
	 * 获取值
	 * @param key
	 * @return
	 */
	public Float getFloat(String key){
		String floatStr = getString(key);
		return floatStr == null ? null : Float.parseFloat(floatStr);
	}
	
	/**
	 * 获取值
	 * @param key
	 * @return
	 */
	public Double getDouble(String key){
		String doubleStr = getString(key);
		return doubleStr == null ? null : Double.parseDouble(doubleStr);
	}
	
	/**
	 * 获取值
	 * @param key
	 * @return
	 */
	public Long getLong(String key){
		String longStr = getString(key);
		return longStr == null ? null : Long.parseLong(longStr);
	}
	
	/**
	 * 获取值
	 * @param key
	 * @return
	 */
	public Boolean getBoolean(String key){
		String booleanStr = getString(key);
		// Unlike the numeric getters this never throws: any text other than "true" in any case,
		// such as "yes", gives false.
		return booleanStr == null ? null : Boolean.parseBoolean(booleanStr);
	}
	
	/**
	 * 获取值
	 * @param key
	 * @return
	 */
	public Short getShort(String key){
		String shortStr = getString(key);
		return shortStr == null ? null : Short.parseShort(shortStr);
	}
	
	/**
	 * 获取值
	 * @param key
	 * @return
	 */
	public Byte getByte(String key){
		String byteStr = getString(key);
		// Text outside -128 to 127, such as "200", throws NumberFormatException.
		return byteStr == null ? null : Byte.parseByte(byteStr);
	}

	@Override
	public String toString() {
		StringBuilder msg = new StringBuilder();
		// Line order follows HashMap iteration, which is unspecified.
		for (String key : configs.keySet()) {
			msg.append(key).append("=").append(configs.get(key)).append("\n");
		}
		return msg.toString();
	}

	
}
