/*
 * InterestQueryThread posts this to the service handler so requestVAW01 runs on that handler's
 * thread.
 */
package com.priralio.usimsvcm.service;

class Vaw01Runnable implements Runnable {

	final InterestQueryThread thread;

    Vaw01Runnable(InterestQueryThread thread) {
        this.thread = thread;
    }

	@Override
	public void run() {

        thread.service.requestVAW01();
	}
}
