/*
 * Holds a default URL, a name and an array of image strings, all set by the constructor; the
 * getter returns the array itself rather than a copy.
 */
package com.vallero.photo.collage.gif.model;

public class Gifs {


    String defaultUrl;
    String name;
    String[] imageArray;

    public Gifs(String defaultUrl, String name, String[] imageArray) {
        this.defaultUrl = defaultUrl;
        this.name = name;
        this.imageArray = imageArray;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public String getName() {
        return name;
    }

    public String[] getImageArray() {
        return imageArray;
    }

}
