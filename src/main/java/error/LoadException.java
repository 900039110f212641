/*
 * Abstract checked exception with no members of its own, for subclasses to extend.
 */
package error;

public abstract class LoadException extends Exception
{}
