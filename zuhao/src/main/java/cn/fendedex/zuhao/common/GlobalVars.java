/*
 * Process-wide mutable flags and the main activity reference.
 */
package cn.fendedex.zuhao.common;

import cn.fendedex.zuhao.activity.MainActivity;

public class GlobalVars {
    public static boolean appHaveUpdate = false;
    public static MainActivity mainActivity;
}
