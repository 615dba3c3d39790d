// Stand-in for the maker's framework warcar (com.zennerix.warcar.integration.eventbus): a listener bean of the event park.
package com.zennerix.warcar.integration.eventbus;

public interface EventListener<T> {

    void consume(T event);
}
