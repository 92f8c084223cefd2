/*
 * Holds the key names for request parameters as public static strings, each equal to its lowercase
 * key text.
 */
package com.lanvaria.allsnakevideostatus.common;

public class S_T_A_R_Params {

    public static String Token = "token";
    public static String Language_id = "language_id";
    public static String Category = "category";
    public static String Type = "type";
    public static String Page = "page";
    public static String Package = "package";
}
