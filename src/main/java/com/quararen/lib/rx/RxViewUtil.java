/*
 * Builds view streams with RxBinding: throttled clicks, long clicks, and a flag that is true only
 * while every given EditText holds text.
 */
package com.quararen.lib.rx;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RxViewUtil {

    private RxViewUtil() {
    }


    /**
     * throttleFirst passes a click and then drops clicks for 500 ms; taps at 0, 200 and 600 ms
     * reach consumer at 0 and 600.
     */
    public static void throttleClicks(View view, Consumer consumer) {
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(consumer);
    }

    public static void subscribeViewEvents(View view, Consumer consumer){
        RxView.longClicks(view).subscribe(consumer);
    }

    public static Observable<Boolean> allTextNonEmpty(EditText...views) {
        if (views != null) {
            List<Observable<CharSequence>> observableList = new ArrayList<>();
            for (EditText view:views) {
                observableList.add(RxTextView.textChanges(view));
            }

            // combineLatest emits only after every field has emitted once; textChanges emits the
            // current text on subscribe, so a first result comes at once. With zero views the list
            // is empty and the stream completes without a value.
            return Observable.combineLatest(observableList, new Function<Object[], Boolean>() {
                @Override
                public Boolean apply(Object[] objects) throws Exception {
                    for (Object object:objects) {
                        // One empty field is enough for false; fields "ab" and "" give false, and
                        // a later typed "x" in the second field gives true.
                        if (TextUtils.isEmpty((CharSequence) object)) {
                            return false;
                        }
                    }

                    return true;
                }
            });
        }

        // A null array yields a stream that completes at once without emitting.
        return Observable.empty();
    }

}
