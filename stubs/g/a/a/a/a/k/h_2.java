// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a.k;

import java.util.concurrent.Future;

/** A running asynchronous request. */
public class h_2<Result> {
    private final Future<Result> future;

    public h_2(Future<Result> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(true);
    }

    public boolean isCompleted() {
        return future.isDone();
    }

    public Result getResult() throws Exception {
        return future.get();
    }

    public void waitUntilFinished() {
        try {
            future.get();
        } catch (Exception e) {
            // the callback has been told
        }
    }
}
