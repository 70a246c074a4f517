package com.priralio.usimsvcm.ui.listener;

/**
 * 갤러리 화면 전용 리스너.
 *
 */
public interface IGallayChangeListener {

    /**
     * 갤러리 화면 터치 시 설명 텍스트 변경.
     * @param position 포지션 정보
     */
    void onChangeTextExplain(int position);
}
