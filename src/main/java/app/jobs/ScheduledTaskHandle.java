package app.jobs;

/**
 * Adds no members to Job and serves only as a distinct type.
 */
public interface ScheduledTaskHandle extends kotlinx.coroutines.Job {
}
