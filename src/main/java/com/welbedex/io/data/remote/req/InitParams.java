/*
 * Common parameters plus game_key, a second copy of the gamekey passed to the constructor.
 */
package com.welbedex.io.data.remote.req;

import android.content.Context;

public class InitParams extends CommonParams {

  private String game_key;

  public InitParams(Context context, String gamekey) {
    super(context, gamekey);
    this.game_key = gamekey;
  }
}
