/*
 * Wraps a runtime permission request in an Observable. request answers at once when nothing needs
 * asking. Otherwise, on subscription, it finds or adds a retained headless fragment, hands it a
 * fresh PublishSubject and starts the system request. The fragment's onRequestPermissionsResult
 * pushes one boolean into that subject and completes it, and the value reaches the subscriber.
 */
package com.quararen.permission.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permission requests as an Observable, through a headless fragment that receives the
 * system's answer.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsFragment";

    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits true once when all permissions are granted, false when any is refused. Already
     * granted permissions (or any below Android 6) answer at once without asking.
     */
    public Observable<Boolean> request(final String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || allGranted(permissions)) {
            return Observable.just(true);
        }
        // defer holds back the fragment work until subscription, so building the Observable alone
        // sends no request.
        return Observable.defer(() -> {
            RequestFragment fragment = getFragment();
            PublishSubject<Boolean> subject = PublishSubject.create();
            // The subject is stored before requestPermissions is called, so the answer has a
            // subject waiting for it.
            fragment.subject = subject;
            fragment.requestPermissions(permissions, RequestFragment.REQUEST_CODE);
            return subject.take(1);
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            // One permission not yet granted is enough to need the system request; an empty array
            // counts as all granted.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RequestFragment getFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Reuses the fragment already added under the tag, so repeated requests share one
        // fragment.
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // Retained across configuration changes, so the fragment and its pending subject
            // survive a rotation.
            fragment.setRetainInstance(true);
            // commitNow adds the fragment synchronously, so requestPermissions can be called on it
            // right away.
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {

        static final int REQUEST_CODE = 42;

        PublishSubject<Boolean> subject;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Ignores answers to other request codes and answers that arrive with no waiting
            // subject.
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            // An empty result array, which the system delivers when the request is interrupted,
            // counts as refused; otherwise every entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The field is cleared before emitting, so a new request started from the subscriber,
            // as PermissionHelper does for its next permission, sets its own subject and is not
            // wiped afterwards.
            PublishSubject<Boolean> answered = subject;
            subject = null;
            answered.onNext(granted);
            answered.onComplete();
        }
    }
}
