package app.jobs;

/**
 * Adds no members to JobNode and serves only as a distinct type.
 */
public interface ScheduledTaskHandle extends JobNode {
}
