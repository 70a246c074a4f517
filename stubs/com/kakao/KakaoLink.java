/*
 * Stand-in for the Kakao SDK's KakaoLink (com.kakao). It hands the built link message on to
 * KakaoTalk as a VIEW intent; the app checks that KakaoTalk is installed before it gets here.
 */
package com.kakao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class KakaoLink {

    static final String KAKAOTALK_PACKAGE = "com.kakao.talk";

    private final Context context;

    private KakaoLink(Context context) {
        this.context = context;
    }

    public static KakaoLink getKakaoLink(Context context) throws KakaoParameterException {
        if (context == null) {
            throw new KakaoParameterException("context is null");
        }
        return new KakaoLink(context.getApplicationContext());
    }

    public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() throws KakaoParameterException {
        return new KakaoTalkLinkMessageBuilder(context.getPackageName());
    }

    public void sendMessage(String linkMessage, Context context) throws KakaoParameterException {
        if (linkMessage == null || linkMessage.isEmpty()) {
            throw new KakaoParameterException("link message is empty");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkMessage));
        intent.setPackage(KAKAOTALK_PACKAGE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
