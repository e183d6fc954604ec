/*
 * A marker interface with no members for schedulers to implement.
 */
package scheduling

interface TaskScheduler
