package events;

/**
 * Posted on the event bus when the signed-in account's data changed; open web pages reload it.
 */
public class AccountUpdateEvent {
}
