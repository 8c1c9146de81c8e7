package cn.com.jalmevan.im.imservie;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sequence ids of the frames this client sends; a reply carries the id of its request.
 */
public class SeqNumberGenerator {
    private static final SeqNumberGenerator instance = new SeqNumberGenerator();
    private final AtomicInteger seq = new AtomicInteger();

    public static SeqNumberGenerator getInstance() {
        return instance;
    }

    /**
     * The next id, from 1 up; it starts again from 1 after Integer.MAX_VALUE.
     */
    public int makelocalUniqueMsgId() {
        int next;
        int current;
        do {
            current = seq.get();
            // Wraps to 1, not to Integer.MIN_VALUE, so ids stay positive and 0 is never given out.
            next = current == Integer.MAX_VALUE ? 1 : current + 1;
        } while (!seq.compareAndSet(current, next));
        return next;
    }
}
