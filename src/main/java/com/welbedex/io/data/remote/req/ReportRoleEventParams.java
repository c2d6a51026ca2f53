/*
 * Carries a role snapshot for a reported event, on top of the common device fields. Role level,
 * power, VIP, gold and diamond are ints and stay 0 if never set, while the text fields stay null.
 * report_type is the one field with a getter, so code holding the object can read which event it
 * describes.
 */
package com.welbedex.io.data.remote.req;

import android.content.Context;

public class ReportRoleEventParams extends CommonParams {


  public void setGameAccount(String game_account) {
    this.game_account = game_account;
  }

  public void setRoleId(String role_id) {
    this.role_id = role_id;
  }

  /**
   * Unlike PaymentParams, level is an int here, so callers with a textual level must convert it
   * first.
   */
  public void setRoleLevel(int role_level) {
    this.role_level = role_level;
  }

  public void setRoleName(String role_name) {
    this.role_name = role_name;
  }

  public void setRolePower(int role_power) {
    this.role_power = role_power;
  }

  public void setServerId(String server_id) {
    this.server_id = server_id;
  }

  public void setServerName(String server_name) {
    this.server_name = server_name;
  }

  public void setRoleVip(int role_vip) {
    this.role_vip = role_vip;
  }

  public void setRoleGold(int role_gold) {
    this.role_gold = role_gold;
  }

  public void setRoleDiamond(int role_diamond) {
    this.role_diamond = role_diamond;
  }

  public void setReportType(String report_type) {
    this.report_type = report_type;
  }

  public String getReportType() {
    return this.report_type;
  }

  /**
   * 游戏账号id
   */
  private String game_account;
  /**
   * 角色id
   */
  private String role_id;
  /**
   * 角色等级
   */
  private int role_level;
  /**
   * 角色名
   */
  private String role_name;
  /**
   * 角色战力
   */
  private int role_power;
  /**
   * 服务器id
   */
  private String server_id;
  /**
   * 服务器名称
   */
  private String server_name;
  /**
   * 角色vip等级
   */
  private int role_vip;
  /**
   * 角色金币
   */
  private int role_gold;
  /**
   * 角色钻石
   */
  private int role_diamond;
  private String game_key;
  private String report_type;


  /**
   * game_key is copied from gamekey; the rest stay unset until their setters run.
   */
  public ReportRoleEventParams(Context context,String gamekey) {
      super(context, gamekey);
    this.game_key = gamekey;
  }
}
