package org.midevia.guiapi;

/**
 * Part of the GuiApi stand-in: a name that nothing is registered as.
 */
public class SimpleManagerException extends Exception {
	private static final long serialVersionUID = 1L;

	public SimpleManagerException(String message) {
		super(message);
	}
}
