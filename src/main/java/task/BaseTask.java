/*
 * Abstract layer over Task that adds no members; CoreTask builds on it.
 */
package task;

public abstract class BaseTask extends Task
{}
