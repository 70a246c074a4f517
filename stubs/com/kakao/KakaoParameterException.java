/*
 * Stand-in for the Kakao SDK's KakaoParameterException (com.kakao): a link parameter is missing
 * or wrong.
 */
package com.kakao;

public class KakaoParameterException extends Exception {

    public KakaoParameterException(String message) {
        super(message);
    }
}
