// Stand-in for RxActivityResult (rx_activity_result, RxJava 1), written from the app's calls: starts an activity and emits its result.
package rx_activity_result;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * RxActivityResult.on(activity).startIntent(intent) starts the intent for a result at once,
 * through a headless fragment added to the activity, and emits one Result when it comes back.
 */
public final class RxActivityResult {

    private static Application application;

    private RxActivityResult() {
    }

    public static void register(Application application) {
        RxActivityResult.application = application;
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<T>(activity);
    }

    public static class Builder<T extends Activity> {

        private final T activity;

        Builder(T activity) {
            this.activity = activity;
        }

        public Observable<Result<T>> startIntent(Intent intent) {
            PublishSubject<Result<T>> subject = PublishSubject.create();
            int id = ResultFragment.register(subject);
            ResultFragment fragment = new ResultFragment();
            Bundle args = new Bundle();
            args.putInt(ResultFragment.ARG_ID, id);
            args.putParcelable(ResultFragment.ARG_INTENT, intent);
            fragment.setArguments(args);
            FragmentManager fm = activity.getFragmentManager();
            fm.beginTransaction().add(fragment, ResultFragment.TAG + id).commitAllowingStateLoss();
            fm.executePendingTransactions();
            return subject.asObservable();
        }
    }

    /**
     * Starts the intent once and hands the result to the waiting subject; the subject is found
     * again by id if the activity was made anew meanwhile.
     */
    public static class ResultFragment extends Fragment {

        static final String TAG = "RxActivityResult";
        static final String ARG_ID = "id";
        static final String ARG_INTENT = "intent";
        private static final int REQUEST_CODE = 0x7A1;
        private static final AtomicInteger NEXT_ID = new AtomicInteger();
        private static final Map<Integer, PublishSubject<?>> SUBJECTS = new HashMap<Integer, PublishSubject<?>>();

        static synchronized int register(PublishSubject<?> subject) {
            int id = NEXT_ID.incrementAndGet();
            SUBJECTS.put(id, subject);
            return id;
        }

        public ResultFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                Intent intent = getArguments().getParcelable(ARG_INTENT);
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE)
                return;
            PublishSubject subject;
            synchronized (ResultFragment.class) {
                subject = SUBJECTS.remove(getArguments().getInt(ARG_ID));
            }
            Activity activity = getActivity();
            if (activity != null)
                activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (subject != null) {
                subject.onNext(new Result(activity, resultCode, data));
                subject.onCompleted();
            }
        }
    }
}
