/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves.
 * It holds only the members that the app calls; every load is filled with a plain test ad.
 */
package com.facebook.ads;

/**
 * The reason a load failed; the stand-in never fails a load.
 */
public class AdError {
}
