package com.rentarel.anker.core.bean.response;

/**
 * Answer of the image upload: the URL that serves the stored image.
 */
public class ImageResponse {

    private String Url;

    public String getUrl() {
        return Url;
    }
}
