/*
 * Declares an abstract task type that adds nothing to AbstractHandler.
 */
package task;

import lib.AbstractHandler;

public abstract class BaseTask extends AbstractHandler {
}
