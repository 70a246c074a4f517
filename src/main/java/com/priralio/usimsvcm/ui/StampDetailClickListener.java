package com.priralio.usimsvcm.ui;

import android.view.View;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVSQ04Entry;
import com.priralio.usimsvcm.util.Utility;

class StampDetailClickListener implements View.OnClickListener {
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // 닫기
        if (view.getId() == R.id.confirm_ok) {
            activity.stampDialog.dismiss();
            // 사용확인, 사용하기
        } else if (view.getId() == R.id.confirm_stmap_button) {
            if (activity.stampDialog != null && activity.stampDialog.isShowing()) {
                String stampCount = activity.stampDialog.getStampCount();
                String confirmNumber = activity.stampDialog.getConfirmNumber();
                int remainingCount = 100 - Integer.parseInt(((SgwVSQ04Entry) activity.vsq04List.get(0)).getValue("TotalCount"));	
                // 입력된 사용개수
                if (stampCount.equals("")) {
                    stampCount = "1";
                }
                // 보유 스탬프 개수와 잔여 보유 가능 개수 비교하여 체크
                // 개수가 부족할 경우(잔여가 작을경우) 에러 발생
                if (remainingCount < Integer.parseInt(stampCount)) {
                	activity.stampDialog.setFocuseConfirmNumberEditText(true);
                    // 최대 개수 초과 메세지 출력.
                    Utility.showToast(activity, activity.getString(R.string.stamp_store_stamp_maxerr), Toast.LENGTH_SHORT);
                } else {
                    activity.requestUseStamp(activity.stampId, stampCount, ((SgwVSQ04Entry) activity.vsq04List.get(0)).getValue("TotalCount"), confirmNumber);
                    activity.stampDialog.dismiss();
                }
            }
        }
    }

    StampDetailClickListener(StampDetailActivity activity) {
        this.activity = activity;
    }

    final StampDetailActivity activity;
}
