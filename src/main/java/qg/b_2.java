package qg;

import java.util.concurrent.ConcurrentLinkedQueue;

/** An unbounded queue; the capacity hint sizes nothing here. */
public final class b_2 implements jg.i_2 {
    private final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();

    public b_2(int capacityHint) {}

    @Override
    public boolean offer(Object value) {
        return queue.offer(value);
    }

    @Override
    public Object poll() {
        return queue.poll();
    }
}
