/*
 * Declares saving a SicoContext and fetching one back by a date string.
 */
package com.priralio.sico.modules.persistence;

import com.priralio.sico.model.SicoContext;

public interface ContextPersistence {

	public abstract void insertContext(SicoContext context);
	
	public SicoContext getContext(String date);
	
}
