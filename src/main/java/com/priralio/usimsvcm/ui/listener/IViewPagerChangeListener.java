package com.priralio.usimsvcm.ui.listener;

/**
 * 화면 변경에 대한 리스너.
 *
 */
public interface IViewPagerChangeListener {

    /**
     * @param position 포지션 정보
     */
    public void onViewPagerChange(int position);
}
