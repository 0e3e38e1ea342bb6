/*
 * Empties RequestQueue2.pending on the running thread, executing each polled request and
 * decrementing pendingCount once per request taken. An exception from one request is printed and
 * the loop moves on to the next. Once the queue is empty it clears RequestQueue2.drainThread.
 */
package tutu;

final class QueueDrainTask implements Runnable {
    QueueDrainTask() {
    }

    @Override
    public void run() {
        RequestQueue2.QueuedRequest request = (RequestQueue2.QueuedRequest)RequestQueue2.pending.poll();
        if (request != null) {
            RequestQueue2.pendingCount.decrementAndGet();
        }
        while (request != null) {
            try {
                RequestQueue2.execute(request.roomId, request.mode);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            request = (RequestQueue2.QueuedRequest)RequestQueue2.pending.poll();
            if (request == null) continue;
            RequestQueue2.pendingCount.decrementAndGet();
        }
        RequestQueue2.drainThread = null;
    }
}
