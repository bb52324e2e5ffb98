/*
 * Holds owner, listener and entry containers whose kinds depend on the constructor's mode byte.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ObserverList {
    public Object owner;
    public final Object listeners;
    public ArrayList entries;
    public boolean active;

    public ObserverList(byte mode) {
        // Mode 1 gives a plain Object as listeners, an ArrayList as owner and active true. Any
        // other mode uses a CopyOnWriteArrayList and leaves owner null and active false.
        switch (mode) {
            case 1:
                this.listeners = new Object();
                this.entries = new ArrayList();
                this.owner = new ArrayList();
                this.active = true;
                return;
            default:
                this.entries = new ArrayList();
                this.active = false;
                this.listeners = new CopyOnWriteArrayList();
                return;
        }
    }

    /**
     * Builds the mode 0 containers, then sets the owner.
     */
    public ObserverList(ObserverOwner owner) {
        this((byte) 0);
        this.owner = owner;
    }
}
