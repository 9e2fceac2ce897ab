/*
 * Empty package-private class with no members.
 */
package framework.task;

class TaskMarker {
}
