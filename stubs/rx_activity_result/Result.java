// Stand-in for RxActivityResult (rx_activity_result, RxJava 1), written from the app's calls: what a started activity returned.
package rx_activity_result;

import android.content.Intent;

public class Result<T> {

    private final T targetUI;
    private final int resultCode;
    private final Intent data;

    public Result(T targetUI, int resultCode, Intent data) {
        this.targetUI = targetUI;
        this.resultCode = resultCode;
        this.data = data;
    }

    /**
     * The activity that started the request, as it is when the result comes.
     */
    public T targetUI() {
        return targetUI;
    }

    public int resultCode() {
        return resultCode;
    }

    public Intent data() {
        return data;
    }
}
