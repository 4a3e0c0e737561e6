/*
 * Request body pairing a head image value with a token.
 */
package com.rentarel.anker.core.bean.request;

public class ImageRequest {

    private String Token;
    private String HeadImg;

    /**
     * The argument order is image first and token second, the reverse of the field order. Swapping
     * the two still compiles.
     */
    public ImageRequest(String headImg, String token) {
        this.HeadImg = headImg;
        this.Token = token;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        this.Token = token;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        this.HeadImg = headImg;
    }

}
