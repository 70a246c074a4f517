/*
 * Updates the Netfunnel wait dialog from handler messages. msg.what is turned into an event code
 * and msg.obj is cast to the Netfunnel instance. Only continue events change the dialog: they may
 * reveal extra notice text, refresh the progress bar, wait time and queue counts, and cycle the
 * title dots. Any exception while handling a message is printed and that message is dropped.
 */
package com.priralio.usimsvcm.ui.custom;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.netfunnel.api.ContinueData;
import com.netfunnel.api.Netfunnel;

import java.text.DecimalFormat;

// 넷퍼넬 이벤트 핸들러
class NetfunnelEventHandler extends Handler {

	final NetfunnelDialog dialog;											//소유 넷퍼넬 다이얼로그

	NetfunnelEventHandler( NetfunnelDialog dialog )
	{
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg)
	{
		try
		{
			msg.getData();
			Netfunnel.EvnetCode evnetCode = Netfunnel.EvnetCode.toEnum(msg.what);
			Netfunnel netfunnel = (Netfunnel)msg.obj;

			if (evnetCode.isContinue())
			{
				final ContinueData contiueData = netfunnel.getContinueData();
				
				final LinearLayout progressLayout = (LinearLayout) this.dialog.findViewById(R.id.monimap_progress);
				// 70 pixels less than the progress layout's width is the wrap width for the two
				// notice texts.
				final int labelWidth = progressLayout.getWidth() - 70;

				// The notice texts are shown and wrapped only when the notice count is exactly 1.
				if (contiueData.getAcountNotice() == 1)
				{
					this.dialog.layout.setVisibility(View.VISIBLE);
					this.dialog.setTextWrapped((TextView) this.dialog.findViewById(R.id.monimap_text_two), labelWidth);
					this.dialog.setTextWrapped((TextView) this.dialog.findViewById(R.id.monimap_text_three), labelWidth);
				}

				// Interval continue events skip the numeric refresh and only advance the dots.
				if (evnetCode != Netfunnel.EvnetCode.ContinueInterval)
				{
					// Groups thousands with commas and drops decimals, so 12345 shows as "12,345".
					DecimalFormat decimalFormat = new DecimalFormat("#,##0");

					this.dialog.progressBar.setProgress((int)contiueData.getCurrentWaitPercent());

					float waitTimeSecond = contiueData.getCurrentWaitTimeSecond();
					float currentTimeLimit;
					// A positive UI limit caps the shown time; a limit of 0 or less shows the real
					// value. With 12.3 s and a limit of 10 it shows 10; without a limit it shows
					// ceil(12.3) = 13.
					if (netfunnel.getProperty().getUiWaitTimeLimit() > 0 && contiueData.getCurrentWaitTimeSecond() > netfunnel.getProperty().getUiWaitTimeLimit())
					{
						currentTimeLimit = netfunnel.getProperty().getUiWaitTimeLimit();
					}
					else
					{
						currentTimeLimit = waitTimeSecond;
					}

					// The [[wait_time]] placeholder in the string resource is replaced, and the
					// result is parsed as HTML before display.
					String updateText = this.dialog.getContext().getString(R.string.netfunnel_page_noti_right_desc_time).replace("[[wait_time]]", "" + decimalFormat.format((int)Math.ceil(currentTimeLimit)));
					this.dialog.messageView.setText(Html.fromHtml(updateText));

					int waitCount = contiueData.getCurrentWaitCount();
					int currentWaitCountLimit;
					
					// Wait and next counts are capped the same way as the time: 5000 waiting with
					// a limit of 999 shows "999".
					if (netfunnel.getProperty().getUiWaitCountLimit() > 0 && contiueData.getCurrentWaitCount() > netfunnel.getProperty().getUiWaitCountLimit())
					{
						currentWaitCountLimit = netfunnel.getProperty().getUiWaitCountLimit();
					}
					else
					{
						currentWaitCountLimit = waitCount;
					}

					int nextCount = contiueData.getCurrentNextCount();
					int currentNextCountLimit;
					
					if (netfunnel.getProperty().getUiNextCountLimit() > 0 && contiueData.getCurrentNextCount() > netfunnel.getProperty().getUiNextCountLimit())
					{
						currentNextCountLimit = netfunnel.getProperty().getUiNextCountLimit();
					}
					else
					{
						currentNextCountLimit = nextCount;
					}

					String waitCountText = this.dialog.getContext().getString(R.string.netfunnel_page_noti_right_desc_count).replace("[[wait_before_count]]", decimalFormat.format(currentWaitCountLimit)).replace("[[wait_after_count]]", decimalFormat.format(currentNextCountLimit));

					this.dialog.waitCountView.setText(Html.fromHtml(waitCountText));
				}

				String tempText = ".";
				// The dots cycle with the notice count: remainder 0 gives ".", 1 gives "..", 2
				// gives "...", so a count of 4 shows "..".
				switch (contiueData.getAcountNotice() % 3)
				{
				case 0:
					tempText = ".";
					break;

				case 1:
					tempText = "..";
					break;

				case 2:
					tempText = "...";
					break;
				}

				this.dialog.titleView.setText(tempText);
			}
			else if (evnetCode.isSuccess())
			{
				switch (evnetCode)
				{
				case Bypass:
				case ErrorBypass:
				case NotUsed:
				case Success:
					break;

				case ExpressNumber:
					break;
				}
			}
			else if (evnetCode.isBlocking())
			{
				switch (evnetCode)
				{
				case Block:
					break;

				default:
				case IpBlock:
					break;
				}
			}
			else if (evnetCode.isStop())
			{
				switch (evnetCode)
				{
				case ErrorService:
					break;
				default:
					break;
				}
			}
			else
			{
				switch (evnetCode)
				{
				case ErrorSystem:
					break;
				default:
					break;
				}
			}
		}
		catch( Exception exc )
		{
			exc.printStackTrace();
		}
	}
}
