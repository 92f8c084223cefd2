/*
 * Holds the server base address and builds each API endpoint URL by appending a path to it.
 */
package com.lanvaria.allsnakevideostatus.common;

public class AppUrl {

    public static final String BASE_URL = "http://www.videostatus.example/";
    public static final String getLanguages = BASE_URL + "api/getLanguages";
    public static final String getVideoCategory =  BASE_URL + "api/getVideoCategories";
    public static final String getVideos =  BASE_URL + "api/getVideos";
}
