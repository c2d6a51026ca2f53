/*
 * Collects the fields of a payment order on top of the common device parameters. The constructor
 * fixes the game key and account. Every other order, role and server field is set one at a time
 * through setters and stays null until set, or false for the sandbox flag. All order values are
 * strings, including price and role level.
 */
package com.welbedex.io.data.remote.req;

import android.content.Context;

public class PaymentParams extends CommonParams {

  /**
   * 是否为沙盒（调试）模式
   */
  private boolean is_sandbox;
  /**
   * 角色id
   */
  private String role_id;
  /**
   * 服务器id
   */
  private String server_id;
  /**
   * 游戏在sdk中的账户
   */
  private String game_account;
  /**
   * 游戏key
   */
  private String game_key;
  /**
   * 商品id
   */
  private String product_id;
  /**
   * 游戏cp的订单号
   */
  private String cp_order_id;
  /**
   * 额外参数
   */
  private String extends_param1;
  /**
   * 额外参数
   */
  private String extends_param2;
  /**
   * 角色名称
   */
  private String role_name;
  /**
   * 角色vip等级
   */
  private String role_vip;
  /**
   * 服务器名称
   */
  private String server_name;
  /**
   * 角色等级
   */
  private String role_level;
  /**
   * 商品名称
   */
  private String product_name;
  /**
   * 商品价格
   */
  private String product_price;

  /**
   * game_key repeats the gamekey also passed to the superclass, so both fields hold the same
   * value.
   */
  public PaymentParams(Context context, String gamekey, String game_account) {
    super(context,gamekey);
    this.game_key = gamekey;
    this.game_account = game_account;
  }


  /**
   * The method name says debug mode, but it sets the is_sandbox field.
   */
  public void setDebugMode(boolean debugMode){
    this.is_sandbox = debugMode;
  }
  public void setProductName(String productName) {
    this.product_name = productName;
  }

  public void setProductId(String product_id) {
    this.product_id = product_id;
  }

  /**
   * Price is stored as the text given; no number parsing or format check happens here.
   */
  public void setPrice(String price) {
    this.product_price = price;
  }


  public void setCpOrderId(String cp_order_id) {
    this.cp_order_id = cp_order_id;
  }

  public void setExtendsParam1(String extends_param1) {
    this.extends_param1 = extends_param1;
  }

  public void setExtendsParam2(String extends_param2) {
    this.extends_param2 = extends_param2;
  }


  public void setRoleId(String role_id) {
    this.role_id = role_id;
  }

  public void setRoleName(String role_name) {
    this.role_name = role_name;
  }

  public void setRoleLevel(String role_level) {
    this.role_level = role_level;
  }

  public void setServerId(String server_id) {
    this.server_id = server_id;
  }

  public void setServerName(String server_name) {
    this.server_name = server_name;
  }

  public void setRoleVip(String role_vip) {
    this.role_vip = role_vip;
  }
}
