package com.priralio.usimsvcm.ui;

class SetTitleRunnable implements Runnable {
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		
		if(title.equals("WTermAgree"))
		{
			
		}
		else if(title.equals("SearchAddress"))
		{
			
		}
		
	}
	SetTitleRunnable(SmartwalletJsInterface owner, String title) {
            this.owner = owner;
            this.title = title;
        }

    final SmartwalletJsInterface owner;
    private final String title;
}
