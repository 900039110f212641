/*
 * Abstract end of the Task, BaseTask and CoreTask chain, adding no members.
 */
package task;

public abstract class ExecutableTask extends CoreTask
{}
