// Stand-in for a Firebase raised event: firing runs its action.
package events;

public final class Event {
    private final String description;
    private final Runnable action;

    public Event(String description, Runnable action) {
        this.description = description;
        this.action = action;
    }

    public void fire() {
        action.run();
    }

    @Override
    public String toString() {
        return description;
    }
}
