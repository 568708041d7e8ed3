/*
 * A mutable carrier whose courseId is set after construction; an unset id reads as 0.
 */
package events;

/**
 * Posted on the event bus when a web page reports that the status of a course has changed.
 */
public class CourseUpdateEvent {
    private int courseId;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
