package events;

/**
 * Posted on the event bus when a request made for the web page fails.
 */
public class HttpErrorEvent {
}
