/*
 * Only the inherited code and message are readable; Data has no fields.
 */
package com.welbedex.io.data.remote.res;

public class LogoutResult extends CommonResult{
  private Data data;

  private static class Data {

  }
}
