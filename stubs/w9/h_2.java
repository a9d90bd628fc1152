// Stand-in for the coroutine library's channel (obfuscated w9.h_2): a buffer, parked senders and waiting receivers.
package w9;

import flow.CancellationState;
import flow.SelectInstance;

import java.util.ArrayDeque;
import java.util.NoSuchElementException;
import kotlin.Unit;

public final class h_2 implements v_2 {
    public final int capacity;
    public final ArrayDeque<Object> buffer = new ArrayDeque<>();
    // parked senders as {element, continuation}
    public final ArrayDeque<Object[]> senders = new ArrayDeque<>();
    // a SelectInstance or a continuation waiting for one element
    public final ArrayDeque<Object> receivers = new ArrayDeque<>();
    public m_2 closed;
    public j9.l_2 onClose;

    // -2 is the default buffer of 64, 0 a rendezvous
    public h_2(int capacity) {
        this.capacity = capacity == -2 ? 64 : capacity;
    }

    // trySend: Unit, the m_2 when closed, or an n_2 when full
    public Object l(Object element) {
        return offer(element, null);
    }

    @Override
    public Object h(Object element, z8.c_2 cont) {
        Object result = offer(element, cont);
        if (result instanceof m_2) {
            Throwable cause = ((m_2) result).cause;
            // A closed channel throws a plain IllegalStateException here, where the library's send
            // throws ClosedSendChannelException, a subclass of it.
            throw m6.be.t(cause != null ? cause : new IllegalStateException("Channel was closed"));
        }
        return result;
    }

    // Gives the element to a waiting receiver (outside the lock), else buffers it, else parks the sender.
    Object offer(Object element, z8.c_2 cont) {
        while (true) {
            Object receiver;
            synchronized (this) {
                if (closed != null) {
                    return closed;
                }
                receiver = receivers.poll();
                if (receiver == null) {
                    if (buffer.size() < capacity) {
                        buffer.add(element);
                        return Unit.INSTANCE;
                    }
                    if (cont == null) {
                        return new n_2();
                    }
                    senders.add(new Object[] {element, cont});
                    return a9.a_2.COROUTINE_SUSPENDED;
                }
            }
            // a select that already chose another clause refuses it
            if (deliver(receiver, element)) {
                return Unit.INSTANCE;
            }
        }
    }

    boolean deliver(Object receiver, Object element) {
        if (receiver instanceof SelectInstance) {
            return ((SelectInstance) receiver).trySelect(this, element);
        }
        ((z8.c_2) receiver).resumeWith(element);
        return true;
    }

    // tryReceive: an element (a parked sender moves up), else the m_2 when closed, else an n_2
    public Object C() {
        Object element;
        Object[] sender;
        synchronized (this) {
            sender = senders.poll();
            if (!buffer.isEmpty()) {
                element = buffer.poll();
                if (sender != null) {
                    buffer.add(sender[0]);
                }
            } else if (sender != null) {
                element = sender[0];
            } else {
                return closed != null ? closed : new n_2();
            }
        }
        if (sender != null) {
            ((z8.c_2) sender[1]).resumeWith(Unit.INSTANCE);
        }
        return element;
    }

    // receiveCatching: an element or the m_2, or SUSPENDED and cont resumed with one
    public Object receive(z8.c_2 cont) {
        synchronized (this) {
            if (buffer.isEmpty() && senders.isEmpty() && closed == null) {
                receivers.add(cont);
                return a9.a_2.COROUTINE_SUSPENDED;
            }
        }
        return C();
    }

    // onReceive: selects an element now or when one is sent; a closed channel throws its cause or
    // NoSuchElementException
    public CancellationState o() {
        return new CancellationState(null, this, (key, select, param) -> {
            SelectInstance instance = (SelectInstance) select;
            synchronized (this) {
                if (buffer.isEmpty() && senders.isEmpty() && closed == null) {
                    receivers.add(instance);
                    instance.disposeOnCompletion(() -> {
                        synchronized (this) {
                            receivers.remove(instance);
                        }
                    });
                    return null;
                }
            }
            instance.trySelect(this, C());
            return null;
        }, (key, param, result) -> {
            if (result instanceof m_2) {
                Throwable cause = ((m_2) result).cause;
                // This stub throws a plain NoSuchElementException, where the library's onReceive
                // throws ClosedReceiveChannelException, which extends it.
                throw m6.be.t(cause != null ? cause : new NoSuchElementException("Channel was closed"));
            }
            return result;
        }, null, null, null);
    }

    // Buffered elements stay receivable; waiting receivers get the m_2.
    public boolean close(Throwable cause) {
        Object[] waiting;
        j9.l_2 handler;
        synchronized (this) {
            if (closed != null) {
                return false;
            }
            closed = new m_2(cause);
            waiting = receivers.toArray();
            receivers.clear();
            handler = onClose;
        }
        for (Object receiver : waiting) {
            deliver(receiver, closed);
        }
        if (handler != null) {
            handler.b(cause);
        }
        return true;
    }

    // false, and no call, when already closed
    public synchronized boolean invokeOnClose(j9.l_2 handler) {
        // An already closed channel gives false here without ever calling handler, unlike the
        // library's invokeOnClose, which calls it at once with the close cause.
        if (closed != null) {
            return false;
        }
        // A second handler silently replaces the first here, whereas the library throws
        // IllegalStateException when one is already registered.
        onClose = handler;
        return true;
    }
}
