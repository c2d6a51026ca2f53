/*
 * isAge returns false when data is missing, the same as an age flag that is false.
 */
package com.welbedex.io.data.remote.res;

public class ReportRoleEventResult extends CommonResult {

  private Data data;

  private static class Data{
    private boolean age;
  }

  public boolean isAge() {
    try {
      return data.age;
    } catch (NullPointerException e) {
      e.printStackTrace();
      return false;
    }
  }
}
