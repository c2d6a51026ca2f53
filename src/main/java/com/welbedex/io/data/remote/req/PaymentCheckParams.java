/*
 * Common parameters plus game_key, copied from gamekey, and an order id that stays null until
 * setOrderId is called.
 */
package com.welbedex.io.data.remote.req;

import android.content.Context;

public class PaymentCheckParams extends CommonParams {
  private String game_key;

  public void setOrderId(String order_id) {
    this.order_id = order_id;
  }

  private String order_id;

  public PaymentCheckParams(Context context, String gamekey) {
    super(context, gamekey);
    this.game_key = gamekey;
  }
}
