/*
 * Exposes pre-order fields from a nested data object and its pay_info. Each getter catches the
 * failure from a missing object and returns a fallback: an empty string for text and -1 for
 * numbers.
 */
package com.welbedex.io.data.remote.res;

public class PreOrderResult extends CommonResult {
  private Data data;

  public String getOrderId() {
    try {
      return data.order_id;
    } catch (NullPointerException e) {
      e.printStackTrace();
      return "";
    }
  }

  private static class Data {
    private String  product_name;
    private int product_price;

    private String order_id;

    private PayInfo pay_info;

    private static class PayInfo {
      private int info_type;
      private String content;

      private int pay_way;
    }
  }

  public String getProductName() {
    try {
      return data.product_name;
    } catch (NullPointerException e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Returns -1 when data is missing, which keeps that case apart from a real price of 0.
   */
  public int getPrice() {
    try {
      return data.product_price;
    } catch (NullPointerException e) {
      e.printStackTrace();
      return -1;
    }
  }

  public int getInfoType(){
    try {
        return data.pay_info.info_type;
    } catch (NullPointerException e) {
      e.printStackTrace();
      return -1;
    }
  }

  /**
   * Catches any Exception rather than only NullPointerException, unlike the other getters.
   */
  public String getContent(){
    try {
      return data.pay_info.content;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }


}
