/*
 * Holds one ad banner response: a code, a message and a data object carrying a url and a single ad
 * entry with id, text, image and url. No setters or constructors are shown, so the fields are
 * filled only from outside, by reflection or deserialization.
 */
package com.studio.adscanhcanh;

import java.io.Serializable;

public class AdsBanner implements Serializable {

    private String code;
    private String message;
    private AdsBannerData data;


    //Getter methods
    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AdsBannerData getData() {
        return data;
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to an enclosing
     * AdsBanner, and serializing it also serializes that outer object.
     */
    public class AdsBannerAds implements Serializable {

        private String _id;
        private String text;
        private String image;
        private String url;


        //Getter methods

        public String get_id() {
            return _id;
        }

        public String getText() {
            return text;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

    }

    /**
     * This is also non-static and links one url to one AdsBannerAds entry through the ads field.
     */
    public class AdsBannerData implements Serializable {

        private String url;
        private AdsBannerAds ads;

        //Getter methods
        public String getUrl() {
            return url;
        }

        public AdsBannerAds getAds() {
            return ads;
        }


    }
}
