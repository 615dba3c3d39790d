// Stand-in for the maker's framework warcar (com.zennerix.warcar.integration.eventbus): an asynchronous event bus.
// post(event) runs, on the park's own fixed thread pool, every @Subscribe method of every EventListener bean
// whose single parameter accepts the event (subclasses included; bridge and synthetic methods skipped).
package com.zennerix.warcar.integration.eventbus;

import com.zennerix.warcar.integration.eventbus.core.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.scheduling.concurrent.CustomizableThreadFactory;
import org.springframework.util.ClassUtils;

@Slf4j
public class AsyncEventPark implements ApplicationContextAware, DisposableBean {

    private final ExecutorService executor;
    private ApplicationContext context;
    private volatile List<Handler> handlers;

    public AsyncEventPark(int threads) {
        this.executor = Executors.newFixedThreadPool(threads, new CustomizableThreadFactory("event-park-"));
    }

    @Override
    public void setApplicationContext(ApplicationContext context) {
        this.context = context;
    }

    public void post(Object event) {
        int matched = 0;
        for (Handler handler : handlers()) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                matched++;
                executor.execute(() -> handler.invoke(event));
            }
        }
        if (matched == 0) {
            log.debug("no listener for {}", event.getClass().getName());
        }
    }

    private List<Handler> handlers() {
        List<Handler> found = handlers;
        if (found == null) {
            synchronized (this) {
                if (handlers == null) {
                    handlers = find();
                }
                found = handlers;
            }
        }
        return found;
    }

    private List<Handler> find() {
        List<Handler> found = new ArrayList<>();
        for (EventListener<?> bean : context.getBeansOfType(EventListener.class).values()) {
            for (Method method : ClassUtils.getUserClass(bean).getMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && !method.isBridge() && !method.isSynthetic()
                        && method.getParameterCount() == 1) {
                    found.add(new Handler(bean, method));
                }
            }
        }
        log.info("event park: {} subscribe methods", found.size());
        return found;
    }

    @Override
    public void destroy() {
        executor.shutdown();
    }

    private record Handler(Object bean, Method method) {

        void invoke(Object event) {
            try {
                method.invoke(bean, event);
            } catch (InvocationTargetException e) {
                log.error("{} failed on {}", method, event, e.getCause());
            } catch (ReflectiveOperationException | RuntimeException e) {
                log.error("{} failed on {}", method, event, e);
            }
        }
    }
}
