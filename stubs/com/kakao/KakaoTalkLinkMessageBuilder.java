/*
 * Stand-in for the Kakao SDK's KakaoTalkLinkMessageBuilder (com.kakao). It builds the link
 * message as a kakaolink:// URI holding the sending app, the text and the image.
 */
package com.kakao;

import android.net.Uri;

public class KakaoTalkLinkMessageBuilder {

    private final String appPackage;
    private String text;
    private String imageUrl;
    private int imageWidth;
    private int imageHeight;

    KakaoTalkLinkMessageBuilder(String appPackage) {
        this.appPackage = appPackage;
    }

    public KakaoTalkLinkMessageBuilder addText(String text) throws KakaoParameterException {
        if (text == null || text.isEmpty()) {
            throw new KakaoParameterException("text is empty");
        }
        this.text = text;
        return this;
    }

    public KakaoTalkLinkMessageBuilder addImage(String url, int width, int height) throws KakaoParameterException {
        if (width <= 0 || height <= 0) {
            throw new KakaoParameterException("image size must be positive");
        }
        this.imageUrl = url;
        this.imageWidth = width;
        this.imageHeight = height;
        return this;
    }

    public String build() throws KakaoParameterException {
        if (text == null && (imageUrl == null || imageUrl.isEmpty())) {
            throw new KakaoParameterException("nothing to send");
        }
        Uri.Builder uri = new Uri.Builder().scheme("kakaolink").authority("send")
                .appendQueryParameter("appkey", appPackage);
        if (text != null) {
            uri.appendQueryParameter("text", text);
        }
        if (imageUrl != null && !imageUrl.isEmpty()) {
            uri.appendQueryParameter("image", imageUrl)
                    .appendQueryParameter("width", String.valueOf(imageWidth))
                    .appendQueryParameter("height", String.valueOf(imageHeight));
        }
        return uri.build().toString();
    }
}
