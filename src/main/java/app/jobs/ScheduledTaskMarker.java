/*
 * Empty interface that declares no members, so implementing it only adds a type.
 */
package app.jobs;

public interface ScheduledTaskMarker {
}
