/*
 * Abstract layer over BaseTask that adds no members; ExecutableTask extends it.
 */
package task;

public abstract class CoreTask extends BaseTask
{}
