/*
 * Gathers one snapshot of app, device, battery and network details at construction time, so every
 * parameter class that extends it carries the same base fields. All values are read once in the
 * constructor from the helper utilities and the passed context, and none are refreshed later. A
 * long-lived instance can therefore report a stale battery or network state. There are no setters,
 * so after construction the base fields cannot be changed from outside.
 */
package com.welbedex.io.data.remote.req;

import android.content.Context;

import com.welbedex.io.IOConstant;
import com.welbedex.io.util.BatteryUtil;
import com.welbedex.io.util.ChannelUtil;
import com.welbedex.io.util.CpuUtils;
import com.welbedex.io.util.PackageUtil;
import com.welbedex.io.util.PhoneUtil;
import com.welbedex.io.util.UUIDSP;

public class CommonParams {
  private String uuid;
  
  public String getUuid() {
    return uuid;
  }

  public String getGamekey() {
    return gamekey;
  }

  public String getGamepkgname() {
    return gamepkgname;
  }

  public String getGamepkgversion() {
    return gamepkgversion;
  }

  public String getGamebuildversion() {
    return gamebuildversion;
  }

  public String getOs() {
    return os;
  }

  public String getOsversion() {
    return osversion;
  }

  public String getCarrier() {
    return carrier;
  }

  public String getDevicemodel() {
    return devicemodel;
  }

  public String getSdkversion() {
    return sdkversion;
  }

  public String getScreensize() {
    return screensize;
  }

  public String getBatterylevel() {
    return batterylevel;
  }

  public String getBatterystate() {
    return batterystate;
  }

  public String getNetstate() {
    return netstate;
  }

  public String getAndroidid() {
    return androidid;
  }

  public String getImei() {
    return imei;
  }

  public String getImsi() {
    return imsi;
  }

  public String getDevicemanufacturer() {
    return devicemanufacturer;
  }

  public String getMacaddress() {
    return macaddress;
  }

  public String getCpuabi() {
    return cpuabi;
  }

  public String getFenbaoid() {
    return fenbaoid;
  }

  private String gamekey;
  private String gamepkgname;
  private String gamepkgversion;
  private String gamebuildversion;
  private String os;
  private String osversion;
  private String carrier;
  private String devicemodel;
  private String sdkversion;
  private String screensize;
  private String batterylevel;
  private String batterystate;
  private String netstate;
  private String androidid;
  private String imei;
  private String imsi;

  private String devicemanufacturer;
  private String macaddress;
  private String cpuabi;
  private String fenbaoid;

  /**
   * ctx must be non-null because methods are called on it directly; gamekey is stored as given,
   * even if null.
   */
  public CommonParams(Context ctx, String gamekey) {
    this.uuid = UUIDSP.getUUID(ctx);
    this.gamekey = gamekey;
    this.gamepkgname = ctx.getPackageName();
    this.gamepkgversion = PackageUtil.getVersionName(ctx);
    this.gamebuildversion = PackageUtil.getVersionCode(ctx);
    // os is a fixed constant, while osversion is read from the device.
    this.os = IOConstant.OS;
    this.osversion = PhoneUtil.getOSVersion();
    // The network code is read once and passed to getNetworkCarrier, so carrier is derived from it
    // rather than from a second lookup.
    int networkCode = PhoneUtil.getNetworkCode(ctx);
    this.carrier = PhoneUtil.getNetworkCarrier(networkCode);
    this.devicemodel = PhoneUtil.getModel();
    // sdkversion is read through PackageUtil.getMetaDataString under the IOConstant.USDK_VERSION
    // key, not computed here.
    this.sdkversion = PackageUtil.getMetaDataString(ctx,IOConstant.USDK_VERSION);
    this.screensize = PhoneUtil.getResolution(ctx);
    this.batterylevel = BatteryUtil.getDump(ctx);
    this.batterystate = BatteryUtil.getStatus(ctx);
    this.netstate = PhoneUtil.getNetworkType(ctx);

    this.androidid = PhoneUtil.getAndroidId(ctx);
    this.imei = PhoneUtil.getIMEI(ctx,true);

    this.imsi = PhoneUtil.getIMSI(ctx,true);

    this.devicemanufacturer = PhoneUtil.getManufacturer();
    this.macaddress = PhoneUtil.getMacAddress(ctx);
    this.cpuabi = CpuUtils.getABI();
    // fenbaoid holds the value from ChannelUtil.getChannel, called with an empty string as its
    // second argument.
    this.fenbaoid = ChannelUtil.getChannel(ctx,"");
  }
}
