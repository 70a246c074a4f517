package com.priralio.usimsvcm.util;

import android.os.Handler;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.encode.QRCodeEncoder;
import com.priralio.usimsvcm.UsimsvcmApplication;

class BarcodeGenerator {

    // POSITION
    int position = -1;
	
    private final Handler handler = new BarcodeResultHandler(this);

    BarcodeGenerator(int position) {
    	this.position = position;
    }

	public void generate(String barcodenum, String barcodetype) {
		// An empty number makes no request, so the logo slot keeps its previous bitmap.
		if(barcodenum.equals("")) return;
		QRCodeEncoder encoder = new QRCodeEncoder(null);

		// "10" is Code 39, "20" is Code 128 and "50" is Code 93. "30" needs exactly 8 chars for EAN-8, and any
		// other code needs exactly 13 for EAN-13. A wrong length shows a toast and no barcode is
		// made.
		if(barcodetype.equals("10")){
			encoder.requestBarcode(handler, 532, 0, BarcodeFormat.CODE_39, barcodenum);
		}else if(barcodetype.equals("20")){
			encoder.requestBarcode(handler, 532, 0, BarcodeFormat.CODE_128, barcodenum);
		}else if(barcodetype.equals("50")){
			encoder.requestBarcode(handler, 532, 0, BarcodeFormat.CODE_93, barcodenum);
		}else if(barcodetype.equals("30"))
		{
			if(barcodenum.length() == 8){
				encoder.requestBarcode(handler, 532, 0, BarcodeFormat.EAN_8, barcodenum);
			}else{
				Utility.showToast(UsimsvcmApplication.getContext(), "해당 바코드는 EAN-8 형식의 바코드로 표현할수 없습니다.", Toast.LENGTH_SHORT);
			}
		} else {
			// EAN-13 format barcode
			if(barcodenum.length() == 13){
				encoder.requestBarcode(handler, 532, 0, BarcodeFormat.EAN_13, barcodenum);
			}else{
				Utility.showToast(UsimsvcmApplication.getContext(), "해당 바코드는 EAN-13 형식의 바코드로 표현할수 없습니다.", Toast.LENGTH_SHORT);
			}
		}
	}
}
