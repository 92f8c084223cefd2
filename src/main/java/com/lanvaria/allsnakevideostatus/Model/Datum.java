/*
 * Holds one category's id, name and icon, set once by the constructor and read back through the
 * three getters, with no setters.
 */
package com.lanvaria.allsnakevideostatus.Model;

/**
 * One video category from getVideoCategories.
 */
public class Datum {
    private String id;
    private String name;
    private String icon;

    public Datum(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
