/*
 * Carries the login token, read from saved preferences when each instance is created, with a
 * setter that replaces it for that instance only.
 */
package cn.fendedex.base.http.base;

import cn.fendedex.base.util.BaseAppPrefs;

public class ExtInfo {

   private String token = BaseAppPrefs.getValueString("userInfo.token");

   public String getToken() {
      return token;
   }

   public void setToken(String token) {
      this.token = token;
   }
}
