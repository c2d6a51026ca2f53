/*
 * getState returns 0 when data is missing, the same as a state field left at its default.
 */
package com.welbedex.io.data.remote.res;

public class PaymentCheckResult extends CommonResult{
  private Data data;

  public int getState() {
    try {
      return data.state;
    } catch (NullPointerException e) {
      e.printStackTrace();
      return 0;
    }
  }

  private static class Data {
    private String cp_order_id;
    private String order_id;
    private int state;
  }
}
