/*
 * Mutable record for one listed file; the adapter reads its absolute path from mFolder.
 */
package com.lanvaria.allsnakevideostatus.downloadgallery;

public final class Tools_str {

    public  String mFile;
    public  String mFolder;
    public Boolean mboolean;
}
