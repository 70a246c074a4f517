/*
 * Holds one shared constant, a fully qualified class name string.
 */
package com.priralio.sico.common;

public class ContextConfiguration {
	/*
	 * Context
	 */
	public final static String LEARNER_INTENT = "com.priralio.sico.modules.learner.Learner";
}
