package com.zennerix.adxcounter.service.model.events;

import java.util.EventObject;

/**
 * NoneListenerEvent
 *
 */
public class NoneListenerEvent extends EventObject {

    private static final long serialVersionUID = 7805453029733648982L;

    /**
     * Constructs a prototypical Event.
     *
     * @param source The object on which the Event initially occurred.
     * @throws IllegalArgumentException if source is null.
     */
    public NoneListenerEvent(Object source) {
        // EventObject rejects a null source and keeps it transient, so a deserialized event has a
        // null source.
        super(source);
    }

}
